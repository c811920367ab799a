/*
 * Shows one friendship status at a time from a private SQLite table and lets the user step through
 * the statuses, share them, send them to one fixed app, or copy them. onCreate seeds the table
 * from a string array when it is empty and then restores the last saved position from preferences.
 * The field index holds the current row's ME value and is the state shared across the class. Back
 * and Next change index with wrap-around and then call showStatus to requery that row. The
 * position is saved to preferences on Share and on the Back key.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class A_1_5_31120 extends Activity implements View.OnClickListener {
    TextView statusText,titleText;
    Button backButton,nextButton,shareButton,whatsAppButton,copyButton;
    ClipboardManager clipboardManager;
    /**
     * One-based key into the ME column; it stays 1 on a first run with no saved position.
     */
    int index=1;
    /**
     * Saved position as text, or null when none has been stored yet.
     */
    String currentId;
    SQLiteDatabase db;
    /**
     * Replaced by each query; readers take column 1, the STATUS text, from its current row.
     */
    Cursor c;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String prefsFileName="MySharedDataFile1_5";
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs=this.getSharedPreferences(prefsFileName,MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        mInterstitialAd=new InterstitialAd(this);
        // The interstitial is loaded once here; the Share, send and Copy handlers show it only if
        // loading has finished, otherwise they log and carry on.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice( "B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")

                .build();
        mInterstitialAd.loadAd(adRequest);
        AdView mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice( "B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        mAdView.loadAd(adRequest1);

        backButton=(Button)findViewById(R.id.btn_back31120);
        backButton.bringToFront();
        backButton.setOnClickListener(this);
        nextButton=(Button)findViewById(R.id.btn_next31120);
        nextButton.bringToFront();
        nextButton.setOnClickListener(this);
        shareButton=(Button)findViewById(R.id.btn_share31120);
        shareButton.bringToFront();
        shareButton.setOnClickListener(this);
        whatsAppButton=(Button)findViewById(R.id.btn_wp31120);
        whatsAppButton.bringToFront();
        whatsAppButton.setOnClickListener(this);
        copyButton=(Button)findViewById(R.id.btn_copy31120);
        copyButton.bringToFront();
        copyButton.setOnClickListener(this);

        statusText=(TextView)findViewById(R.id.main_SS31120);
        titleText=(TextView)findViewById(R.id.title_lable31120);

        checkInternetConnection();

        clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The table must be seeded before the queries below run, and readSavedId must fill
        // currentId before the saved-position branch parses it.
        setUpDatabase();
        openDatabase();
        readSavedId();

        if(prefs.getString("Jno_Second",null)==null)
        {
            loadFirstStatus();

        }
        else
        {
            // The saved text is parsed back, so "7" gives index 7 and the query selects the row
            // where ME is 7.
            index=Integer.parseInt(currentId);

            c=db.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+index+"'",null);
            c.moveToFirst();

        }

        // Column 1 is STATUS because the table is declared as (ME, STATUS).
        statusText.setText(c.getString(1));
        titleText.setText(getResources().getString(R.string.a_1_5));



    }
    /**
     * Reads every row; onClick uses it mainly for the row count it needs in order to wrap.
     */
    public void loadFirstStatus()
    {

        c=db.rawQuery("SELECT * FROM Dosti_Status",null);
        c.moveToFirst();
    }
    //Handles the 'Back', 'Next', 'Share', 'WhatsApp' and 'Copy' buttons
    @Override

    public void onClick(View v) {



        if(v.getId()==R.id.btn_back31120) {
            //Back button will navigate to previous ID
            loadFirstStatus();
            int c_count=c.getCount(); //Count total numbers of row
            // Moving back wraps around: with 25 rows, index 1 becomes 25 and index 5 becomes 4.
            if(index==1) //Checking Boundary condition IF index is 1 at present position then
            { index=c_count;
            }else
            { index=index - 1;  }
        }
        else if (v.getId()==R.id.btn_next31120) {
            //Next button will navigate to next ID
            loadFirstStatus();
            int c_count=c.getCount();
            // Moving forward wraps around: with 25 rows, index 25 fails the check 25 < 26, so it
            // is reset to 0 and then becomes 1; index 10 becomes 11.
            if(c_count<index+1) {
                index=0;
            }
            index=index+1;
        }
        else if (v.getId()==R.id.btn_share31120) {
            // Share stores the position before the chooser takes focus; the send and Copy handlers
            // do not store it.
            saveCurrentPosition();
            if (mInterstitialAd.isLoaded()) { mInterstitialAd.show();   } else {  Log.d("AdsSample", "Interstitial ad Faild");  }
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT,(String) statusText.getText());
            startActivity(Intent.createChooser(i, "Share With Social Media"));
            return;
        }else if (v.getId()==R.id.btn_wp31120) {
            if (mInterstitialAd.isLoaded()) {mInterstitialAd.show();   } else { Log.d("AdsSample", "Interstitial ad Faild"); }
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // Limits the send intent to a single app package instead of every app that accepts
            // text.
            intent.setPackage("com.whatsapp");

            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());
            startActivity(Intent.createChooser(intent, "Share With Social Media"));
            return;
        }
        else if (v.getId()==R.id.btn_copy31120) {
            if (mInterstitialAd.isLoaded()) {mInterstitialAd.show();   } else { Log.d("AdsSample", "Interstitial ad Faild");  }
            // Copying leaves index unchanged, and the early return skips showStatus.
            clipboardManager.setText(statusText.getText()) ;
            Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
            return;
        }
        else {
            // Clicks from any other view return without requerying.
            return;
        }


        //Show the status at the new index
        showStatus();


    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The position is saved only on the first Back event, not on key repeats, and the key is
        // still passed to super so the default back handling continues.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            saveCurrentPosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing network only triggers a toast; nothing in this screen depends on the result.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates this screen's own Dosti_Status table and puts its statuses in, ME = 1..N, when it is
     * empty. Runs before openDatabase, so it opens the database itself.
     */
    public void setUpDatabase() {
        db = openOrCreateDatabase("DostiStatus1_5.db", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        // Seeding only an empty table keeps later launches from adding duplicate rows; array
        // element row becomes ME row+1, so the first string gets ME 1.
        if (DatabaseUtils.queryNumEntries(db, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_1_5);
            for (int row = 0; row < statuses.length; row++) {
                db.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void openDatabase() {
        db = openOrCreateDatabase("DostiStatus1_5.db", MODE_PRIVATE, null);
    }

    public void readSavedId() {
        // Stays null until saveCurrentPosition has run at least once.
        currentId = prefs.getString("Jno_Second", null);
    }

    public void saveCurrentPosition() {
        editor = prefs.edit();
        // Stored as text, so index 12 becomes "12", which onCreate parses back to a number.
        editor.putString("Jno_Second", "" + index);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }

    public void showStatus() {
        // The bound parameter selects the row whose ME equals index, and moveToFirst positions the
        // cursor on that row before column 1 is read.
        c = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + index });
        c.moveToFirst();
        statusText.setText(c.getString(1));
    }


}
