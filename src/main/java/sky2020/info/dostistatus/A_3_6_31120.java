/*
 * Shows one friendship status at a time from a local SQLite table and lets the user step back and
 * forth through it, share it, send it to a single messaging app, or copy it. onCreate fills the
 * table on first run, reads any saved position from preferences, and shows that row. onClick
 * changes the shared position, reads the row count for wraparound, and then redraws through
 * showCurrentStatus. The position is saved when the back key is pressed and when sharing. The
 * preferences must be opened before loadSavedPosition and initEditor, and the table must be set up
 * before any query runs.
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

public class A_3_6_31120 extends Activity implements android.view.View.OnClickListener {

	SQLiteDatabase database;

	/**
	 * One-based and matched against the ME column, so 1 is the first status that setUpDatabase
	 * inserts.
	 */
	int position = 1;
	/**
	 * Holds the preference value read by loadSavedPosition, or null if no position was ever saved;
	 * onCreate parses it as an integer.
	 */
	String savedId;
	private InterstitialAd interstitialAd;
	TextView title_lable;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count saves only once, even if the back key is held down.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			savePosition();
		}

		// The back key still falls through to the default handling after savePosition.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads every row, moves to the first one, and replaces the shared cursor; onClick uses it for
	 * getCount when wrapping.
	 */
	public void queryStatuses() {

		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Opened before loadSavedPosition and initEditor run, because both read this field.
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);

		// Loaded once per screen; each button that uses it shows it only if isLoaded is true, and
		// otherwise just logs.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build());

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
		title_lable = (TextView) findViewById(R.id.title_lable31120);
		// setUpDatabase must run first so the table exists and has rows before openDatabase and
		// the queries below.
		setUpDatabase();
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		openDatabase();
		loadSavedPosition();
		initEditor();

		// Resume from the saved status if one was stored, otherwise start at the first one
		if (prefs.getString("Jno_Second", null) == null) {
			queryStatuses();
		} else {
			// savedId holds the decimal text written by savePosition, so "5" becomes position 5.
			position = Integer.parseInt(savedId);
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + position + "'", null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, given the table's column order of ME then STATUS.
		statusText.setText(cursor.getString(1));
		title_lable.setText(getResources().getString(R.string.a_3_6));
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.btn_back31120) {
			queryStatuses();
			// going back from the first status wraps around to the last one
			position = position == 1 ? cursor.getCount() : position - 1;

		} else if (view.getId() == R.id.btn_next31120) {
			queryStatuses();
			// For example, with 10 rows and position 10, the increment gives 11, which is more
			// than 10, so position resets to 0 and then becomes 1.
			int TotalSize = cursor.getCount();
			position++;
			if ((TotalSize < position)) {
				position = 0;
				position++;
			}

		} else if (view.getId() == R.id.btn_share31120) {
			// Share is the only button that stores the position; the messaging and copy buttons do
			// not.
			savePosition();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
			startActivity(Intent.createChooser(intent,
					"Share With Social Media"));
			return;

		} else if (view.getId() == R.id.btn_wp31120) {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent intent1 = new Intent(Intent.ACTION_SEND);
			intent1.setPackage("com.whatsapp");
			intent1.setType("text/plain");
			intent1.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
			startActivity(Intent.createChooser(intent1,
					"Share With Social Media"));
			return;

		} else if (view.getId() == R.id.btn_copy31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboard.setText(statusText.getText());
			Toast.makeText(this.getApplicationContext(),
					"कॉपी हो गए", 2000)
					.show();
			return;

		} else {
			return;
		}

		// Only the back and next branches reach this point, since every other branch returns
		// first.
		showCurrentStatus();
	}

	Button backButton;
	Button nextButton;
	Button shareButton;
	Button copyButton;
	Button whatsappButton;
	TextView statusText;
	ClipboardManager clipboard;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Preference file that holds the saved position under the key Jno_Second.
	 */
	String prefsFileName = "MySharedDataFile3_6";
	Cursor cursor;

	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty. Runs before openDatabase, so it opens the database itself.
	 */
	public void setUpDatabase() {
		database = openOrCreateDatabase("DostiStatus3_6.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are added only when the table is empty, so running onCreate again does not
		// duplicate them.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_3_6);
			for (int row = 0; row < statuses.length; row++) {
				// row + 1 makes ME start at 1, matching position's starting value.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus3_6.db", MODE_PRIVATE, null);
	}

	public void loadSavedPosition() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void initEditor() {
		// A single editor is created here and reused by every savePosition call, so this must run
		// before the first save.
		prefsEditor = prefs.edit();
	}

	public void savePosition() {
		// Stored as text, so position 7 is saved as "7"; commit writes it synchronously before
		// returning.
		prefsEditor.putString("Jno_Second", "" + position);
		prefsEditor.commit();
	}

	/**
	 * Shows the status whose ME is the current position.
	 */
	public void showCurrentStatus() {
		// Bound as a parameter, unlike the concatenated query in onCreate; the cursor from the
		// previous step is replaced here.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}

}
