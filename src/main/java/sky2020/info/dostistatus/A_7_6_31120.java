/*
 * Shows short status texts from a local SQLite table one at a time, lets the user step forward and
 * back through them, and share, send to WhatsApp or copy the text on screen. onCreate fills the
 * table from a string-array resource on first run, then reopens at the row whose ME value was last
 * saved in SharedPreferences. The field position holds the ME value of the row on screen. Each
 * navigation click re-queries the table to learn its row count, and showStatus then loads the row
 * for position. The share button and the back key store position for the next launch.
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

public class A_7_6_31120 extends Activity implements View.OnClickListener {
	private InterstitialAd interstitialAd;
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * ME values start at 1 because createDatabase inserts row index plus one, so position 1 is the
	 * first status.
	 */
	int position = 1;
	String savedId, prefsFileName = "MySharedDataFile7_6";
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Button nextButton, backButton, shareButton, whatsappButton, copyButton;
	TextView mainText, titleLabel;
	ClipboardManager clipboard;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_next31120) {
			queryAll();
			// Wraps from the last row to the first: with 10 rows and position 10, 10 < 11 sets
			// position to 0, and the increment makes it 1.
			if (cursor.getCount() < position + 1) {
				position = 0;
			}
			position++;
			showStatus();
		} else if (v.getId() == R.id.btn_back31120) {
			queryAll();
			// Going back from the first row jumps to the last, so with 10 rows position becomes
			// 10.
			if (position == 1) {
				position = cursor.getCount();
			} else {
				position--;
			}
			showStatus();
		} else if (v.getId() == R.id.btn_share31120) {
			// Only this branch and the back key store position; the WhatsApp and copy branches
			// leave the saved value unchanged.
			savePosition();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain"); 
			// The cast relies on the TextView returning a String, which holds here because every
			// setText call passes a String from the cursor.
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(sendIntent,
					"Share With Social Media"));
		} else if (v.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			// Restricting the intent to the WhatsApp package means the chooser lists only that
			// app's targets.
			sendIntent.setPackage("com.whatsapp");
			startActivity(Intent.createChooser(sendIntent,
					"Share With Social Media"));
		} else if (v.getId() == R.id.btn_copy31120) {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// prefs must be set before initEditor and loadSavedId, which both read it.
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);

		setContentView(R.layout.shayari_master);

		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_interstitial));

		// The interstitial is requested once in onCreate, so each button checks isLoaded before
		// show and logs instead when no ad is ready.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		this.interstitialAd.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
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
		mainText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);

		initEditor();

		clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// createDatabase must run first so the table exists and is seeded before any query below.
		createDatabase();
		openDatabase();
		loadSavedId();

		// Resume from the saved record if one was stored, otherwise start at the first
		if (prefs.getString("Jno_Second", null) == null) {
			queryAll();
		} else {
			// The saved value was written as the decimal text of position, so parsing it gives
			// back the same ME number.
			position = Integer.parseInt(savedId);
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"
					+ position + "'", null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, since the table is created with ME first and STATUS second.
		mainText.setText(cursor.getString(1));

		titleLabel.setText(getResources().getString(R.string.a_7_6));

	}

	/**
	 * Navigation calls this mainly to refresh the cursor so that getCount reflects the current row
	 * total.
	 */
	public void queryAll() {
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 saves only on the first key-down event of a press, not on
		// auto-repeats while the key is held.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			savePosition();
		}

		return super.onKeyDown(keyCode, event);
	}

	public void initEditor() {
		prefsEditor = prefs.edit();
	}

	/**
	 * Runs before openDatabase, so it opens the database itself.
	 */
	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus7_6.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeding happens only when the table is empty, so later launches keep the existing rows
		// and do not duplicate them.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_7_6);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus7_6.db", MODE_PRIVATE, null);
	}

	public void loadSavedId() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void savePosition() {
		// commit writes the value synchronously before the back key's default handling finishes
		// the activity.
		prefsEditor.putString("Jno_Second", "" + position);
		prefsEditor.commit();
	}

	public void showStatus() {
		// The bound argument matches the stored INTEGER through SQLite's type affinity, so "3"
		// finds the row with ME 3.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
}
