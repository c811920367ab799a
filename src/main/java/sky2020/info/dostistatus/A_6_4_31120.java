/*
 * Shows one status text at a time from a local SQLite table that is seeded from a string array,
 * with back and next buttons that wrap around, plus share, targeted share and copy actions. The
 * fields index and cursor are shared state: index holds the ME value of the row on screen, and
 * cursor holds the last query result. onCreate must open and seed the database before any query
 * runs. It then restores the position saved under the preference key Jno_Second. That position is
 * written back when the general share button or the back key is pressed.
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

public class A_6_4_31120 extends Activity implements View.OnClickListener {

	Button backbutton, nextbutton, share, sharewp, copy;
	TextView mainText,titlelbl;
	/**
	 * Rows are numbered from 1 by prepareDatabase, so the value 1 means the first status.
	 */
	int index = 1;
	SQLiteDatabase db;
	SharedPreferences prefs;
	private InterstitialAd interstitial;
	SharedPreferences.Editor editor;
	/**
	 * prefsName selects the preferences file; savedId holds the stored index as a string, or null
	 * before anything has been saved.
	 */
	String prefsName = "MySharedDataFile6_4",savedId;

	Cursor cursor;
	ClipboardManager clipboard;
	
	/**
	 * Queries every row, so navigation can read the row count and startup can fall back to the
	 * first row.
	 */
	public void loadCursor() {
		cursor = db.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_back31120) {
			loadCursor();
			// wrap around to the last entry when already at the first one
			int count = cursor.getCount();
			
			if(index != 1)
			{
				// For example, index 5 becomes 4, while index 1 keeps the full count, so with 10
				// rows it moves to row 10.
				count = index - 1;
			}
			index = count;

			showCurrentStatus();
		}

		else if (v.getId() == R.id.btn_next31120) 
		{
			loadCursor();
			// With 10 rows and index 10, 10 < 11 is true, so index restarts at 1; otherwise it
			// just advances by one.
			if (cursor.getCount() < index + 1) {
				index = 0;
				index = index + 1;
			} else {
				index = index + 1;
			}

			showCurrentStatus();
		} else if (v.getId() == R.id.btn_share31120) {
			// Of the buttons, only this one saves the current position.
			saveIndex();
			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(i, "Share With Social Media"));

		} else if (v.getId() == R.id.btn_wp31120) {

			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// setPackage limits the send intent to a single app package instead of every app that
			// can receive text.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
		}

		else if (v.getId() == R.id.btn_copy31120) {

			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			clipboard.setText(mainText.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}

	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

		setContentView(R.layout.shayari_master);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial));

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
				.build();
		interstitial.loadAd(adRequest);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());

		backbutton = (Button) findViewById(R.id.btn_back31120);
		backbutton.bringToFront();
		backbutton.setOnClickListener(this);

		nextbutton = (Button) findViewById(R.id.btn_next31120);
		nextbutton.bringToFront();
		nextbutton.setOnClickListener(this);

		share = (Button) findViewById(R.id.btn_share31120);
		share.bringToFront();
		share.setOnClickListener(this);

		sharewp = (Button) findViewById(R.id.btn_wp31120);
		sharewp.bringToFront();
		sharewp.setOnClickListener(this);

		copy = (Button) findViewById(R.id.btn_copy31120);
		copy.bringToFront();
		copy.setOnClickListener(this);

		mainText = (TextView) findViewById(R.id.main_SS31120);
		titlelbl = (TextView) findViewById(R.id.title_lable31120);

		// The database must be open before prepareDatabase and any later rawQuery use db.
		openDatabase();

		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		prepareDatabase();

		// The editor is created here, and saveIndex depends on it once clicks or key presses
		// arrive.
		initPreferences();

		readSavedId();

		// With no saved key, the first row is shown; otherwise the row whose ME matches the stored
		// number is loaded.
		if (prefs.getString("Jno_Second", null) == null) {

			loadCursor();

		} else {
			index = Integer.parseInt(savedId);

			cursor = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + index + "'", null);
			cursor.moveToFirst();

		}

		// Column 1 is STATUS, following the (ME, STATUS) table layout.
		mainText.setText(cursor.getString(1));

		titlelbl.setText(getResources().getString(R.string.a_6_4));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check saves the position only on the initial press; super then handles
		// the back action as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			saveIndex();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void openDatabase() {
		db = openOrCreateDatabase("DostiStatus6_4.db", MODE_PRIVATE, null);
	}

	public void prepareDatabase() {
		db.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeding only when the table is empty keeps relaunches from inserting duplicates; the
		// first array string gets ME 1, the second ME 2.
		if (DatabaseUtils.queryNumEntries(db, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_6_4);
			for (int row = 0; row < statuses.length; row++) {
				db.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void initPreferences() {
		editor = prefs.edit();
	}

	public void readSavedId() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void saveIndex() {
		// Stored as a string, then parsed back with Integer.parseInt in onCreate.
		editor.putString("Jno_Second", "" + index);
		editor.commit();
	}

	public void showCurrentStatus() {
		// Looks up the single row whose ME equals index and positions the cursor on it before its
		// text is read.
		cursor = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + index });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}

}
