/*
 * Shows one text row at a time from a local SQLite table Dosti_Status, which is filled from a
 * string array on the first run. The user can step back or forward with wraparound, share the
 * text, send it to WhatsApp, or copy it. onCreate builds the views, opens the database and
 * restores the last row number stored under "Jno_Second". onClick changes position, and showStatus
 * then reloads the row whose ME equals position. saveState writes position back to preferences, so
 * the next launch resumes on that row; it relies on initPreferences having set prefsEditor first.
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

public class A_3_1_31120 extends Activity implements View.OnClickListener {
    Button backButton;
    Button copyButton;
    ClipboardManager clipboardManager;
    SQLiteDatabase database;
    Cursor cursor;
    Button nextButton;
    /**
     * One-based row number that matches the ME values written by initDatabase; onClick keeps it
     * within 1 to the row count.
     */
    int position = 1;
    TextView mainTextView;
    TextView titleTextView;
    String savedPosition;
    Button shareButton;
    SharedPreferences prefs;
    String prefsFileName = "MySharedDataFile3_1";
    SharedPreferences.Editor prefsEditor;
    Button whatsappButton;
    private InterstitialAd interstitialAd;

    /**
     * Replaces the previous cursor with a full-table query. onClick calls it only to read getCount
     * for the wraparound bounds.
     */
    public void queryDostiStatus() {
        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent;
        if (v.getId() == R.id.btn_back31120) {
            queryDostiStatus();
            // Example: with 20 rows, pressing back at position 1 jumps to 20.
            int numRows = cursor.getCount();
            // wrap around to the last row when stepping back from the first one
            if (position == 1) {
                position = numRows;
            } else {
                position = position - 1;
            }
        } else if (v.getId() == R.id.btn_next31120) {
            queryDostiStatus();
            int numRows = cursor.getCount();
            // Example: with 20 rows, pressing next at 20 gives 21, which exceeds 20, so position
            // resets to 1.
            position = position + 1;
            // wrap around to the first row after the last one
            if (numRows < position) {
                // Together with the increment below, this sets position to 1.
                position = 0;
                position++;
            }
        } else if (v.getId() == R.id.btn_share31120) {
            // Only this branch saves position before leaving; the WhatsApp and copy branches do
            // not.
            saveState();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
            startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
            // Returning here skips showStatus, because sharing does not change position.
            return;
        } else if (v.getId() == R.id.btn_wp31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
            startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
            return;
        } else if (v.getId() == R.id.btn_copy31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            clipboardManager.setText(mainTextView.getText());
            Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
            return;
        } else {
            // Clicks from any other view do nothing.
            return;
        }
        // Reached only after the back or next branch, to display the new position.
        showStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // prefs must exist before initPreferences and readSavedPosition, which both read it.
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();

        interstitialAd.loadAd(adRequest);

        //AdView
        AdView adView1 = (AdView) this.findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        adView1.loadAd(request);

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
        mainTextView = (TextView) findViewById(R.id.main_SS31120);
        titleTextView = (TextView) findViewById(R.id.title_lable31120);
        // Must run before the queries below, because it creates and seeds the table they read.
        initDatabase();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initPreferences();

        readSavedPosition();

        restoreState();
        // Without a saved key, the screen starts on the first row the full query returns.
        if (prefs.getString("Jno_Second", null) == null) {
            queryDostiStatus();
        } else {
            // savedPosition must hold a decimal integer, or parseInt throws.
            position = Integer.parseInt(savedPosition);
            // A saved number selects the row whose ME matches it.
            cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + position + "'", null);
            cursor.moveToFirst();
        }
        // Column index 1 is STATUS, from the table layout (ME INTEGER, STATUS TEXT).
        mainTextView.setText(cursor.getString(1));
        titleTextView.setText(getResources().getString(R.string.a_3_1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Checking for a repeat count of zero means only the first event of a press saves, not the
        // auto-repeats while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            saveState();
        }
        // Passing the event to the superclass keeps the default back behaviour after saving.
        return super.onKeyDown(keyCode, event);
    }

    public void initDatabase() {
        database = openOrCreateDatabase("DostiStatus3_1.db", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        // Seeding only when the table is empty stops reopening the screen from adding duplicate
        // rows. Example: an array of 3 strings becomes rows with ME 1, 2 and 3.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_3_1);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void initPreferences() {
        prefsEditor = prefs.edit();
    }

    public void readSavedPosition() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    public void restoreState() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    public void saveState() {
        // Stored as a decimal string, which onCreate reads back with parseInt.
        prefsEditor.putString("Jno_Second", "" + position);
        // commit writes synchronously, so the value is stored before the share chooser starts.
        prefsEditor.commit();
    }

    public void showStatus() {
        // Uses a bound parameter for ME; a row exists only while position stays within 1 to the
        // seeded row count.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
        cursor.moveToFirst();
        mainTextView.setText(cursor.getString(1));
    }

}
