/*
 * Shows one friendship status at a time, read from a local SQLite table that is seeded on first
 * run from a string array resource, with back and next buttons that wrap around the ends. Other
 * buttons share the shown text, send it to one chosen package or copy it to the clipboard, and
 * each of these first shows an interstitial ad if one has loaded. The current position is kept in
 * currentIndex and saved to shared preferences when the back key is pressed or text is shared, so
 * onCreate can reopen on that status. onCreate must open and seed the database before any query
 * runs.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

public class A_5_6_31120 extends Activity implements View.OnClickListener {

    SQLiteDatabase database;
    ClipboardManager clipboard;
    /**
     * Reassigned by every query; column 1 of each row is STATUS, which the display code reads.
     */
    Cursor cursor;
    Button backButton, nextButton, shareButton, whatsappButton, copyButton;
    TextView statusText, titleLabel;
    /**
     * Starts at 1 because insertStatuses numbers the ME column from 1, so this value is used
     * directly as an ME key.
     */
    int currentIndex = 1;
    /**
     * Null until a position has been saved under the same key that onCreate checks.
     */
    String savedPosition;
    private InterstitialAd interstitialAd;

    //Shared Preferences

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String prefsFileName = "MySharedDataFile5_6";

    /**
     * Gives the first row for a fresh start, and gives onClick the row count it needs for
     * wrap-around.
     */
    public void loadStatusCursor() {
        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Shared Preferences

        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);

        setContentView(R.layout.shayari_master);
        //interstrsual ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        interstitialAd.loadAd(adRequest);
        //BannerAds
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest1);
        //CILCCK LISTNER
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
        titleLabel = (TextView) findViewById(R.id.title_lable31120);
        lockPortrait();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The table must exist and be filled before the cursor queries below run.
        openDatabase();
        insertStatuses();

        //shared prf part

        loadStatusId();

        // savedPosition was read from this same key just above, so in the else branch it is
        // non-null and can be parsed.
        if (prefs.getString("Jno_Second", null) == null) {

            //Get first Values
            loadStatusCursor();

        } else {
            //If Prefes Values are preevierly stored
            //Parse Current Id
            currentIndex = Integer.parseInt(savedPosition);
            cursor = database.rawQuery("SELECT * FROM Dosti_Status "
                    + "WHERE ME='" + currentIndex + "'", null);
            cursor.moveToFirst();

        }

        //Set a text to status Text
        statusText.setText(cursor.getString(1));
        //set a categoryText to category Text
        titleLabel.setText(getResources().getString(
                R.string.a_5_6));

    }

    @Override
    public void onClick(View src) {
        switch (src.getId()) {
            case R.id.btn_back31120:
                //go to back
                loadStatusCursor();
                // The row count is also the highest ME value, since rows are numbered 1 through
                // count.
                int count = cursor.getCount();
                // Wraps from the first status to the last: with 10 rows, index 1 becomes 10; any
                // other index steps down by one.
                if (currentIndex == 1) currentIndex = count++;
                else {
                    currentIndex--;
                }
                showStatus();
                break;
            case R.id.btn_next31120:
                loadStatusCursor();
                int count2 = cursor.getCount();
                //go to next status
                currentIndex++;
                // Wraps past the last status: with 10 rows, index 10 becomes 11, which exceeds the
                // count, so it resets to 0 and then to 1.
                if (count2 < currentIndex) {
                    currentIndex = 0;
                    currentIndex++;
                }
                showStatus();
                break;
            case R.id.btn_share31120:

                //share normal
                saveStatusId();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
                startActivity(Intent.createChooser(share, "Share With Social Media"));
                break;
            case R.id.btn_wp31120:

                //share to what's a app
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsAppIntent.setType("text/plain");
                // Limits the share targets to that one package.
                whatsAppIntent.setPackage("com.whatsapp");
                whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, (String) statusText.getText());
                startActivity(Intent.createChooser(whatsAppIntent, "Share With Social Media"));
                break;
            case R.id.btn_copy31120:
                //copy to clipboard
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("AdsSample", "Interstitial ad Faild");
                }
                clipboard.setText(statusText.getText());
                Toast.makeText(getApplicationContext(),
                        "\u0915\u0949\u092a\u0940 \u0939\u094b \u0917\u090f",
                        2000).show();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves only on the first back press, not on key repeats; the call to super then does the
        // normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            saveStatusId();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void openDatabase() {
        database = openOrCreateDatabase("DostiStatus5_6.db", MODE_PRIVATE, null);
    }

    /**
     * Seeding runs only while the table is empty, so later launches keep the existing rows. Row i
     * of the array is stored with ME i+1, so the first string gets ME 1.
     */
    public void insertStatuses() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_5_6);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadStatusId() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    /**
     * No other method creates the editor, so this one does before saving.
     */
    public void saveStatusId() {
        // The index is stored as a string, which onCreate turns back into an int with parseInt.
        prefsEditor = prefs.edit();
        prefsEditor.putString("Jno_Second", "" + currentIndex);
        prefsEditor.commit();
    }

    public void showStatus() {
        // The index is passed as a bound parameter; the display relies on a row with this ME
        // existing, which back and next ensure by keeping it between 1 and the row count.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
        cursor.moveToFirst();
        statusText.setText(cursor.getString(1));
    }
}
