/*
 * Shows one status at a time from a local SQLite table, lets the user step forward and back
 * through them, and share or copy the text on screen. onCreate fills the table on first use,
 * restores the saved index from shared preferences and shows that row. onClick moves the index
 * field and then calls showStatus, which reads the row whose ME equals it. savePosition writes the
 * index back, so a later launch resumes at that status. Each query replaces the cursor field.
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

public class A_1_1_31120 extends Activity implements View.OnClickListener {

	Button nextButton, backButton, shareButton, whatsappButton, copyButton;
	TextView mainText, titleLabel;
	ClipboardManager clipboard;
	SQLiteDatabase database;
	String savedId;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * One-based position that matches the ME column, which initDatabase numbers from 1 to N.
	 */
	int index = 1;
	String prefsFileName="MySharedDataFile1_1";
	private InterstitialAd interstitialAd;
	Cursor cursor;


	/**
	 * Queries every row so that onClick can use getCount as the upper bound for index; moveToFirst
	 * lets onCreate's first-run path read the first status.
	 */
	public void queryStatuses(){
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	public void onClick(View v) {


		if (v.getId() == R.id.btn_next31120) {

			queryStatuses();
			// Wrap around to the first status after the last one
			if (cursor.getCount() < ++index)
				index = 1;

		} else if (v.getId() == R.id.btn_back31120) {

			queryStatuses();
			// Stepping back from 1 wraps to the last ME; with 40 rows, index 1 becomes 40 and
			// index 5 becomes 4.
			index = (index != 1 ? index - 1 : cursor.getCount());

		} else if (v.getId() == R.id.btn_share31120) {
			// Stores the index before the chooser opens, so the position is kept if the activity
			// is later destroyed.
			savePosition();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
			return;

		} else if (v.getId() == R.id.btn_wp31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// setPackage limits the send to that single app package.
			sendIntent.setPackage("com.whatsapp");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
			return;

		} else if (v.getId() == R.id.btn_copy31120) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			clipboard.setText(mainText.getText());
			Toast.makeText(getApplicationContext(),"कॉपी हो गए",2000).show();
			return;

		} else {
			// Clicks from any other view return without changing the shown status.
			return;
		}
		// Only the next and back branches reach this point, after they have updated index.
		showStatus();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs = getSharedPreferences(prefsFileName,
				MODE_PRIVATE);

		setContentView(R.layout.shayari_master);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

		AdRequest adRequestInterstitial = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("") // Test Device
				.build();
		interstitialAd.loadAd(adRequestInterstitial);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());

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
		// initDatabase must run before any query because it creates and fills the table;
		// openDatabase then reopens the same file and replaces the database field.
		initDatabase();
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		openDatabase();
		initEditor();

		// Fills savedId, which the else branch below parses.
		loadSavedPosition();

		// With no Jno_Second key the first row is shown; otherwise the saved value becomes index
		// and the row with that ME is loaded.
		if (prefs.getString("Jno_Second", null) == null) {
			queryStatuses();
		}else {
			index = Integer.parseInt(savedId);
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+index+"'",null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, because the table is created with ME first and STATUS second.
		mainText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_1_1));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Saves only on the first back press; held-key repeats are skipped by the repeat-count
			// check.
			savePosition();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Creates this screen's own Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty. Runs before openDatabase, so it opens the database itself.
	 */
	public void initDatabase() {
		database = openOrCreateDatabase("DostiStatus1_1.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Fills the table only while it is empty, so later launches neither duplicate nor reload
		// the rows.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_1_1);
			for (int row = 0; row < statuses.length; row++) {
				// row + 1 makes ME start at 1, matching the range of index.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus1_1.db", MODE_PRIVATE, null);
	}

	public void initEditor() {
		editor = prefs.edit();
	}

	public void loadSavedPosition() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void savePosition() {
		// Stored as text; onCreate turns it back into an int with Integer.parseInt.
		editor.putString("Jno_Second", "" + index);
		editor.commit();
	}

	/**
	 * Shows the status whose ME is the current index.
	 */
	public void showStatus() {
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + index });
		cursor.moveToFirst();
		// Relies on index staying within 1..getCount, which the wrap logic in onClick keeps, so
		// that a matching row exists.
		mainText.setText(cursor.getString(1));
	}

}
