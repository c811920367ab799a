/*
 * Shows one stored status text at a time from a local SQLite table, lets the user step backward
 * and forward with wraparound, and lets them share or copy the current text. onCreate fills the
 * table from a string array on first run. It then restores the last saved position from shared
 * preferences, or falls back to the first row. Back and next reload the table to get its row count
 * and adjust position, and showStatus then fetches the row whose ME column equals position. The
 * position is saved when sharing or on the hardware back key.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_5_5_31120 extends Activity implements View.OnClickListener{

	/**
	 * Interstitial ad loaded once in onCreate; each click handler shows it only if isLoaded
	 * reports true, otherwise logs and carries on with the action.
	 */
	private com.google.android.gms.ads.InterstitialAd adView;
	SQLiteDatabase database;
	Cursor cursor;
	TextView dostiText,titleLabel;
	Button backButton,nextButton,shareButton,whatsappButton,copyButton;
	/**
	 * Value of the ME column for the status on screen; rows are numbered from 1, so valid values
	 * run from 1 to the row count.
	 */
	int position=1;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ClipboardManager clipboard;
	String savedIndex;
	String prefsFileName="MySharedDataFile5_5";

	/**
	 * Queries every row so onClick can read the row count, leaving cursor on the first row, which
	 * onCreate also uses as the initial text.
	 */
	public void loadFirstStatus()
	{
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}
	public void onClick(View v) {

		if (v.getId() ==R.id.btn_back31120)
		{
			loadFirstStatus();
			int cc=cursor.getCount();
			// wrap around to the last status
			if(position==1){
				// With 10 rows, back at position 1 gives 10, while back at position 4 gives 3.
				position=cc;}
			else{
				position=position-1;}
			showStatus();
		}

		else if (v.getId() ==R.id.btn_next31120)
		{
			loadFirstStatus();
			int countt=cursor.getCount();
			position++;
			// wrap around to the first status
			if(countt<position){
				// With 10 rows, next from 10 makes position 11, which exceeds the count, so it
				// resets to 1.
				position=0;
				position++;}
			showStatus();
		}

		else if (v.getId() ==R.id.btn_share31120)
		{
			// Saves the current position before leaving for the chooser, so a later launch reopens
			// on this status.
			saveStatusId();
			if(adView.isLoaded()){
				adView.show();
			}else{
				Log.d("AdsSample", "Interstitial ad Faild");}
			Intent intent = new Intent(
					android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT, (String) dostiText.getText());
			startActivity(Intent.createChooser(
					intent, "Share With Social Media"));
		}

		else if (v.getId() ==R.id.btn_wp31120)
		{
			if(adView.isLoaded()){
				adView.show();
			}else{
				Log.d("AdsSample", "Interstitial ad Faild");}
			Intent intentList = new Intent(
					android.content.Intent.ACTION_SEND);
			intentList.setType("text/plain");
			// setPackage limits the send to that single package instead of offering every handler.
			intentList.setPackage("com.whatsapp");
			intentList.putExtra(android.content.Intent.EXTRA_TEXT,
					(String) dostiText.getText());
			startActivity(Intent.createChooser(intentList, "Share With Social Media"));
		}
		
		else if (v.getId() ==R.id.btn_copy31120)
		{
			if(adView.isLoaded()){
				adView.show();
            }else{
				Log.d("AdsSample", "Interstitial ad Faild");}            
            clipboard.setText(dostiText.getText());
            Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Prefs must be open before loadPreferences, the restore check and saveStatusId use them.
		prefs=getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		// The field holds the interstitial; the local AdView declared below shadows the name only
		// inside onCreate, for the banner in the layout.
		adView = new com.google.android.gms.ads.InterstitialAd(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_interstitial));

		AdRequest adRequest1 = new AdRequest.Builder().
				addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		adView.loadAd(adRequest1);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		adView.loadAd(adRequest);

		backButton=(Button)findViewById(R.id.btn_back31120);
		backButton.bringToFront();
		backButton.setOnClickListener(this);

		nextButton=(Button)findViewById(R.id.btn_next31120);
		nextButton.bringToFront();
		nextButton.setOnClickListener(this);


		shareButton=(Button)findViewById(R.id.btn_share31120);
		shareButton.bringToFront();
		shareButton.setOnClickListener(this);

		whatsappButton=(Button)findViewById(R.id.btn_wp31120);
		whatsappButton.bringToFront();
		whatsappButton.setOnClickListener(this);

		copyButton=(Button)findViewById(R.id.btn_copy31120);
		copyButton.bringToFront();
		copyButton.setOnClickListener(this);

		dostiText=(TextView)findViewById(R.id.main_SS31120);
		titleLabel=(TextView)findViewById(R.id.title_lable31120);
		lockPortrait();
		clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// Order matters: the database must be open before the table is created and filled, and
		// savedIndex must be loaded before the restore branch parses it.
		createDatabase();
		insertDefaultStatuses();
		loadPreferences();
		// A missing key means no position was ever saved, so the first row is shown; otherwise
		// savedIndex holds that same string and is parsed back to an int.
		if(prefs.getString("Jno_Second",null)==null)
		{
			loadFirstStatus();
		}
		else
		{
			 position=Integer.parseInt(savedIndex);
				cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'",null);
				cursor.moveToFirst();
		}
		// Column 1 is STATUS, since the table is created with ME first and STATUS second.
		dostiText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_5_5));
	        
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 saves only on the first press, not on the auto-repeat events sent
		// while the key is held; the super call then handles back normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0)
        {

        	saveStatusId();
        }
		return super.onKeyDown(keyCode, event);
    }

	public void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus5_5.db", MODE_PRIVATE, null);
	}

	public void insertDefaultStatuses() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only into an empty table, so later launches keep the existing rows;
		// array index i gets ME i+1, e.g. the third string gets ME 3.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_5_5);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadPreferences() {
		savedIndex = prefs.getString("Jno_Second", null);
	}

	/**
	 * No other method creates the editor, so this one does before saving.
	 */
	public void saveStatusId() {
		prefsEditor = prefs.edit();
		// Position is stored as text, e.g. 7 becomes "7", which onCreate later turns back into an
		// int with Integer.parseInt.
		prefsEditor.putString("Jno_Second", "" + position);
		prefsEditor.commit();
	}

	public void showStatus() {
		// Position is passed as a bound string argument; ME values are unique from the insert
		// loop, so at most one row matches.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		dostiText.setText(cursor.getString(1));
	}
}
