/*
 * Shows one friendship status at a time from a local SQLite table, lets the user step forward and
 * backward through it in a loop, and lets them share, send to WhatsApp or copy the shown text.
 * onCreate opens the database, fills the table from a string array when it is empty, then restores
 * the last position from shared preferences and displays that row. The int field position is the
 * shared state: back and next change it, showStatus shows the row whose ME equals it, and
 * savePosition stores it under the key that onCreate and loadSavedId read. Share, WhatsApp and
 * copy first show an interstitial ad if one has loaded.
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

public class A_7_5_31120 extends Activity implements View.OnClickListener {
	Button btnBack, btnNext, btnShare, btnWhatsapp, btnCopy;
	TextView mainText, titleLabel ;
	Cursor cursor ;
	ClipboardManager clipboard;
	/**
	 * Row number of the shown status, 1-based to match the ME values seeded by checkDatabase; it
	 * stays 1 when no position was saved.
	 */
	int position = 1 ;
	SharedPreferences prefs ;
	String prefsFileName = "MySharedDataFile7_5";
	SharedPreferences.Editor prefsEditor ;
	SQLiteDatabase database ;
	String savedId ; 
	private InterstitialAd interstitialAd;
	
	// To Get Shayari From Table
	public void loadStatus() {		  
		// Reloads the cursor over all rows; back and next call this only to learn the row count.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}
    	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {			
			// A back press that is not a held repeat saves the position so the next launch reopens
			// at the same status; the key is then passed on so the activity still closes.
			savePosition();	
		}
		return super.onKeyDown(keyCode, event);		
	}
	
	@Override
	public void onClick(View clickedButton) {
		if (clickedButton.getId() == R.id.btn_back31120) {
			loadStatus();
			int size = cursor.getCount();
			// Wraps backward: from the first row it jumps to the last, e.g. with 10 rows position
			// 1 becomes 10.
			if(position == 1)
			{
				position = size ;
			}
			else
			{
				position--;	
			}			
		}

		else if (clickedButton.getId() == R.id.btn_next31120) {
			loadStatus();
			int size = cursor.getCount();
			position++;
			// Wraps forward: past the last row it returns to 1, e.g. with 10 rows position 10
			// becomes 11, then 0, then 1.
			if (size < position) {			
				position = 0;
				position++;
			}			
		}

		else if (clickedButton.getId() == R.id.btn_share31120) {
			// Of the three share actions, only this one saves the position.
			savePosition();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,(String) mainText.getText());
			startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
			// Share, WhatsApp and copy return early, so only back and next reach showStatus below.
			return;
		}
		else if (clickedButton.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// setPackage limits the send intent to WhatsApp.
			shareIntent.setPackage("com.whatsapp");
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,(String) mainText.getText());
			startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
			return;
		}
		else {
			if (clickedButton.getId() == R.id.btn_copy31120) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Log.d("AdsSample", "Interstitial ad Faild");
				}
				clipboard.setText(mainText.getText()); 
				Toast.makeText(getApplicationContext(), "कॉपी हो गए",2000).show();
			}
			// Reached for the copy button and for any other id, so neither changes the shown
			// status.
			return;
		}
		showStatus();
	}
	
	@Override
	protected void onCreate(Bundle myShayariAppActivity) {
		super.onCreate(myShayariAppActivity);
		//Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		// interstital Ad		
		interstitialAd = new InterstitialAd(this);
		String unitId = getResources().getString(R.string.ad_interstitial);
		interstitialAd.setAdUnitId(unitId);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
		//AdView Ad
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		mAdView.loadAd(adRequest2);

		btnBack = (Button) findViewById(R.id.btn_back31120);
		btnBack.bringToFront();
		btnBack.setOnClickListener(this);

		btnNext = (Button) findViewById(R.id.btn_next31120);
		btnNext.bringToFront();
		btnNext.setOnClickListener(this);

		btnShare = (Button) findViewById(R.id.btn_share31120);
		btnShare.bringToFront();
		btnShare.setOnClickListener(this);

		btnWhatsapp = (Button) findViewById(R.id.btn_wp31120);
		btnWhatsapp.bringToFront();
		btnWhatsapp.setOnClickListener(this);

		btnCopy = (Button) findViewById(R.id.btn_copy31120);
		btnCopy.bringToFront();
		btnCopy.setOnClickListener(this);

		mainText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);	
		loadSavedId();
		
		clipboard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);				

		prepareDatabase();
		openDatabase();
		checkDatabase();		
		// To get data from Table
		String  AooToFooo = prefs.getString("Jno_Second", null);
		// With no saved key, loadStatus leaves the cursor on the first row, which matches the
		// default position of 1.
		if(AooToFooo == null)
		{
			loadStatus();
		}
		else
		{
			// savedId was read by loadSavedId under the same key, so here it holds the number
			// savePosition wrote.
			position = Integer.parseInt(savedId);			
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + position + "'", null);
			cursor.moveToFirst();
		}
		
		// Column 1 is STATUS, because the table is created as (ME, STATUS).
		mainText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_7_5));	
	}

	public void loadSavedId() {
		savedId = prefs.getString("Jno_Second", null);
	}

	/**
	 * Runs before openDatabase, so it opens the database itself.
	 */
	public void prepareDatabase() {
		database = openOrCreateDatabase("DostiStatus7_5.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus7_5.db", MODE_PRIVATE, null);
	}

	public void checkDatabase() {
		// Seeds only an empty table, so rows are inserted once; array index 0 becomes ME 1, giving
		// the numbers 1 to length that back and next cycle through.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_7_5);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void savePosition() {
		prefsEditor = prefs.edit();
		// Stored as a string because onCreate reads it with getString and parses it.
		prefsEditor.putString("Jno_Second", "" + position);
		prefsEditor.commit();
	}

	public void showStatus() {
		// Shows the row whose ME matches position, which is bound as a query argument.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
}
