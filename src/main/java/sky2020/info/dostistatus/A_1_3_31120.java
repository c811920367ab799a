/*
 * Shows one friendship status at a time from a local SQLite table and lets the user step through
 * the statuses, copy them, send them or share them. onCreate opens the database and fills it from
 * a string array on first run. It then shows either the saved row or the first row. The field i
 * holds the 1-based ME value of the shown row, and showStatus re-queries that single row after
 * each step. savePosition stores i in SharedPreferences when the user shares or presses Back, so
 * the next launch resumes there. An interstitial ad is shown before copy, send or share if one is
 * loaded.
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

public class A_1_3_31120 extends Activity  implements View.OnClickListener {


	Button back;
	Button next;
	Button share;
	Button whatsapp;
	Button copy;
	TextView statusText;
	TextView titleLabel;
	ClipboardManager clipboardManager;
	String savedId;
	String prefsFileName = "MySharedDataFile1_3";
	/**
	 * 1-based ME of the displayed row; onClick keeps it between 1 and the row count. It starts at
	 * 1, the first seeded row.
	 */
	int i = 1;

	SharedPreferences pref;

	/**
	 * Created in initPreferences, so savePosition relies on onCreate having run first.
	 */
	SharedPreferences.Editor editor;
	private InterstitialAd interstitialAd;
	SQLiteDatabase mydatabase;
	Cursor cursor;

	/**
	 * Replaces cursor with a query over every row. Back and next use it only for getCount, while
	 * onCreate uses its first row when no position is saved.
	 */
	public void load() {

		cursor = mydatabase.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();

	}

	@Override
	public void onClick(View v) {
		// With 5 rows, back from i=1 gives i=5, and next from i=5 gives 6, which is above 5, so i
		// becomes 1.
		if (v.getId() == R.id.btn_back31120) {

			load();
			int size = cursor.getCount();
			// Wrap around to the last entry when going back from the first one
			if (i == 1) {
				i = size;
			} else {
				i--;
			}
			showStatus();
		} else if (v.getId() == R.id.btn_next31120) {

			load();
			int size = cursor.getCount();
			i++;
			// Wrap around to the first entry after the last one
			if (size < i) {
				i = 1;
			}
			showStatus();

		} else if (v.getId() == R.id.btn_copy31120) {

			// The copy goes ahead whether or not the ad is ready; a missing ad is only logged.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			// Copies the text currently on screen, not a fresh read from the database.
			clipboardManager.setText(statusText.getText());
			Toast.makeText(getApplicationContext(),
					"\u0915\u0949\u092a\u0940 \u0939\u094b \u0917\u090f", 2000).show();

		} else if (v.getId() == R.id.btn_wp31120) {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// setPackage limits the send to that one app instead of every app that accepts
			// text/plain.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));

		} else if (v.getId() == R.id.btn_share31120) {

			// Only share saves the position; copy and send do not.
			savePosition();

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = (String) statusText.getText();
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share With Social Media"));


		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK

				&& event.getRepeatCount() == 0) {
			// Checking the repeat count means a held Back key saves only once.
			savePosition();
		}
		// The event still goes to the default handler, so Back keeps its normal behaviour after
		// the position is saved.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// pref must exist before initPreferences calls pref.edit().
		pref = getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);

		// Create the interstitial.
		this.interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest_adView = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();
		mAdView.loadAd(adRequest_adView);


		back = (Button) findViewById(R.id.btn_back31120);
		back.bringToFront();
		back.setOnClickListener(this);
		next = (Button) findViewById(R.id.btn_next31120);
		next.bringToFront(); // to bring btn button in front of imageview
		next.setOnClickListener(this);

		share = (Button) findViewById(R.id.btn_share31120);
		share.bringToFront(); // to bring btn button in front of imageview
		share.setOnClickListener(this);
		whatsapp = (Button) findViewById(R.id.btn_wp31120);
		whatsapp.bringToFront(); // to bring btn button in front of imageview
		whatsapp.setOnClickListener(this);
		copy = (Button) findViewById(R.id.btn_copy31120);
		copy.bringToFront(); // to bring btn button in front of imageview
		copy.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);

		initPreferences();
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// Open, then create and seed, then read the saved position: every query below needs the
		// table to exist and hold rows.
		openDatabase();

		prepareDatabase();
		readSavedId();

		// Reads the same preference as savedId; null means no position was ever saved.
		if (pref.getString("Jno_Second", null) == null) {


			load();
		} else {
			// parseInt throws NumberFormatException unless savedId holds only digits.
			i = Integer.parseInt(savedId);
			// A saved value of "3" restores i=3 and selects the row whose ME is 3.
			cursor = mydatabase.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + i + "'", null);
			cursor.moveToFirst();

		}

		// With SELECT *, column 1 is STATUS, since the table is declared as (ME, STATUS).
		statusText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_1_3)
		);
	}

	public void initPreferences() {
		editor = pref.edit();
	}

	public void openDatabase() {
		mydatabase = openOrCreateDatabase("DostiStatus1_3.db", MODE_PRIVATE, null);
	}

	public void prepareDatabase() {
		// IF NOT EXISTS lets this run on every launch without error.
		mydatabase.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeds only an empty table, so the rows are inserted once across launches.
		if (DatabaseUtils.queryNumEntries(mydatabase, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_1_3);
			for (int row = 0; row < statuses.length; row++) {
				// ME is the array index plus 1, so the third string gets ME 3, which matches the
				// 1-based range of i.
				mydatabase.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void readSavedId() {
		savedId = pref.getString("Jno_Second", null);
	}

	public void savePosition() {
		// Stored as a string, for example i=4 becomes "4", which onCreate later turns back into a
		// number with parseInt.
		editor.putString("Jno_Second", "" + i);
		// commit writes synchronously, so the value is on disk before Back finishes the activity.
		editor.commit();
	}

	public void showStatus() {
		// Fetches only the row whose ME equals i, passing i as a bound argument.
		cursor = mydatabase.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + i });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}


}
