/*
 * Shows one status text at a time from a local SQLite table and lets the user step back and
 * forward through them, share the text, send it to one fixed app, or copy it. onCreate opens the
 * database, fills the table from a string-array resource when it is empty, and restores the last
 * position saved in shared preferences. The back and next handlers call queryStatus to get the row
 * count, move the 1-based position with wrap-around, then showCurrentStatus reads the row whose ME
 * equals that position. The position is written back when the share button or the back key is
 * pressed. The share, send and copy buttons first show an interstitial ad if one has loaded.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_3_3_31120 extends Activity implements OnClickListener
{
	/**
	 * A 1-based index that matches the ME column, whose values run 1..N as prepareTable inserts
	 * them, so it starts on the first status.
	 */
	int position=1;
	private InterstitialAd interstitialAd;
	ClipboardManager clipboard;
	/**
	 * Holds the position from preferences as a string, or null when none has been saved yet.
	 */
	String savedId;
	String prefsName="MySharedDataFile3_3";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Button backButton,nextButton,shareButton,whatsappButton,copyButton;
	TextView mainText,titleLabel;
	SQLiteDatabase database;
	/**
	 * Shared by queryStatus and showCurrentStatus, and each of them replaces it; in onClick it is
	 * used only for its row count before showCurrentStatus runs its own query.
	 */
	Cursor cursor;
	public void queryStatus()
	{
		// Selects every row so that getCount gives the total number of statuses used to wrap
		// navigation.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
		cursor.moveToFirst();
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId()==R.id.btn_back31120)
		{	
			queryStatus();
			// wrap around to the last status when going back from the first one
			position=(position==1)?cursor.getCount():position-1;
			showCurrentStatus();
		}
		else if(v.getId()==R.id.btn_next31120)
		{
			queryStatus();
			// wrap around to the first status after the last one
			position++;
			// With 20 rows, position 20 becomes 21 here, which is greater than the count, so it
			// resets to 1.
			if(cursor.getCount()<position)
			{
				position=1;
			}
			showCurrentStatus();
			
		}
		else if(v.getId()==R.id.btn_share31120)
		{
			// Only this button saves the position; the send and copy buttons leave the stored
			// value unchanged.
			savePosition();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, (String)mainText.getText());
			startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
		}
		else if(v.getId()==R.id.btn_wp31120)
		{
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, (String)mainText.getText());
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
		}
		else if(v.getId()==R.id.btn_copy31120)
		{	
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboard.setText(mainText.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs=getSharedPreferences(prefsName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		interstitialAd=new InterstitialAd(this);		
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest  adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());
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
		mainText=(TextView)findViewById(R.id.main_SS31120);
		titleLabel=(TextView)findViewById(R.id.title_lable31120);
		openDatabase();
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The editor must exist before savePosition runs, and prepareTable needs the database that
		// openDatabase opened above.
		initPreferencesEditor();
		prepareTable();
		loadSavedId();
		// Checks the same key that loadSavedId just read, so the else branch runs only when
		// savedId is non-null and can be parsed.
		if(prefs.getString("Jno_Second", null)==null)
		{
			// With nothing saved, position keeps its default of 1, and the first row of the full
			// query is shown.
			queryStatus();
		}
		else
		{
			position=Integer.parseInt(savedId);
			cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'",null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, the second column of the table created in prepareTable.
		mainText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_3_3));
	}	 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// A repeat count of 0 saves only on the first key event, not again for each auto-repeat
		// while the key is held; super then handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			savePosition();
		}
		return super.onKeyDown(keyCode, event);

	}

	public void openDatabase()
	{
		database=openOrCreateDatabase("DostiStatus3_3.db", MODE_PRIVATE, null);
	}

	public void initPreferencesEditor()
	{
		editor=prefs.edit();
	}

	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty.
	 */
	public void prepareTable()
	{
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// The table is seeded only when it has no rows, so later launches keep the existing rows
		// and do not add duplicates.
		if(DatabaseUtils.queryNumEntries(database, "Dosti_Status")==0)
		{
			String[] statuses=getResources().getStringArray(R.array.statuses_3_3);
			for(int row=0;row<statuses.length;row++)
			{
				// The values are passed as bound arguments, so status text that contains quotes
				// needs no escaping.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row+1, statuses[row] });
			}
		}
	}

	public void loadSavedId()
	{
		savedId=prefs.getString("Jno_Second", null);
	}

	public void savePosition()
	{
		// The position is stored as a string, which onCreate reads back with Integer.parseInt;
		// commit writes it synchronously.
		editor.putString("Jno_Second", ""+position);
		editor.commit();
	}

	/**
	 * Shows the status whose ME is the current position.
	 */
	public void showCurrentStatus()
	{
		// Runs a new query on each call instead of moving the full-table cursor, so the row shown
		// is the one whose ME equals position, not the row at that offset.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { ""+position });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
}
