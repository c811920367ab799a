/*
 * Shows one status text at a time from a local SQLite table, filled from a string array, and lets
 * the user step backward and forward through it with wraparound, or share, send to WhatsApp or
 * copy the shown text. onCreate opens the database, fills the table when it is empty, then resumes
 * at the position saved in shared preferences under "Jno_Second", or starts at the first row if
 * none is saved. The back and next buttons change currentIndex, and then showCurrentStatus queries
 * that row. The share, WhatsApp and copy buttons return before that step, each showing an
 * interstitial ad first when one has loaded.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_3_5_31120 extends Activity implements View.OnClickListener{
	private InterstitialAd interstitialAd;
	
	String preferencesFileName = "MySharedDataFile3_5";
	SharedPreferences preferences;
    SharedPreferences.Editor editor;
	SQLiteDatabase database;
	//for copy and paste text
	ClipboardManager clipboardManager;
	Cursor cursor;
	String savedId;
	/**
	 * 1-based key matched against the ME column; the back and next branches keep it within 1 to
	 * the row count, and savePosition stores it.
	 */
	int currentIndex = 1;
	Button backButton, nextButton, shareButton, whatsappButton, copyButton;
	TextView mainTextView,titleTextView;
	/**
	 * Re-runs the full-table query; onClick uses it only to read the current row count for the
	 * wraparound checks.
	 */
	public void loadCursor(){
        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
        }
	@Override
	public void onClick(View v) {

		Intent gmailIntent;
		if (v.getId() == R.id.btn_back31120) {
			loadCursor();int count = cursor.getCount();
			// At the first row, back wraps to the last: with 50 rows, index 1 becomes 50.
			if(currentIndex == 1){
				currentIndex = count;
				
			}else{
				currentIndex--;
				
			}

		} else if (v.getId() == R.id.btn_next31120) {
			loadCursor(); int count = cursor.getCount();
			// Example: with 50 rows, index 50 becomes 51, which exceeds the count and is reset to
			// 1 below.
			currentIndex++;
			// past the last status: wrap around to the first one
			if(count < currentIndex){
				currentIndex = 0;
				currentIndex++;
			}
		} else if (v.getId() == R.id.btn_share31120) {
			// Stores the position before the chooser opens, so it is kept if the activity is left
			// from there.
			savePosition();
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			  } else {
			    Log.d("AdsSample", "Interstitial ad Faild");
			  } 

			gmailIntent = new Intent(Intent.ACTION_SEND);
			gmailIntent.setType("text/plain");
			gmailIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
			startActivity(Intent.createChooser(gmailIntent, "Share With Social Media"));
			return;
		} else if (v.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			  } else {
			    Log.d("AdsSample", "Interstitial ad Faild");
			  } 

			gmailIntent = new Intent(Intent.ACTION_SEND);
			// Setting the package limits the send intent to that app, so the chooser lists only
			// its matching activities.
			gmailIntent.setPackage("com.whatsapp");
		    gmailIntent.setType("text/plain");
		    gmailIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
		    startActivity(Intent.createChooser(gmailIntent, "Share With Social Media"));
		    return;
		} else if (v.getId() == R.id.btn_copy31120) {

			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			  } else {
			    Log.d("AdsSample", "Interstitial ad Faild");
			  } 

			// Copies the shown status through the text clipboard service obtained in onCreate.
			clipboardManager.setText(mainTextView.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
			return;
		} else {
			return;
		}
		// Reached only from the back and next branches, since every other branch returns early.
		showCurrentStatus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // ****** Restore ******
		preferences = getSharedPreferences(preferencesFileName, Activity.MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		// The interstitial is requested once here; the click handlers show it only when isLoaded
		// reports it ready, and otherwise log and carry on.
		interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		  AdRequest adRequest2 = new AdRequest.Builder()
			  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			  .addTestDevice("")
			  .build();
		  interstitialAd.loadAd(adRequest2);
		  
		  final AdView av = (AdView) findViewById(R.id.adView);
		  av.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());

		backButton = (Button) findViewById(R.id.btn_back31120);
		backButton.bringToFront();
		backButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_next31120);
		nextButton.bringToFront();
		nextButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.btn_share31120);
		shareButton.bringToFront();
		shareButton.setOnClickListener(this);
		whatsappButton = (Button) findViewById(R.id.btn_wp31120);
		whatsappButton.bringToFront();
		whatsappButton.setOnClickListener(this);
		copyButton = (Button) findViewById(R.id.btn_copy31120);
		copyButton.bringToFront();
		copyButton.setOnClickListener(this);
		mainTextView = (TextView) findViewById(R.id.main_SS31120);
		titleTextView= (TextView) findViewById(R.id.title_lable31120);
		
	     // Order matters: the database must be open before the table is created and filled, and
	     // the editor and saved id both read the preferences loaded above.
	     openDatabase();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initEditor();
        readSavedIndex();
        loadStatusTable();
 
        // No saved position means the first row of the full table is shown, and currentIndex keeps
        // its starting value of 1.
        if (preferences.getString("Jno_Second", null) ==  null)
        {
        	loadCursor();
        }else{
        	// savedId holds the digits written by savePosition, so parsing it gives back the last
        	// index, and the query selects the row with that ME.
        	currentIndex = Integer.parseInt(savedId);
    		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+currentIndex+"'", null);
		    cursor.moveToFirst();
		 }
		// Column 1 is STATUS, because the table is created with ME first and STATUS second.
		mainTextView.setText(cursor.getString(1));
		titleTextView.setText(getResources().getString(R.string.a_3_5));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first key-down of a back press saves, so a held key does not write again; the
	    // default handling then runs as usual.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        savePosition();
	               }
	    return super.onKeyDown(keyCode, event);
	}


	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus3_5.db", MODE_PRIVATE, null);
	}

	public void initEditor() {
		editor = preferences.edit();
	}

	public void readSavedIndex() {
		savedId = preferences.getString("Jno_Second", null);
	}

	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty.
	 */
	public void loadStatusTable() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_3_5);
			for (int row = 0; row < statuses.length; row++) {
				// Rows are numbered from 1 so that ME lines up with currentIndex: array entry 0
				// becomes ME 1.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void savePosition() {
		editor.putString("Jno_Second", "" + currentIndex);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	/**
	 * Shows the status whose ME is the current index.
	 */
	public void showCurrentStatus() {
		// The index is passed as a bound argument and compared with ME, so the shown row follows
		// the index that the back or next branch just set.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		mainTextView.setText(cursor.getString(1));
	}

}
