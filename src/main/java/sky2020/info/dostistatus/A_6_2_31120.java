/*
 * Shows one status text at a time from a local SQLite table and lets the user step back and forth
 * through it, wrapping at both ends. On first launch the table is filled from a string array,
 * numbering rows 1 to n in ME. The shown number lives in currentId; it is saved to shared
 * preferences under "Jno_Second" on share or the back key, and onCreate reads it back to reopen at
 * the same status. Share, targeted share and copy all use the text in statusText, each first
 * showing an interstitial ad if one has loaded. onCreate must open and seed the database before
 * any query runs.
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

public class A_6_2_31120 extends Activity implements View.OnClickListener {
	Button backButton, nextButton, shareButton, whatsappButton, copyButton;
	TextView statusText, titleLabel;
	/**
	 * ME number of the shown row, 1-based, matching the numbers insertStatuses gives rows.
	 */
	int currentId = 1;
	Cursor cursor;
	SharedPreferences prefs;
	SQLiteDatabase database;
	String savedId;
	SharedPreferences.Editor prefsEditor;
	String prefsFileName = "MySharedDataFile6_2";
	ClipboardManager clipboard;
	private InterstitialAd interstitialAd;

	/**
	 * Navigation calls this only to count rows; onCreate uses its first row as the starting status
	 * when nothing was saved.
	 */
	public void loadStatus() {
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_back31120) {
			loadStatus();
			// The row count doubles as the highest ME, since seeding numbers rows 1 to n without
			// gaps.
			int totalRowCount = cursor.getCount();

			// wrap around to the last status when going back from the first one
			if (currentId != 1) {
				--currentId;
			} else {
				// With 40 rows, going back from 1 lands on 40.
				currentId = totalRowCount;
			}
			showCurrentStatus();
		}

		if (v.getId() == R.id.btn_next31120) {
			loadStatus();
			int totalRowCount = cursor.getCount();

			++currentId;

			// wrap around to the first status after the last one
			if (totalRowCount < currentId) {
				currentId = 0;
				++currentId;
			}

			showCurrentStatus();
		}

		if (v.getId() == R.id.btn_share31120) {
			// Only this share path saves the position; the other share and copy do not.
			saveCurrentId();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));

		}

		if (v.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// Restricts the send intent to one fixed package before the chooser is built.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));

			return;
		}
		if (v.getId() == R.id.btn_copy31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboard.setText(statusText.getText());// use setText method to
													// copy text to clipboard
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// prefs must exist before loadSavedValue, the check below and saveCurrentId use it.
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);

		setContentView(R.layout.shayari_master);

		// Prepare an interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(adRequest);

		AdView mAdView = (AdView) findViewById(R.id.adView);

		// Start loading the ad in the background.
		AdRequest adBannerRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();
		mAdView.loadAd(adBannerRequest);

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

		lockPortrait();
		clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The database is opened, then the table is created and seeded, so the queries below have
		// rows to read.
		this.createDatabase();
		this.insertStatuses();

		this.loadSavedValue();

		// Checks the stored key directly; savedId was loaded from the same key just above.
		if (prefs.getString("Jno_Second", null) == null) {
			this.loadStatus();
		} else {
			// parseInt rejects anything but digits, so this branch needs savedId to hold digits
			// whenever the preference exists.
			currentId = Integer.parseInt(savedId);

			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + currentId + "'", null);
			cursor.moveToFirst();
		}

		// Column 1 is STATUS, since SELECT * returns the columns as created: ME, then STATUS.
		statusText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_6_2));

	}

	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of zero saves once per press; the super call then handles back as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			saveCurrentId();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus6_2.db", MODE_PRIVATE, null);
	}

	public void insertStatuses() {
		// IF NOT EXISTS plus the empty check make seeding happen only once across launches.
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_6_2);
			for (int row = 0; row < statuses.length; row++) {
				// Bound arguments pass each status text as a value, and row + 1 numbers them from
				// 1 in array order.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadSavedValue() {
		savedId = prefs.getString("Jno_Second", null);
	}

	/**
	 * No other method creates the editor, so this one does before saving.
	 */
	public void saveCurrentId() {
		// commit writes synchronously, so the number is stored before the activity goes on to
		// share or close.
		prefsEditor = prefs.edit();
		prefsEditor.putString("Jno_Second", "" + currentId);
		prefsEditor.commit();
	}

	public void showCurrentStatus() {
		// The number is bound as text; SQLite applies ME's integer affinity to it, so "5" matches
		// row 5.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentId });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}

}
