/*
 * Shows one friendship status text at a time from a local SQLite table, which is seeded once from
 * a string-array resource, and lets the user page through it, share it, or copy it. The field
 * position is the shared state: Back and Next wrap it within 1 to the row count, and
 * showCurrentStatus then loads the row whose ME equals it. The position is saved to shared
 * preferences on share and on the back key, and onCreate restores it. Share, app-targeted share
 * and copy each show the interstitial first if it has loaded.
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

public class A_4_5_31120 extends Activity implements View.OnClickListener {

    SQLiteDatabase mydatabase;
    SharedPreferences.Editor editor;
    TextView mainText, titleLabel;
    ClipboardManager clipboard;
    /**
     * Replaced by each query; onCreate and showCurrentStatus leave it on the displayed row.
     */
    Cursor resultSet;
    SharedPreferences prefs;
    /**
     * Raw preference value, null until a position has been saved.
     */
    String savedPosition;
    /**
     * 1-based, matching the ME values that fillDatabase assigns as row + 1.
     */
    int position = 1;
    String prefsFileName = "MySharedDataFile4_5";

    Button nextButton, backButton, whatsappButton, shareButton, copyButton;
    private InterstitialAd interstitialAd;

    // Re-queries all statuses and moves to the first row.
    public void loadAllStatuses() {
        resultSet = mydatabase.rawQuery("SELECT * FROM Dosti_Status", null);
        resultSet.moveToFirst();
    }

    @Override
    public void onClick(View src) {
        // Only the back and next cases break to showCurrentStatus; every other case returns.
        switch (src.getId()) {
            case R.id.btn_back31120:
                // Re-queries only to get the current row count for wrapping.
                loadAllStatuses();
                int count = resultSet.getCount();

                if (position != 1) {
                    position--;
                } else {
                    // Wraps backwards, e.g. position 1 with 20 rows becomes 20.
                    position = count;
                }
                break;
            case R.id.btn_next31120:
                loadAllStatuses();
                int count1 = resultSet.getCount();
                position++;
                // Wraps forwards, e.g. position 20 with 20 rows becomes 21, then 0, then 1.
                if (count1 < position) {
                    position = 0;
                    position++;
                }
                break;
            case R.id.btn_share31120:
                // Only this case saves the position before leaving for the chooser.
                savePosition();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
                startActivity(Intent.createChooser(intent, "Share With Social Media"));
                return;
            case R.id.btn_wp31120:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent intent2 = new Intent(android.content.Intent.ACTION_SEND);
                // Limits the send intent to one installed app's package.
                intent2.setPackage("com.whatsapp");
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
                startActivity(Intent.createChooser(intent2, "Share With Social Media"));
                return;
            case R.id.btn_copy31120:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                // Copies whatever text is currently displayed.
                clipboard.setText(mainText.getText());
                int duration = 2000;
                Toast toast = Toast.makeText(getApplicationContext(), "कॉपी हो गए", duration);
                toast.show();
                return;
            default:
                return;
        }
        showCurrentStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);

        setContentView(R.layout.shayari_master);

        // Loaded now so it may be ready by the first share or copy click; until then isLoaded is
        // false and only a log line is written.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources()
                .getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();

        interstitialAd.loadAd(adRequest);
        AdView adView = (AdView) findViewById(R.id.adView);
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

        // Order matters: the database must be open and the table created before fillDatabase
        // counts its rows, and savedPosition must be read before the check below.
        openDatabase();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        prepareDatabase();
        fillDatabase();
        loadSavedPosition();

        // When this key exists, savedPosition must hold a decimal integer, or parseInt throws.
        if (!(prefs.getString("Jno_Second", null) == null)) {
            position = Integer.parseInt(savedPosition);
            // Restores the saved row and leaves the cursor on it for getString below.
            resultSet = mydatabase.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + position + "'", null);
            resultSet.moveToFirst();
        } else {
            // No saved position: shows the first row while position stays 1.
            loadAllStatuses();
        }

        // Column 1 is STATUS because the table is (ME, STATUS) and the query selects all columns.
        mainText.setText(resultSet.getString(1));
        titleLabel.setText(getResources().getString(R.string.a_4_5));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 saves once per press; super still handles back, so the activity closes
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            savePosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDatabase() {
        // Creates the database file on first run.
        mydatabase = openOrCreateDatabase("DostiStatus4_5.db", MODE_PRIVATE, null);
    }

    public void prepareDatabase() {
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
    }

    public void fillDatabase() {
        // Seeds only an empty table, so the array is inserted once per database file; an array of
        // 3 entries gives rows with ME 1, 2 and 3.
        if (DatabaseUtils.queryNumEntries(mydatabase, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_4_5);
            for (int row = 0; row < statuses.length; row++) {
                mydatabase.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadSavedPosition() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    public void savePosition() {
        editor = prefs.edit();
        // Stored as a decimal string so onCreate can parse it back with parseInt.
        editor.putString("Jno_Second", "" + position);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void showCurrentStatus() {
        // The position is bound as a text argument and matched against ME.
        resultSet = mydatabase.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
        resultSet.moveToFirst();
        mainText.setText(resultSet.getString(1));
    }

}
