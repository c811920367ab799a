/*
 * Shows one status text at a time from a local SQLite table that is seeded from a string array,
 * with wrap-around back and next buttons, general sharing, sharing to WhatsApp, clipboard copy,
 * and banner and interstitial ads. onCreate opens the database and fills the table on first run.
 * It then shows the row whose number was saved in SharedPreferences, or the first row the query
 * returns when nothing was saved. The position field is the shared state: the navigation buttons
 * change it, showStatus queries by it, and savePosition stores it under "Jno_Second".
 * prepareContent must run before any query, and initEditor must run before savePosition.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class A_6_1_31120 extends Activity implements OnClickListener {

    private InterstitialAd interstitialAd;
    Button backButton, nextButton, copyButton, shareButton, whatsappButton;
    ClipboardManager clipboard;
    TextView mainTextView, titleTextView;
    Cursor cursor;
    SQLiteDatabase database;
    /**
     * The 1-based ME number of the row on screen, which ranges from 1 to the row count because of
     * how prepareContent numbers the rows.
     */
    int position = 1;
    String prefsFileName = "MySharedDataFile6_1";  // SharedPreferences
    String savedPosition;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;


    /**
     * Queries every row so that callers can read getCount, and leaves the cursor on the first row,
     * which onCreate shows when no position was saved.
     */
    public void queryStatus() {
        cursor = database.rawQuery("SELECT * FROM Dosti_Status"
                , null);
        cursor.moveToFirst();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_back31120:
                queryStatus();
                int k;
                k = cursor.getCount();
                // Wraps backwards: with 20 rows, back from position 1 goes to 20.
                if (position == 1) {
                    position = k;
                } else {
                    position = position - 1;
                }
                showStatus();
                break;
            case R.id.btn_next31120:
                queryStatus();
                int v1 = cursor.getCount();
                position = position + 1;
                // Wraps forwards: with 20 rows, next from 20 gives 21, which is past the count and
                // is reset to 1.
                if (v1 < position) {
                    position = 0;
                    position = position + 1;
                }
                showStatus();
                break;
            case R.id.btn_share31120:
                // Of the three send actions, only share stores the position before another screen
                // opens.
                savePosition();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
                startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
                break;
            case R.id.btn_wp31120:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent sendWp = new Intent(Intent.ACTION_SEND);
                // Limits the send to the app with this package name.
                sendWp.setPackage("com.whatsapp");
                sendWp.setType("text/plain");
                sendWp.putExtra(Intent.EXTRA_TEXT, (String) mainTextView.getText());
                startActivity(Intent.createChooser(sendWp, "Share With Social Media"));
                break;
            case R.id.btn_copy31120:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                clipboard.setText(mainTextView.getText());
                Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // prefs must be set here because initEditor and loadSavedPosition both read it later in
        // onCreate.
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        interstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        interstitialAd.loadAd(adRequest);
        // Banner ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        mAdView.loadAd(adRequestBanner);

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

        // The database must be open before prepareContent creates and seeds the table.
        initDatabase();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        initEditor();
        prepareContent();
        loadSavedPosition();
        String dataJno_Second = prefs.getString("Jno_Second", null);
        // A null value means no position has been saved yet, so the first row is shown and
        // position keeps its initial value of 1.
        if (dataJno_Second == null) {
            queryStatus();


        } else {
            // parseInt rejects anything but digits, so savedPosition must hold digits here.
            position = Integer.parseInt(savedPosition);
            // Restores position from the saved string so that back and next continue from the
            // restored row.
            cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + position + "'"
                    , null);
            cursor.moveToFirst();

        }
        // Column 1 is STATUS, from the table layout ME, STATUS.
        mainTextView.setText(cursor.getString(1));

        //Setting Lable title

        titleTextView.setText(getResources().getString(R.string.a_6_1));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   // Back Hit On Device.
        // Checking the repeat count saves once per press and skips key auto-repeat events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            savePosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initDatabase() {
        database = openOrCreateDatabase("DostiStatus6_1.db", MODE_PRIVATE, null);
    }

    public void initEditor() {
        editor = prefs.edit();
    }

    public void prepareContent() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        // Seeds only an empty table, so the array is copied once and is not duplicated on later
        // launches.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_6_1);
            for (int row = 0; row < statuses.length; row++) {
                // ME is the array index plus 1, so three statuses get ME values 1, 2 and 3.
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadSavedPosition() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    public void savePosition() {
        // Stored as a string because loadSavedPosition reads it with getString and onCreate parses
        // it back with parseInt.
        editor.putString("Jno_Second", "" + position);
        editor.commit();
    }

    public void showStatus() {
        // Binds position as a query argument, then moves to the matching row so that getString(1)
        // reads its STATUS.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
        cursor.moveToFirst();
        mainTextView.setText(cursor.getString(1));
    }

}
