/*
 * Shows one text status at a time from a local SQLite table, with back and next buttons that wrap
 * around, and buttons that share, send to one app, or copy the shown text. onCreate opens the
 * database, creates the table, fills it from a string array on first run, and then restores the
 * last viewed record from shared preferences. The field position is the 1-based ME key used by
 * navigation, display and saving. The position is saved when the share button or the back key is
 * pressed.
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

public class A_5_2_31120 extends Activity implements View.OnClickListener {

    Button backButton, nextButton, shareButton, whatsappButton, copyButton;
    ClipboardManager clipboardManager;
    Cursor cursor;
    SharedPreferences.Editor editor;
    TextView statusText, titleText;
    SharedPreferences preferences;
    SQLiteDatabase database;
    String savedId;
    private InterstitialAd interstitialAd;
    /**
     * 1-based record number matching the ME column; it starts at 1 until a saved value is
     * restored.
     */
    int position = 1;
    String prefsFileName = "MySharedDataFile5_2";

    /**
     * Rereads every row. The navigation handlers call this only to get the row count for the
     * wrap-around bounds.
     */
    public void reloadCursor() {
        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }

    @Override
    public void onClick(View v) {
        // Because loadDefaults numbers ME from 1 to N with no gaps, the row count equals the
        // highest ME.
        int last_pos;

        if (v.getId() == R.id.btn_back31120) {
            reloadCursor();
            last_pos = cursor.getCount();

            // going back from the first record wraps around to the last one
            if (position == 1) {
                // With 30 rows, pressing back at record 1 gives record 30.
                position = last_pos;
            } else {
                position = position - 1;
            }
            showStatus();
        } else if (v.getId() == R.id.btn_next31120) {

            reloadCursor();
            last_pos = cursor.getCount();

            position = position + 1;

            // going past the last record wraps around to the first one
            if (last_pos < position) {
                // This line and the next set position to 1. With 30 rows, pressing next at 30
                // gives 31, which is above 30, so it wraps to 1.
                position = 0;
                position = position + 1;
            }
            showStatus();
        } else if (v.getId() == R.id.btn_share31120) {
            // Only this branch and the back key save the position; the other two sharing buttons
            // do not.
            savePosition();

            // The interstitial is shown only if it has finished loading; otherwise a log line is
            // written and sharing goes ahead anyway.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, (String) statusText.getText());
            startActivity(Intent.createChooser(intent, "Share With Social Media"));
        } else if (v.getId() == R.id.btn_wp31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent wpIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Setting a package limits the share intent to that single app.
            wpIntent.setPackage("com.whatsapp");
            wpIntent.setType("text/plain");
            wpIntent.putExtra(android.content.Intent.EXTRA_TEXT, (String) statusText.getText());
            startActivity(Intent.createChooser(wpIntent, "Share With Social Media"));
        } else if (v.getId() == R.id.btn_copy31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            // Uses the text-package ClipboardManager, which matches the cast of the clipboard
            // service in onCreate.
            clipboardManager.setText(statusText.getText());

            Toast.makeText(getApplicationContext(), "\u0915\u0949\u092a\u0940 \u0939\u094b \u0917\u090f", 2000).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which comes a few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Preferences are opened before the saved position is read near the end of this method.
        preferences = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        // The interstitial starts loading here so it may be ready by the time a button is first
        // pressed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        interstitialAd.loadAd(adRequest1);

        AdView a_v = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        a_v.loadAd(request);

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
        titleText = (TextView) findViewById(R.id.title_lable31120);

        openDatabase();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Order matters: the table must exist before loadDefaults counts and fills it, and
        // loadSavedPosition fills savedId before it is parsed below.
        prepareDatabase();
        loadDefaults();
        loadSavedPosition();

        // resume at the saved record if one was stored
        if (preferences.getString("Jno_Second", null) != null) {
            // savedId holds the decimal string that savePosition wrote, for example "7".
            position = Integer.parseInt(savedId);
            String selQuery = "SELECT * FROM Dosti_Status WHERE ME='" + position + "'";
            cursor = database.rawQuery(selQuery, null);
            cursor.moveToFirst();
        } else {
            reloadCursor();
        }

        // Column 1 is STATUS, because the table is declared with ME first and STATUS second.
        statusText.setText(cursor.getString(1));
        titleText.setText(getResources().getString(R.string.a_5_2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves only on the first back press event, not on key repeats; the default handler then
        // processes the key as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            savePosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDatabase() {
        // Opens the database file, or creates it if it does not exist, in the app's private
        // storage.
        database = openOrCreateDatabase("DostiStatus5_2.db", MODE_PRIVATE, null);
    }

    public void prepareDatabase() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
    }

    public void loadDefaults() {
        // Fills the table only when it is empty, so later launches do not insert duplicate rows.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_5_2);
            for (int row = 0; row < statuses.length; row++) {
                // ME is row + 1, so the first array element gets ME 1 and the last gets the array
                // length.
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadSavedPosition() {
        // Returns null if no position has ever been saved.
        savedId = preferences.getString("Jno_Second", null);
    }

    public void savePosition() {
        editor = preferences.edit();
        editor.putString("Jno_Second", "" + position);
        // commit writes the change synchronously before returning.
        editor.commit();
    }

    public void showStatus() {
        // Looks up the single record whose ME equals position and moves to that row before its
        // text is read.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
        cursor.moveToFirst();
        statusText.setText(cursor.getString(1));
    }
}
