/*
 * Shows one text entry at a time from a local SQLite table, seeded from a string array on first
 * run, with buttons to step backward and forward with wrap-around and to share or copy the shown
 * text. onCreate seeds and opens the database, restores the last saved index from private
 * preferences and displays that row; later clicks re-query the table by its ME column. The shared
 * state is currentIndex, a 1-based value matched against ME and saved as a string under the
 * "Jno_Second" key. Ads load at creation, and the interstitial shows before sharing or copying
 * only if it has finished loading.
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

public class A_2_6_31120 extends Activity implements View.OnClickListener {
	Button backButton, nextButton, shareButton, whatsappButton, copyButton;
	TextView shayariText, titleText;
	Cursor cursor;
	/**
	 * 1-based position matched against the ME column, which createDatabase fills as array index
	 * plus one.
	 */
	int currentIndex = 1;
	private InterstitialAd interstitialAd;
	String prefsName = "MySharedDataFile2_6";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	SQLiteDatabase database;
	ClipboardManager clipboard;
	String savedId;

	/**
	 * Opens a cursor over every row and moves to the first; the click handlers use it only for its
	 * row count, while onCreate reads the shown text from it.
	 */
	public void queryStatus() {
		cursor = database
				.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.btn_back31120) {

			queryStatus();

			// The full query is re-run on each click only to learn the row count used for
			// wrap-around.
			int cursorCount = cursor.getCount();

			// wrap around to the last entry when going back from the first
			currentIndex = currentIndex == 1 ? cursorCount : currentIndex - 1;

			showStatus();
		} else if (view.getId() == R.id.btn_next31120) {
			queryStatus();
			int cursorCount = cursor.getCount();

			// With 10 rows, pressing next at index 10 gives 11, which exceeds the count and resets
			// to 1; back at index 1 jumps to 10.
			currentIndex = currentIndex + 1;

			// wrap around to the first entry after the last one
			if (cursorCount < currentIndex)
				currentIndex = 0 + 1;

			showStatus();
		} else if (view.getId() == R.id.btn_share31120) {
			// The position is saved here and on the back key, but not on next, back-button, copy
			// or the package-targeted share, so those moves alone are not restored on the next
			// launch.
			saveCurrentPosition();

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			// The share chooser starts whether or not the interstitial was shown.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, (String) shayariText.getText());
			startActivity(Intent.createChooser(sharingIntent,
					"Share With Social Media"));

		} else if (view.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// setPackage limits the send intent to the one named app package.
			sharingIntent.setPackage("com.whatsapp");
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, (String) shayariText.getText());

			startActivity(Intent.createChooser(sharingIntent,
					"Share With Social Media"));

		} else if (view.getId() == R.id.btn_copy31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboard.setText(shayariText.getText());
			Toast.makeText(getApplicationContext(),
					"\u0915\u0949\u092a\u0940 \u0939\u094b \u0917\u090f", 2000).show();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// prefs must be set here because initEditor and the restore check below both read it.
		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		setContentView(R.layout.shayari_master);

		// initializing interstitial ad and load it
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources()
				.getString(R.string.ad_interstitial));

		// Create ad request.
		AdRequest.Builder adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("");
		AdRequest adRequestP = adRequest.build();

		interstitialAd.loadAd(adRequestP);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
				.build();

		// Start loading the ad in the background.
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

		shayariText = (TextView) findViewById(R.id.main_SS31120);
		titleText = (TextView) findViewById(R.id.title_lable31120);

		// Seeding runs before openDatabase, which then replaces the handle with another opened on
		// the same file.
		createDatabase();
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		openDatabase();

		// The editor must exist before saveCurrentPosition can run from a click or key press.
		initEditor();
		readSavedPosition();

		// resume from the saved entry if there is one
		if (prefs.getString("Jno_Second", null) == null) {
			queryStatus();
		} else {
			currentIndex = Integer.parseInt(savedId);
			cursor = database
					.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"
							+ currentIndex + "'", null);
			cursor.moveToFirst();

		}

		// Column 1 is STATUS, the second column of the created table.
		shayariText.setText(cursor.getString(1));

		titleText.setText(getResources().getString(R.string.a_2_6));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking getRepeatCount() == 0 saves only on the first back press, not on auto-repeat
		// while held.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			saveCurrentPosition();
		}
		// Returning the superclass result keeps the default back behaviour after saving.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Creates the table and puts the statuses in when it is empty.
	 * Runs before openDatabase, so it opens the database itself.
	 */
	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus2_6.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeding happens only when the table has no rows, so later launches keep the existing
		// rows without adding duplicates.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_2_6);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus2_6.db", MODE_PRIVATE, null);
	}

	public void initEditor() {
		editor = prefs.edit();
	}

	public void readSavedPosition() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void saveCurrentPosition() {
		// Stored as a string, so onCreate parses it back with Integer.parseInt.
		editor.putString("Jno_Second", "" + currentIndex);
		editor.commit();
	}

	public void showStatus() {
		// Reads the row whose ME equals currentIndex, binding the number as a string argument, and
		// shows its STATUS column.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		shayariText.setText(cursor.getString(1));
	}

}
