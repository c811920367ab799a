/*
 * Shows friendship statuses from a local SQLite table one at a time, with buttons to step backward
 * or forward with wraparound, share the text, share it to one fixed app, or copy it. On first run
 * the table is seeded from a string resource array, with 1-based numbers in the ME column. The
 * number of the shown row lives in currentJono. It is saved to shared preferences when sharing and
 * on the back key, and onCreate restores it. Navigation calls loadStatus only to get the row
 * count, then showStatus fetches the row by number. Before sharing or copying, an interstitial ad
 * is shown if one has loaded.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_4_6_31120 extends Activity implements OnClickListener {

    private InterstitialAd interstitialAd;

    /**
     * The ME value of the status on screen. It starts at 1 and navigation keeps it between 1 and
     * the row count.
     */
    int currentJono = 1;

    SQLiteDatabase database;
    Cursor cursor;

    TextView mainTextView;
    TextView titleTextView;

    Button backButton;
    Button nextButton;
    Button shareButton;
    Button waButton;
    Button copyButton;

    SharedPreferences prefs;
    Editor editor;
    /**
     * Preferences file in which the key "Jno_Second" holds currentJono as a string.
     */
    String prefsFileName = "MySharedDataFile4_6";
    String savedJno;

    ClipboardManager clipboard;

    /**
     * Queries every row and moves the cursor to the first row, so onCreate can read row 1 from it.
     * The back and next buttons use only its getCount.
     */
    public void loadStatus() {

        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }

    @Override
    public void onClick(View v) {

        // Back wraps around. With 5 rows, 1 goes to 5 and 3 goes to 2.
        if (v.getId() == R.id.btn_back31120) {

            loadStatus();
            int jno = cursor.getCount();

            if (currentJono == 1) {
                currentJono = jno;
            } else {
                --currentJono;
            }

        } else if (v.getId() == R.id.btn_next31120) {

            loadStatus();
            int jno = cursor.getCount();

            // The pre-increment moves forward before the check. With 5 rows at 5, ++ gives 6, and
            // 5 >= 6 is false, so the number is set to 0 and then raised to 1.
            if (jno >= (++currentJono)) {
                // Jump to the Next Record
            } else {
                currentJono = 0;
                ++currentJono; // Jump to the First Record
            }

        } else if (v.getId() == R.id.btn_share31120) {

            // Saves the position before the chooser opens, so a later onCreate resumes at this
            // status.
            saveCurrentId();

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
            startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
            return;

        } else if (v.getId() == R.id.btn_wp31120) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Limits the intent to a single package, so the chooser lists only that app's targets.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
            startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
            return;

        } else if (v.getId() == R.id.btn_copy31120) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
			
			// For Copy The Status
            clipboard.setText(mainTextView.getText());
            Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
            return;

        } else {
            // Only back and next fall through to showStatus. Other ids leave the screen unchanged.
            return;
        }
		// for Next and Back Button
        showStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must be set before loadSavedId and the check below read from it.
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();

        interstitialAd.loadAd(adRequest);

        // for Banner Ad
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

        waButton = (Button) findViewById(R.id.btn_wp31120);
        waButton.bringToFront();
        waButton.setOnClickListener(this);

        copyButton = (Button) findViewById(R.id.btn_copy31120);
        copyButton.bringToFront();
        copyButton.setOnClickListener(this);

        mainTextView = (TextView) findViewById(R.id.main_SS31120);
        titleTextView = (TextView) findViewById(R.id.title_lable31120);

        lockPortrait();
        clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

        // The table has to be created and seeded before loadSavedId leads to any query against it.
        openDatabase();
        insertDefaultStatuses();

        loadSavedId();

        // A missing key means no saved position, so row 1 is shown with currentJono still at its
        // initial 1.
        if (prefs.getString("Jno_Second", null) == null) {
            loadStatus();

        } else {

            // savedJno is the string written by saveCurrentId, for example "7".
            currentJono = Integer.parseInt(savedJno);
            cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+ currentJono + "'", null);
            cursor.moveToFirst();

        }
        // Column 1 is STATUS, because the table is created as (ME, STATUS).
        mainTextView.setText(cursor.getString(1));
        titleTextView.setText(getResources().getString(R.string.a_4_6));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Saves only on the first back-key event, not on auto-repeats. The super call then does
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            saveCurrentId();

        }
        return super.onKeyDown(keyCode, event);
    }

    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void openDatabase() {
        database = openOrCreateDatabase("DostiStatus4_6.db", MODE_PRIVATE, null);
    }

    public void insertDefaultStatuses() {
        // Seeds only when the table is empty, so later launches do not duplicate rows. The first
        // array string gets ME 1, the second gets 2, and so on.
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_4_6);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadSavedId() {
        savedJno = prefs.getString("Jno_Second", null);
    }

    public void saveCurrentId() {
        editor = prefs.edit();
        // Stored as a decimal string, which onCreate later parses with Integer.parseInt.
        editor.putString("Jno_Second", "" + currentJono);
        editor.commit();
    }

    public void showStatus() {
        // The number is bound as text. Because ME is an INTEGER column, SQLite applies integer
        // affinity and matches "3" to the row with ME 3.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentJono });
        cursor.moveToFirst();
        mainTextView.setText(cursor.getString(1));
    }

}
