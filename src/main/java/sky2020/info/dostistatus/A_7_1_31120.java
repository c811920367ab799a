/*
 * Shows one friendship status at a time from a local SQLite table and lets the user step through
 * them, share them, send them to WhatsApp or copy them. On creation the activity seeds the table
 * from a string array if it is empty, then reopens at the last saved position from
 * SharedPreferences or at the first row. The field position is a 1-based id matched against the ME
 * column; back and next change it with wrap-around, and showCurrentStatus reloads the matching
 * row. The share button and the back key write position to preferences so the next launch resumes
 * there.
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

public class A_7_1_31120 extends Activity implements View.OnClickListener {

    private InterstitialAd interstitialAd;
    Button shareButton, backButton, nextButton, whatsappButton, copyButton;
    SQLiteDatabase database;
    TextView statusText, titleText;
    Cursor cursor;
    /**
     * Current 1-based status id; ids run from 1 to the row count because openDatabase numbers rows
     * that way.
     */
    int position = 1;
    ClipboardManager clipboardManager;
    /**
     * Last saved position as text, or null when nothing has been saved yet.
     */
    String savedId;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    String prefsFileName = "MySharedDataFile7_1";

    /**
     * Re-reads the whole table so that onClick can take the row count from cursor.getCount()
     * before moving.
     */
    public void queryStatuses() {
        cursor = database
                .rawQuery(
                        "SELECT * FROM Dosti_Status",
                        null);
        cursor.moveToFirst();
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent;
        if (v.getId() == R.id.btn_back31120)//back started
        {
            queryStatuses();
            int numberOfStatus = cursor.getCount();
            // Going back from the first status wraps to the last, e.g. with 10 rows position 1
            // becomes 10, while position 4 becomes 3.
            if (position != 1)
                position--;
            else
                position = numberOfStatus;
            showCurrentStatus();
        }//back ended
        else if (v.getId() == R.id.btn_next31120) {
            queryStatuses();
            int numberOfStatus = cursor.getCount();
            // Going forward past the last status wraps to 1, e.g. with 10 rows position 10 becomes
            // 11, which exceeds the count, so it resets to 1.
            position++;
            if (numberOfStatus < position) {
                position = 0;
                position++;
            }
            showCurrentStatus();
        }//next ended
        else if (v.getId() == R.id.btn_share31120) {
            // Only this button saves the position; the WhatsApp and copy buttons leave it unsaved.
            saveCurrentPosition();

            // The interstitial is shown only if its load has finished; sharing still goes ahead
            // either way.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            // The cast assumes the TextView's text is a plain String, as set by setText with
            // cursor.getString.
            String shareBody = (String) statusText.getText();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share With Social Media"));

        } else if (v.getId() == R.id.btn_wp31120) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = (String) statusText.getText();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Restricting the intent to the WhatsApp package skips every other share target in the
            // chooser.
            sharingIntent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(sharingIntent, "Share With Social Media"));

        } else if (v.getId() == R.id.btn_copy31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            clipboardManager.setText(statusText.getText());
            Toast.makeText(getApplicationContext(), "कॉपी हो गए",
                    2000).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Preferences are opened before anything else here, because initPreferences and the resume
        // check below read them.
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        interstitialAd.loadAd(adRequest);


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
        statusText = (TextView) findViewById(R.id.main_SS31120);
        titleText = (TextView) findViewById(R.id.title_lable31120);
        // The table must exist and be seeded before any query below runs.
        openDatabase();
        clipboardManager = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // prefsEditor is set here; saveCurrentPosition depends on it having been created first.
        initPreferences();
        readPreferences();
        loadSavedPosition();
        // Resume from the saved status if one was stored, otherwise start from the first
        if(prefs.getString("Jno_Second",null)==null) {
            queryStatuses();

        }else{
            // The saved string was written by saveCurrentPosition from an int, so it parses back
            // to the same id.
            position=Integer.parseInt(savedId);

            cursor = database
                    .rawQuery(
                            "SELECT * FROM Dosti_Status WHERE ME='" + position +"'",
                            null);
            cursor.moveToFirst();
        }
        // Column 1 is STATUS because the table is (ME, STATUS); this needs the cursor to sit on a
        // real row.
        statusText.setText(cursor.getString(1));
        titleText.setText(getResources().getString(R.string.a_7_1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of zero saves once per press, not on every auto-repeat while the key is
        // held.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            saveCurrentPosition();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void openDatabase() {
        database = openOrCreateDatabase("DostiStatus7_1.db", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        // Seeding happens only when the table is empty, so later launches keep existing rows and
        // do not add duplicates.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_7_1);
            for (int row = 0; row < statuses.length; row++) {
                // ME is the array index plus one, so a three-item array gives ids 1, 2 and 3,
                // matching the range position walks through.
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void initPreferences() {
        prefsEditor = prefs.edit();
    }

    public void readPreferences() {
        savedId = prefs.getString("Jno_Second", null);
    }

    public void loadSavedPosition() {
        savedId = prefs.getString("Jno_Second", null);
    }

    public void saveCurrentPosition() {
        // The position is stored as a string because the resume code reads it with getString and
        // parses it.
        prefsEditor.putString("Jno_Second", "" + position);
        // commit writes synchronously, so the value is on disk before the activity finishes on the
        // back key.
        prefsEditor.commit();
    }

    public void showCurrentStatus() {
        // The id is bound as a parameter and compared with the INTEGER column ME; a row must exist
        // for this position.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
        cursor.moveToFirst();
        statusText.setText(cursor.getString(1));
    }
}
