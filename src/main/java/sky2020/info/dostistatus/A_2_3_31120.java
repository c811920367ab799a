/*
 * Shows one status text at a time from a local SQLite table that is filled from a string-array
 * resource on first run, and lets the user step through it with wraparound, share it, send it to
 * one fixed messaging app, or copy it. onCreate opens and seeds the database, then restores the
 * last viewed position from SharedPreferences. All clicks go through onClick, which changes
 * currentIndex and redraws through showCurrentStatus. The position is written back to preferences
 * when the user shares or presses the back key.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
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

public class A_2_3_31120 extends Activity implements View.OnClickListener{

	TextView statusText, titleLabel;											// creating objects of Button, TextView
	Button nextButton, backButton, shareButton,whatsappButton, copyButton;
	Cursor cursor;											// creating cursor object to fetch the records from database
	ClipboardManager clipboard;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;		
	private InterstitialAd interstitialAd;
	SQLiteDatabase database;
	/**
	 * 1-based row number that matches the ME column, since insertStatuses stores row + 1 for each
	 * string.
	 */
	int currentIndex = 1; 
	String preferencesName = "MySharedDataFile2_3"; //name of the SharedPreferences file
	String savedId;

	public void loadStatus()									// creating a function to load the statuses from database
	{
		// Reloads the whole table; the back and next branches use it only for the row count, while
		// onCreate relies on it leaving the cursor on the first row.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
		cursor.moveToFirst();
	}

	public void onClick(View v) {

		if (v.getId() == R.id.btn_back31120) {
			loadStatus();
			
			int backCursorCount = cursor.getCount();

			// Wraps from the first row to the last: with 10 rows, pressing back at 1 moves to 10.
			if(currentIndex != 1)
				currentIndex--;
			else
				currentIndex = backCursorCount;
			
			showCurrentStatus();  
		} else if (v.getId() == R.id.btn_next31120) {
			loadStatus();
			
			int cursorCount = cursor.getCount();
			
			// Wraps from the last row to the first: with 10 rows, moving from 10 gives 11, which
			// exceeds the count, so the index becomes 0 and then 1.
			currentIndex++;
			if(cursorCount < currentIndex){
				currentIndex = 0;
				currentIndex++;
			}

			showCurrentStatus(); 
		} else if (v.getId() == R.id.btn_share31120) {

			// Stores the position before the app leaves the screen for the share chooser, so the
			// same status is restored on the next launch.
			saveCurrentIndex();
			
			if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        } else {
	            Log.d("AdsSample", "Interstitial ad Faild");
	        }
			
			Intent intent = new Intent(android.content.Intent.ACTION_SEND); //إنشاء نية وقصد 
			intent.setType("text/plain"); //تحديد نوع المشاركة
			intent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText()); //ووضع داخلها النص الذي نريد مشاركته
			startActivity(Intent.createChooser(intent, "Share With Social Media")); 
		}
 
		else if (v.getId() == R.id.btn_wp31120) {
			
			if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        } else {
	            Log.d("AdsSample", "Interstitial ad Faild");
	        }
			
					final Intent intent = new Intent(Intent.ACTION_SEND); //إنشاء نية وقصد 
					// Setting the package limits the send intent to that single app instead of
					// every app that accepts plain text.
					intent.setPackage("com.whatsapp");				
					intent.setType("text/plain"); //تحديد نوع المشاركة
					intent.putExtra(Intent.EXTRA_TEXT,(String) statusText.getText()); //ووضع داخلها النص الذي نريد مشاركته
					startActivity(Intent.createChooser(intent, "Share With Social Media")); 
		}        
		
		else if (v.getId() == R.id.btn_copy31120) {
			
			if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        } else {
	            Log.d("AdsSample", "Interstitial ad Faild");
	        }
			
			clipboard.setText(statusText.getText());
			Toast.makeText(getApplicationContext(),"कॉपी हो गए", 2000).show();
		} 
	}

	  /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Must run before loadSavedIndex and the saved-value check in onCreate, which both read
		// from these preferences.
		preferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);

		//loading ad 
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

	    AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("")
        .build();

	    interstitialAd.loadAd(adRequest);
	    
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest1 = new AdRequest.Builder()
	    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("")
        .build();
	    mAdView.loadAd(adRequest1);
		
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

		statusText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);
		
		this.lockPortrait();

		clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// These steps have to run in this order: the database must be open before the table is
		// created and seeded, and the table must exist before any query runs.
		createDatabase();

		insertStatuses();
		
		loadSavedIndex();
		
		// Checks the same key that loadSavedIndex copied into savedId, so savedId is non-null in
		// the else branch.
		String savedValue = preferences.getString("Jno_Second", null); 

		if(savedValue == null){
			loadStatus();
		}else{
			// The saved value is written by saveCurrentIndex as a decimal string, so parsing it
			// back gives the stored row number.
			currentIndex = Integer.parseInt(this.savedId);

			String selectQuery = "SELECT * FROM Dosti_Status WHERE ME='"+currentIndex+"'";
			cursor=database.rawQuery(selectQuery , null);
			cursor.moveToFirst();
		 }
		  
		// Column 1 is STATUS, given the (ME, STATUS) column order in the CREATE TABLE statement.
		statusText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_2_3)); //setting the heading text
 	}

	  /* This method will be triggered when you press back button */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 saves only on the first key event, not on auto-repeats while the key
		// is held; super still handles the back action itself.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			saveCurrentIndex();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus2_3.db", MODE_PRIVATE, null);
	}

	public void insertStatuses() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeds only an empty table, so reopening the activity does not insert duplicate rows; the
		// array's order sets ME values 1 through n.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_2_3);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadSavedIndex() {
		savedId = preferences.getString("Jno_Second", null);
	}

	public void saveCurrentIndex() {
		editor = preferences.edit();
		editor.putString("Jno_Second", "" + currentIndex);
		editor.commit();
	}

	public void showCurrentStatus() {
		// Looks up the single row whose ME equals currentIndex, passed as a bound argument;
		// moveToFirst places the cursor on that row before column 1 is read.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}

}
