/*
 * Shows statuses from a local SQLite table one at a time, with wrap-around previous and next
 * buttons, sharing, copying to the clipboard, and banner and interstitial ads. onCreate opens the
 * database, creates the table and fills it from a string array on first run, then either restores
 * the saved position from preferences or starts at the first row. Each navigation click re-queries
 * the table to learn the row count, moves position, and showStatus fetches the row whose ME equals
 * position. The db, csr and position fields are shared by all these steps, and position is written
 * back to preferences on share or on Back.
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

// Shows one status at a time with previous and next navigation, share, WhatsApp
// and copy actions, and an interstitial ad.
public class A_7_3_31120 extends Activity implements View.OnClickListener {
	Button back, next, share, wp, copy;

	TextView tv_shayariLines, tv_title;

	ClipboardManager clipboard;

	SQLiteDatabase db;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Raw preference string read by loadPosition; it is null when no position has been saved yet.
	 */
	String savedPosition;
	private InterstitialAd interstitial;
	/**
	 * One-based id matched against the ME column; rows are seeded with ME equal to array index
	 * plus one, so valid values run from 1 to the row count.
	 */
	int position = 1;

	Cursor csr;

	String prefsFileName = "MySharedDataFile7_3";

	/**
	 * Leaves csr on the first row of the whole table; the click handlers use it only for getCount,
	 * while onCreate reads the status text from that first row.
	 */
	public void queryStatuses() {

		csr = db.rawQuery("SELECT * FROM Dosti_Status", null);

		csr.moveToFirst();

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_back31120) {
			queryStatuses();
			int lastRecord = csr.getCount();
			// Back wraps around: with 5 rows, position 1 becomes 5 and position 3 becomes 2.
			position = position == 1 ? lastRecord : position - 1;
			showStatus();
		} else if (v.getId() == R.id.btn_next31120) {
			queryStatuses();
			int lastRecord = csr.getCount();
			this.position++;

			// wrap around to the first record after the last one
			if (lastRecord < position) {

				// With 5 rows, Next from 5 makes position 6, which exceeds the count, so it ends
				// up at 1.
				position = 0;
				position++;

			}
			showStatus();

		} else if (v.getId() == R.id.btn_share31120) {

			// Of the click actions, only share saves the position before leaving the screen.
			savePosition();
			// The interstitial is shown only if it has finished loading; otherwise the failure is
			// logged and the action goes ahead anyway.
			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, (String) tv_shayariLines.getText());
			startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));

		} else if (v.getId() == R.id.btn_wp31120) {

			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
			// Restricting the package sends the text only to that app, still wrapped in a chooser.
			whatsAppIntent.setPackage("com.whatsapp");
			whatsAppIntent.setType("text/plain");
			whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, (String) tv_shayariLines.getText());
			startActivity(Intent.createChooser(whatsAppIntent, "Share With Social Media"));

		} else if (v.getId() == R.id.btn_copy31120) {

			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			clipboard.setText(tv_shayariLines.getText());
			Toast.makeText(getApplicationContext(),
					"कॉपी हो गए", 2000).show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Preferences are fetched first because initEditor, loadPosition and the saved-position
		// check below all read pref.
		pref = getSharedPreferences(prefsFileName, MODE_PRIVATE);

		setContentView(R.layout.shayari_master);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest kuchaRequest = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();

		interstitial.loadAd(kuchaRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		adView.loadAd(adRequest);

		back = (Button) findViewById(R.id.btn_back31120);
		back.bringToFront();
		back.setOnClickListener(this);

		next = (Button) findViewById(R.id.btn_next31120);
		next.bringToFront();
		next.setOnClickListener(this);

		share = (Button) findViewById(R.id.btn_share31120);
		share.bringToFront();
		share.setOnClickListener(this);

		wp = (Button) findViewById(R.id.btn_wp31120);
		wp.bringToFront();
		wp.setOnClickListener(this);

		copy = (Button) findViewById(R.id.btn_copy31120);
		copy.bringToFront();
		copy.setOnClickListener(this);

		tv_shayariLines = (TextView) findViewById(R.id.main_SS31120);
		tv_title = (TextView) findViewById(R.id.title_lable31120);

		// The database must be set up before queryStatuses() or the saved-position query uses db.
		setUpDatabase();

		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		prepareData();

		initEditor();
		loadPosition();

		// With no saved key, the screen starts at the first row; otherwise the saved number
		// selects the matching ME row.
		if (pref.getString("Jno_Second", null) == null) {
			queryStatuses();
		} else {
			position = Integer.parseInt(savedPosition);
			csr = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"
					+ position + "'", null);

			csr.moveToFirst();
		}
		// Column 1 is STATUS, given the table layout (ME, STATUS); this needs the cursor on a real
		// row.
		tv_shayariLines.setText(csr.getString(1));
		tv_title.setText(getResources().getString(R.string.a_7_3));

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Checking the repeat count saves the position once per press, not on auto-repeat; super
		// still runs the normal Back handling.
		if (keycode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			savePosition();
		}

		return super.onKeyDown(keycode, event);
	}

	public void setUpDatabase() {
		db = openOrCreateDatabase("DostiStatus7_3.db", MODE_PRIVATE, null);
	}

	public void prepareData() {
		db.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only when the table is empty, so later launches reuse the stored rows
		// instead of adding duplicates.
		if (DatabaseUtils.queryNumEntries(db, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_7_3);
			for (int row = 0; row < statuses.length; row++) {
				db.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void initEditor() {
		editor = pref.edit();
	}

	public void loadPosition() {
		savedPosition = pref.getString("Jno_Second", null);
	}

	public void savePosition() {
		// Stored as text and turned back into a number with Integer.parseInt in onCreate.
		editor.putString("Jno_Second", "" + position);
		editor.commit();
	}

	public void showStatus() {
		// Binding position as a parameter selects the row with that ME value; moveToFirst takes
		// the first match.
		csr = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		csr.moveToFirst();
		tv_shayariLines.setText(csr.getString(1));
	}
}
