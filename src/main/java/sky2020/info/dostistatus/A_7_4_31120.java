/*
 * Shows one status text at a time from a local SQLite table and lets the user step through it,
 * share it or copy it, while banner and interstitial ads are loaded alongside. On first run
 * onCreate creates the table and fills it from a string-array resource, numbering the rows from 1
 * in the ME column. The next and back buttons move currentIndex around that numbering with
 * wrap-around, and showCurrentShayari re-queries the row for the new index. The index is stored as
 * a string in shared preferences when sharing or pressing Back, and onCreate reads it back to
 * reopen the same row. onCreate must get the preferences before initState reads them, and must run
 * prepareDatabase before any query.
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

public class A_7_4_31120 extends Activity implements View.OnClickListener {

    /**
     * A 1-based row number that matches the ME column, so valid values run from 1 to the row
     * count.
     */
    int currentIndex = 1;
    private InterstitialAd interstitialAd;

    Button backButton, nextButton, shareButton, whatsAppButton, copyButton;
    ClipboardManager clipboardManager;
    String savedId;
    Cursor cursor;
    SQLiteDatabase database;
    TextView shayariText, titleLabel;
    SharedPreferences.Editor preferencesEditor;
    SharedPreferences preferences;
    String preferencesFileName = "MySharedDataFile7_4";

    /**
     * Runs the full query again so that callers can read getCount as the total number of rows.
     */
    public void loadCursor() {
        cursor = database.rawQuery(
                "SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }

    public void onClick(View v) {
        // Next wraps around: with 10 rows, an index of 10 becomes 11, which exceeds the count, so
        // it is reset to 0 and then incremented to 1.
        if (v.getId() == R.id.btn_next31120) {
            loadCursor();
            int count = cursor.getCount();
            currentIndex++;
            if (count < currentIndex) {
                currentIndex = 0;
                currentIndex++;
            }
            showCurrentShayari();

        } else if (v.getId() == R.id.btn_back31120) {
            loadCursor();
            int count = cursor.getCount();
            // Back wraps the other way: from index 1 it jumps to the last row, for example 10 when
            // there are 10 rows.
            if (currentIndex != 1) {
                currentIndex--;
            } else {
                currentIndex = count;
            }
            showCurrentShayari();

        } else if (v.getId() == R.id.btn_share31120) {
            // Only this share path saves the position; the other share path and copy do not.
            saveCurrentPosition();
            //for Showing the ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_TEXT, (String) shayariText.getText());
            startActivity(Intent.createChooser(i, "Share With Social Media"));
        } else if (v.getId() == R.id.btn_wp31120) {
            //for Showing the ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Limits the send intent to a single fixed package instead of every app that accepts
            // text.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, (String) shayariText.getText());
	        startActivity(Intent.createChooser(waIntent, "Share With Social Media"));
        } else if (v.getId() == R.id.btn_copy31120) {
            //for Showing the ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            clipboardManager.setText(shayariText.getText());
            Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
        }
    }

    /**
     * Saves the position before the default handling closes the activity; the repeat-count check
     * keeps a held key from saving again.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            saveCurrentPosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must be assigned here, before initState reads the saved index further down.
        preferences = getSharedPreferences(preferencesFileName, MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        //for Ads
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        // Create ad request.
        AdRequest interstitialAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice
                ("")
                .build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(interstitialAdRequest);

        //for banner ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest);

        backButton = (Button) findViewById(R.id.btn_back31120);
        backButton.bringToFront();
        backButton.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_next31120);
        nextButton.bringToFront();
        nextButton.setOnClickListener(this);

        shareButton = (Button) findViewById(R.id.btn_share31120);
        shareButton.bringToFront();
        shareButton.setOnClickListener(this);

        whatsAppButton = (Button) findViewById(R.id.btn_wp31120);
        whatsAppButton.bringToFront();
        whatsAppButton.setOnClickListener(this);

        copyButton = (Button) findViewById(R.id.btn_copy31120);
        copyButton.bringToFront();
        copyButton.setOnClickListener(this);

        shayariText = (TextView) findViewById(R.id.main_SS31120);
        titleLabel = (TextView) findViewById(R.id.title_lable31120);

        initState();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initDatabase();
        prepareDatabase();
        initPreferences();
        // With no saved index the first row is shown; otherwise the saved string is parsed and
        // only that row is fetched. saveCurrentPosition writes only the decimal digits of an int,
        // so the parse gets well-formed input.
        if (preferences.getString("Jno_Second", null) == null) {
            loadCursor();
        } else {
            currentIndex = Integer.parseInt(savedId);
            cursor = database.rawQuery(
                    "SELECT * FROM Dosti_Status WHERE " +
                            "ME" + "=" + "'" + currentIndex + "'", null);
            cursor.moveToFirst();
        }
        // Column 1 is STATUS, because the table is created with columns in the order ME, STATUS.
        shayariText.setText(cursor.getString(1));
        titleLabel.setText(getResources().getString(R.string.a_7_4));
    }


    public void initState() {
        savedId = preferences.getString("Jno_Second", null);
    }

    public void initDatabase() {
        database = openOrCreateDatabase("DostiStatus7_4.db", MODE_PRIVATE, null);
    }

    public void prepareDatabase() {
        // Seeding runs only while the table is empty, so rows are inserted once per database file.
        // Array element 0 gets ME 1, which keeps ME contiguous from 1 to the row count, the range
        // the navigation relies on.
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_7_4);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    /**
     * Must run before saveCurrentPosition, which uses this editor.
     */
    public void initPreferences() {
        preferencesEditor = preferences.edit();
    }

    /**
     * commit writes synchronously, so the value is stored before the activity goes away.
     */
    public void saveCurrentPosition() {
        preferencesEditor.putString("Jno_Second", "" + currentIndex);
        preferencesEditor.commit();
    }

    public void showCurrentShayari() {
        // Binds the index as a query argument and selects the single row whose ME equals
        // currentIndex.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
        cursor.moveToFirst();
        shayariText.setText(cursor.getString(1));
    }
}
