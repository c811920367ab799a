/*
 * Shows one status text at a time from a local SQLite table, which is filled from a string array
 * resource the first time the table is empty. The field i holds the ME value of the row on screen;
 * back and next move it with wraparound and reload that row. Share, targeted share and copy act on
 * the text on screen, each trying to show an interstitial ad first. The position is kept in shared
 * preferences under "Jno_Second", written on share and on the back key and read back in onCreate.
 * onCreate must open the database and seed it before any query runs.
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

public class A_2_5_31120 extends Activity implements View.OnClickListener{

    /**
     * ME value of the current row, 1-based; navigation keeps it between 1 and the row count.
     */
    int i=1;
    Button btnBack, btnNext, btnShare, btnCopy, btnWhatsappShare;
    Cursor cursor;
    TextView mainText, titleText;
    /**
     * Created once in initEditor; savePosition depends on it already existing.
     */
    SharedPreferences.Editor prefsEditor;
    SQLiteDatabase database;
    /**
     * Raw saved position string, or null when nothing has been saved yet.
     */
    String savedPosition;
    private InterstitialAd interstitial;
    ClipboardManager myClipboard;

    SharedPreferences prefs;
    String prefsFileName = "MySharedDataFile2_5";//Name of shared preference file (XML file)

    /**
     * Replaces the cursor with every row; the navigation branches use it only for getCount before
     * showCurrentStatus loads a single row.
     */
    public void queryAll(){
        cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
        cursor.moveToFirst();
    }



    @Override
    public void onClick(View v) {

       // With 5 rows: i=3 becomes 2, while i=1 wraps to 5.
       if(v.getId()== R.id.btn_back31120)  //back button, wraps to the last row
        {
            queryAll();
            int count = cursor.getCount();
            if(i!=1)
                i--;
            else
                i = count;
            showCurrentStatus();
        }
        else if(v.getId()== R.id.btn_next31120)  //next button, wraps to the first row
        {
            queryAll();
            int count = cursor.getCount();
            // With 5 rows: i=5 becomes 6, which exceeds the count, so it resets to 1.
            i++;
            if(count<i)
                i=0+1;
            showCurrentStatus();
        }

        else if(v.getId()== R.id.btn_share31120){
            // Saves before the chooser opens, so the position survives if the user leaves through
            // the shared app.
            savePosition();

            // ads
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The cast relies on the TextView text having been set from a plain String, as
            // showCurrentStatus and onCreate do.
            sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
            startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
        }
        else if(v.getId()== R.id.btn_wp31120){
            // ads

            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Limits the chooser to the package named on the intent.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
            startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
        }

        else if(v.getId()== R.id.btn_copy31120)
        {
            // ads
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            myClipboard.setText(mainText.getText());
            Toast.makeText(getApplicationContext(),"कॉपी हो गए",2000).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Preferences must be loaded before initEditor, restorePosition and the saved-key check
        // below.
        prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);//File Name

        setContentView(R.layout.shayari_master);

        // ads start

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        final String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).addTestDevice("").build();
        interstitial.loadAd(adRequest);


        // Find AdView as resource and load a request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        final String deviceId1 = "B3EEABB8EE11C2BE770B684D95219ECB";
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(deviceId1).addTestDevice("").build();
        adView.loadAd(adRequest1);

        // ads end

        btnBack = (Button)findViewById(R.id.btn_back31120);        btnBack.bringToFront();
        btnBack.setOnClickListener(this);
        btnNext = (Button)findViewById(R.id.btn_next31120);        btnNext.bringToFront();
        btnNext.setOnClickListener(this);
        btnShare =(Button)findViewById(R.id.btn_share31120);       btnShare.bringToFront();
        btnShare.setOnClickListener(this);
        btnWhatsappShare = (Button) findViewById(R.id.btn_wp31120);btnWhatsappShare.bringToFront();
        btnWhatsappShare.setOnClickListener(this);
        btnCopy = (Button)  findViewById(R.id.btn_copy31120);      btnCopy.bringToFront();
        btnCopy.setOnClickListener(this);
        mainText = (TextView) findViewById(R.id.main_SS31120);
        titleText = (TextView) findViewById(R.id.title_lable31120);
        // Order matters: prepareData needs the open database, and the queries below need the
        // seeded table.
        openDatabase();
        myClipboard=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        initEditor();
        restorePosition();
        prepareData();
        // With no saved key the first row in query order is shown; otherwise the row whose ME
        // matches the saved number.
        if(prefs.getString("Jno_Second", null) == null) {
            queryAll();
        }
        else
        {
            // savePosition always writes "" + i, so the stored string is a decimal integer.
            i = Integer.parseInt(savedPosition);
            cursor= database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+i+"'",null);
            cursor.moveToFirst();
        }
        // Column 1 is STATUS, given the (ME, STATUS) column order from prepareData.
        mainText.setText(cursor.getString(1));
        titleText.setText(getResources().getString(R.string.a_2_5));
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // A repeat count of 0 limits the save to the first event of a held key; the super call
        // still runs the default back handling.
        if (keycode == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {
            savePosition();
        }
        return super.onKeyDown(keycode, e);
    }

    public void openDatabase() {
        // Opens the app-private database file, creating it if it does not exist.
        database = openOrCreateDatabase("DostiStatus2_5.db", MODE_PRIVATE, null);
    }

    public void initEditor() {
        prefsEditor = prefs.edit();
    }

    public void restorePosition() {
        savedPosition = prefs.getString("Jno_Second", null);
    }

    public void prepareData() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
        // Seeds only an empty table, so later launches do not insert duplicates; array index 0
        // becomes ME 1, index 1 becomes ME 2, and so on.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_2_5);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void savePosition() {
        prefsEditor.putString("Jno_Second", "" + i);
        // commit writes synchronously, so the value is stored before the activity goes on.
        prefsEditor.commit();
    }

    public void showCurrentStatus() {
        // Uses a bound argument; the result has a row only while i is between 1 and the number of
        // seeded rows.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + i });
        cursor.moveToFirst();
        mainText.setText(cursor.getString(1));
    }

}
