/*
 * Shows one friendship status at a time from a local SQLite table and lets the user page through
 * it, share it, send it to WhatsApp or copy it, while loading banner and interstitial ads.
 * onCreate seeds the table on first run, reads the saved position from shared preferences and
 * shows that row or the first row. Back and next re-query the whole table to get the row count,
 * move the 1-based position with wrap-around, then fetch the row whose ME equals it. The position
 * is written to preferences on share and on the first back-key press, so the next launch resumes
 * there.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_5_1_31120 extends Activity implements View.OnClickListener {

	SQLiteDatabase database;
	Cursor cursor;

	Button shareButton;
	Button whatsappButton;
	Button copyButton;

	ClipboardManager clipboardManager;
	Button backButton;

	Button nextButton;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	TextView shayariText;
	TextView titleLabel;

	/**
	 * 1-based index matched against the ME column, which createDatabase fills with 1 to n, so
	 * valid values run from 1 to the row count.
	 */
	int position = 1;
	/**
	 * Raw preference string; it stays null when no position has been saved.
	 */
	String savedId = null;
	String prefsName = "MySharedDataFile5_1";
	private InterstitialAd interstitialAd;

	/**
	 * Loads every row so callers can read the row count from the cursor; onCreate also uses it to
	 * show the first row.
	 */
	public void queryStatus() {
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back31120) {
			queryStatus();
			// wrap around to the last status when going back from the first
			if (position == 1) {
				// Wraps backwards: with 50 rows, pressing back at 1 moves to 50.
				position = cursor.getCount();
			} else {
				position--;
			}
			showCurrentStatus();
		} else if (v.getId() == R.id.btn_next31120) {
			queryStatus();
			int totalOfShayari = cursor.getCount();
			position++;
			// Wraps forwards: with 50 rows, next from 50 gives 51, which is over the count, so the
			// position ends at 1.
			if (totalOfShayari < position) {
				position = 0;
				position++;
			}
			showCurrentStatus();
		} else if (v.getId() == R.id.btn_share31120) {
			// Of the share actions only this one stores the position; WhatsApp and copy do not.
			savePosition();
			// The share goes ahead whether or not an interstitial has loaded; a missing ad is only
			// logged.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					(String) shayariText.getText());
			startActivity(Intent.createChooser(shareIntent,
					"Share With Social Media"));
		} else if (v.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			// Limits the send intent to the WhatsApp package instead of any app that handles plain
			// text.
			shareIntent.setPackage("com.whatsapp");
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					(String) shayariText.getText());
			startActivity(Intent.createChooser(shareIntent,
					"Share With Social Media"));
		} else if (v.getId() == R.id.btn_copy31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboardManager.setText(shayariText.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		setContentView(R.layout.shayari_master);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();

		interstitialAd.loadAd(adRequest);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();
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
		titleLabel = (TextView) findViewById(R.id.title_lable31120);
		startButtonAnimations();
		// Create clipboard object
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// Order matters: the table must exist and be seeded before any query, and savedId must be
		// read before the branch below parses it.
		createDatabase();
		loadSavedPosition();
		openDatabase();

		// resume at the saved status if there is one
		if (prefs.getString("Jno_Second", null) == null) {
			queryStatus();
		} else {
			// Values come from savePosition, which writes the position as decimal digits, so
			// parseInt receives a number.
			position = Integer.parseInt(savedId);
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"
					+ position + "'", null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, the second column in the CREATE TABLE statement.
		shayariText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_5_1));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves only on the first back press, not on auto-repeat events, then lets the default
		// handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			savePosition();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startButtonAnimations() {
		Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		backButton.startAnimation(fadeIn);
		nextButton.startAnimation(fadeIn);
		shareButton.startAnimation(fadeIn);
		whatsappButton.startAnimation(fadeIn);
		copyButton.startAnimation(fadeIn);
	}

	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in when it is empty. Runs
	 * before openDatabase, so it opens the database itself.
	 */
	public void createDatabase() {
		database = openOrCreateDatabase("DostiStatus5_1.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeding only when the table is empty keeps later launches from inserting the statuses
		// again.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_5_1);
			for (int row = 0; row < statuses.length; row++) {
				// ME is row + 1 so the first status gets 1, matching the starting value of
				// position.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadSavedPosition() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void openDatabase() {
		// Reopens the same file that createDatabase opened and replaces the field's handle.
		database = openOrCreateDatabase("DostiStatus5_1.db", MODE_PRIVATE, null);
	}

	public void savePosition() {
		prefsEditor = prefs.edit();
		prefsEditor.putString("Jno_Second", "" + position);
		// commit writes synchronously, so the position is stored before the share chooser or
		// activity exit happens.
		prefsEditor.commit();
	}

	public void showCurrentStatus() {
		// Binds position as a query argument; the cursor is positioned on the single matching row
		// before its text is shown.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		shayariText.setText(cursor.getString(1));
	}

}
