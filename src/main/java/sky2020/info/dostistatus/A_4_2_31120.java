/*
 * Shows one status text at a time from a local SQLite table, which is filled once from a string
 * array resource, and lets the user step back and forward, copy the text, or send it through a
 * share chooser. The share, WhatsApp and copy buttons each show the interstitial ad first if it
 * has loaded. onCreate opens and seeds the database, reads the last saved position from
 * SharedPreferences and shows that row. Back and next change currentIndex and re-query by ME.
 * Share and the back key store the position so the next launch resumes there.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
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

public class A_4_2_31120 extends Activity implements View.OnClickListener {
    Button btnBack, btnNext, btnShare, btnWp, btnCopy;
    SQLiteDatabase database;
    SharedPreferences prefs;
    String savedIndex;
    TextView dostiText, headerText;
    SharedPreferences.Editor editor;
    /**
     * The ME value of the shown row, kept between 1 and the row count by the back and next
     * branches.
     */
    int currentIndex = 1;
    Cursor cursor;
    /**
     * Holds the saved position under the key "Jno_Second" as a decimal string.
     */
    String prefsFileName = "MySharedDataFile4_2";
    ClipboardManager clipboard ;
    private InterstitialAd interstitialAd;


    /**
     * Replaces the cursor with all rows. Callers use it for getCount, and on first launch for the
     * first row.
     */
    public void queryFirstStatus() {
        cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();

    }

    @Override
    public void onClick(View v) {
        int count;
        if (v.getId() == R.id.btn_back31120) {
            queryFirstStatus();
            count = cursor.getCount();
            // Wraps from the first row to the last, otherwise steps back one: with 10 rows, 1
            // becomes 10 and 4 becomes 3.
            if (currentIndex != 1) count = currentIndex - 1;
            currentIndex = count;
            showCurrentStatus();
            return;
        }
        if (v.getId() == R.id.btn_next31120) {
            queryFirstStatus();
            count = cursor.getCount();
            // With 10 rows, 10 becomes 11, which exceeds the count, so it resets to 1.
            currentIndex++;
            // wrap around to the first status after the last one
            if (count < currentIndex) currentIndex = 0 + 1;
            showCurrentStatus();
            return;
        }
        // Only the share and WhatsApp branches assign i; every other branch returns before i is
        // used below.
        Intent i;
        if (v.getId() == R.id.btn_share31120) {
            // Only the share path stores the position; WhatsApp and copy do not.
            saveIndex();
            if (interstitialAd.isLoaded()) interstitialAd.show();
            else Log.d("AdsSample", "Interstitial ad Faild");
            i=new Intent(Intent.ACTION_SEND);
        } else {
            if (v.getId() == R.id.btn_wp31120) {
                if (interstitialAd.isLoaded()) interstitialAd.show();
                else Log.d("AdsSample", "Interstitial ad Faild");
                i=new Intent(Intent.ACTION_SEND);
                // Limits the send intent to that package; the chooser below still wraps it.
                i.setPackage("com.whatsapp");
            }
            else {
                if (v.getId() == R.id.btn_copy31120) {
                    if (interstitialAd.isLoaded()) interstitialAd.show();
                    else Log.d("AdsSample", "Interstitial ad Faild");

                    clipboard.setText(dostiText.getText());
                    Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
                    return;
                }


                // A click from any other view does nothing.
                return;
            }
        }
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, (String) dostiText.getText());
        startActivity(Intent.createChooser(i, "Share With Social Media"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

         prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);


        setContentView(R.layout.shayari_master);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        interstitialAd.loadAd(adRequest);
        AdView adView = (AdView) findViewById(R.id.adView);

        adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());



        btnBack = (Button) findViewById(R.id.btn_back31120);
        btnBack.bringToFront();
        btnBack.setOnClickListener(this);

        btnNext = (Button) findViewById(R.id.btn_next31120);
        btnNext.bringToFront();
        btnNext.setOnClickListener(this);

        btnShare = (Button) findViewById(R.id.btn_share31120);
        btnShare.bringToFront();
        btnShare.setOnClickListener(this);

        btnWp = (Button) findViewById(R.id.btn_wp31120);
        btnWp.bringToFront();
        btnWp.setOnClickListener(this);




        btnCopy = (Button) findViewById(R.id.btn_copy31120);
        btnCopy.bringToFront();
        btnCopy.setOnClickListener(this);
        dostiText = (TextView) findViewById(R.id.main_SS31120);
        headerText = (TextView) findViewById(R.id.title_lable31120);

        // Order matters: the table must exist and be seeded before any query, and savedIndex must
        // be loaded before the branch below reads it.
        lockPortrait();
         clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        openDatabase();
        insertStatuses();
        loadIndex();

        // With no stored position the first row is shown; otherwise the stored string, written by
        // saveIndex, is parsed and that ME row is fetched.
        if (prefs.getString("Jno_Second", null) == null) {
            queryFirstStatus();
        } else {
            currentIndex = Integer.parseInt(savedIndex);
            cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + currentIndex + "'", null);
            cursor.moveToFirst();

        }
        // With SELECT * on (ME, STATUS), column 1 is the status text.
        dostiText.setText(cursor.getString(1));
        headerText.setText(getResources().getString(R.string.a_4_2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check saves once per press rather than on each auto-repeat; super then
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveIndex();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void openDatabase() {
        database = openOrCreateDatabase("DostiStatus4_2.db", MODE_PRIVATE, null);
    }

    /**
     * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
     * empty.
     */
    public void insertStatuses() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_4_2);
            for (int row = 0; row < statuses.length; row++) {
                // Bind arguments insert each string as given, and row + 1 keeps ME in the same
                // 1-based range that currentIndex uses.
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void loadIndex() {
        savedIndex = prefs.getString("Jno_Second", null);
    }

    public void saveIndex() {
        editor = prefs.edit();
        // For example, index 7 is stored as "7". commit writes synchronously before the activity
        // can finish.
        editor.putString("Jno_Second", "" + currentIndex);
        editor.commit();
    }

    /**
     * Shows the status whose ME is the current index.
     */
    public void showCurrentStatus() {
        // Uses a bound argument for ME; the next and back branches keep currentIndex within
        // existing rows, so moveToFirst finds a row.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
        cursor.moveToFirst();
        dostiText.setText(cursor.getString(1));
    }
}
