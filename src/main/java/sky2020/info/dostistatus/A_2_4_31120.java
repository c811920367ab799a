/*
 * Shows one numbered status text at a time from a local SQLite table, filling the table from a
 * string-array resource the first time. The user pages through it with back and next buttons that
 * wrap around at either end. The same text can be shared, sent to one app, or copied. Each of
 * these actions also shows an interstitial ad if one has loaded. The current position is stored in
 * shared preferences, so a later launch reopens at that status.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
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

public class A_2_4_31120 extends Activity implements View.OnClickListener{
	private InterstitialAd interstitialAd;
	Button shareButton, copyButton, whatsappButton, backButton, nextButton;
	TextView mainText, titleText;
	/**
	 * One-based position that matches the ME column, which prepareDatabase fills with values
	 * starting at 1.
	 */
	int currentIndex = 1;
	String savedPosition;
	Cursor cursor;
	SQLiteDatabase database;
	ClipboardManager clipboard;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String prefsName = "MySharedDataFile2_4";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// code written for no title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs =  getSharedPreferences(prefsName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		// Create the interstitial.
    	interstitialAd = new InterstitialAd(this);
    	interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

    	// Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

    	// Begin loading your interstitial.
    	interstitialAd.loadAd(adRequest);

    	AdView mAdView = (AdView) findViewById(R.id.adView);
    	AdRequest adR = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
    	mAdView.loadAd(adR);
		  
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

		 mainText = (TextView) findViewById(R.id.main_SS31120);

	     titleText = (TextView) findViewById(R.id.title_lable31120);

	     // The order matters: the database must be open before prepareDatabase, and prefs must be
	     // set before initEditor and readSavedPosition.
	     openDatabase();
	     
	     clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	     prepareDatabase();
	     initEditor();
	     readSavedPosition();

	     String savedValue = prefs.getString("Jno_Second", null);
	     // With no saved position, all rows are loaded and the cursor stays on the first row, so
	     // status 1 is shown.
	     if(savedValue == null) queryStatuses();
	     else {
	    	 // Both values come from the same preference key, so savedPosition is non-null here
	    	 // and parses to the stored index.
	    	 currentIndex = Integer.parseInt(savedPosition);
	    	 cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+currentIndex+"'", null);
		     cursor.moveToFirst();
	     }
	     // Column 1 is STATUS, since the table is declared as (ME, STATUS).
	     mainText.setText(cursor.getString(1));
	     titleText.setText(getResources().getString(R.string.a_2_4));

	}

	@Override
	public void onClick(View v) {

		int total;
		
	    if(v.getId() == R.id.btn_back31120){         //back button
	    	// The table is queried again so that getCount gives the row total used for wrapping.
	    	queryStatuses();
    		// Going back from 1 jumps to the last row. With 10 rows, 1 becomes 10 and 5 becomes 4.
    		currentIndex = currentIndex != 1 ? --currentIndex : cursor.getCount();
    		showStatus();
	    }
	    else if (v.getId() == R.id.btn_next31120) { //forward button

    		queryStatuses();
			total = cursor.getCount();
			// With 10 rows, index 10 becomes 11, which is greater than the total, so it resets to
			// 1.
			currentIndex++;
			// wrap around to the first status after the last one
			if (total < currentIndex) currentIndex = 1;
			showStatus();
    		
    	}else if (v.getId() == R.id.btn_share31120) { //share button
    		
    		// Only the general share path saves the position before leaving the screen.
    		saveState();
    		if (interstitialAd.isLoaded()) {
    		    interstitialAd.show();
    		} else {
    		    Log.d("AdsSample", "Interstitial ad Faild");
    		}
    		
    		Intent i = new Intent(Intent.ACTION_SEND);
    		i.setType("text/plain");
    		i.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
    		startActivity(Intent.createChooser(i, "Share With Social Media"));
    	
    	} else if (v.getId() == R.id.btn_wp31120) { //whatsapp share button
    		
    		if (interstitialAd.isLoaded()) {
    		    interstitialAd.show();
    		} else {
    		    Log.d("AdsSample", "Interstitial ad Faild");
    		}
    		
    		Intent i = new Intent(Intent.ACTION_SEND);
    		i.setType("text/plain");
    		// Limiting the intent to this package means only that app's targets can handle it.
    		i.setPackage("com.whatsapp");
    		i.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
    		startActivity(Intent.createChooser(i, "Share With Social Media"));
    		
    	}else if (v.getId() == R.id.btn_copy31120) { //copy to clipboard button
    		if (interstitialAd.isLoaded()) {
    		    interstitialAd.show();
    		} else {
    		    Log.d("AdsSample", "Interstitial ad Faild");
    		}
    		clipboard.setText(mainText.getText());
    		Toast.makeText(getApplicationContext(),"कॉपी हो गए", 2000).show();
		}
	    
	}
    
	public void queryStatuses(){
		// Leaves the cursor on the first row of the whole table. Callers use its count and, on a
		// fresh start, its first STATUS.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Saves only on the first back press, not on key repeats. The default handling that
	    // follows then runs as usual.
	    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
	        saveState();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus2_4.db", MODE_PRIVATE, null);
	}

	public void prepareDatabase() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are seeded only when the table is empty, so opening the screen again does not
		// duplicate them. Each array element i is stored with ME = i + 1.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_2_4);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void initEditor() {
		// Must run before saveState, which writes through this editor.
		editor = prefs.edit();
	}

	public void readSavedPosition() {
		savedPosition = prefs.getString("Jno_Second", null);
	}

	public void saveState() {
		editor.putString("Jno_Second", "" + currentIndex);
		// commit writes the value synchronously before the activity can finish.
		editor.commit();
	}

	public void showStatus() {
		// Expects currentIndex to lie between 1 and the row count. The back and next handlers keep
		// it in that range before calling here.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}

}
