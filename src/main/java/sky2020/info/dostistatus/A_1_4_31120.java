/*
 * Shows one status text at a time from a local SQLite table that is seeded once from a string
 * array resource, and lets the user step through it with wrap-around, share it or copy it.
 * currentPosition holds the 1-based ME value of the row on screen. Each navigation click re-runs
 * queryStatus to learn the row count, adjusts currentPosition, then calls showStatus to fetch and
 * display that row. The position is saved to private preferences and read back in onCreate to
 * resume, which requires the database to be opened, created and filled before any query runs.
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

public class A_1_4_31120  extends Activity implements  View.OnClickListener{

	SQLiteDatabase database;
	/**
	 * Replaced on every query; whichever call ran last decides which row the cursor points at.
	 */
	Cursor cursor;
	TextView mainText,titleLabel;
	Button backButton,nextButton,shareButton,whatsappButton, copyButton;
	ClipboardManager clipboard;
    /**
     * Matches the ME values written by populateTable, which are the array index plus one, so the
     * first status is 1.
     */
    int currentPosition=1;
    private InterstitialAd interstitialAd;
    String savedIndex;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
  
    /**
     * Preferences file that stores the saved position under the Jno_Second key.
     */
    String prefsFileName="MySharedDataFile1_4";


	/**
	 * onClick calls this only to read getCount, and showStatus then replaces the cursor with the
	 * chosen row.
	 */
	public void queryStatus()
	{  
		//query the "Dosti_Status" table and store the records in 'cursor'
		cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
		//move the cursor position to first record
		cursor.moveToFirst();
	}

	public void onClick(View v) {		
		if (v.getId() == R.id.btn_back31120) {
            queryStatus();

            int totalCount = cursor.getCount();

            // at the first record, wrap around to the last one
            if (currentPosition != 1) {
                // For example, with 50 rows, position 7 becomes 6. Position 1 skips this step and
                // keeps the count, so it wraps to 50.
                totalCount = currentPosition - 1;
            }
            currentPosition = totalCount;
            showStatus();
        } else if (v.getId() == R.id.btn_next31120) {
            queryStatus();

            int totalCount = cursor.getCount();

            currentPosition++;
            // For example, with 50 rows, position 50 steps to 51, which exceeds the count, so it
            // wraps back to 1.
            if (totalCount < currentPosition )
            {
                currentPosition = 0;
                currentPosition = currentPosition + 1;
            }
            showStatus();
        }
        else if (v.getId() == R.id.btn_share31120) {
            // The position is saved here before leaving for the chooser, so the same status
            // reappears on the next launch.
            saveCurrentPosition();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            String shareBody = (String) mainText.getText();
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
        }else if (v.getId() == R.id.btn_wp31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            // This is the same send intent as share, but restricted to one target package, so only
            // that app can receive the text.
            whatsappIntent.setPackage("com.whatsapp");
            String shareBody = (String) mainText.getText();
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
        } else if (v.getId() == R.id.btn_copy31120) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            clipboard.setText(mainText.getText());
            Toast.makeText(getApplicationContext(),"कॉपी हो गए", 2000).show();
        }
    }

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Preferences are loaded early because onCreate reads the saved position from them after
        // the table is ready.
        preferences = getSharedPreferences(prefsFileName,MODE_PRIVATE);
        setContentView(R.layout.shayari_master);

        //Admob Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        interstitialAd.loadAd(adRequest);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest2);

        backButton = (Button)findViewById(R.id.btn_back31120);
        backButton.bringToFront();
        backButton.setOnClickListener(this);

        nextButton = (Button)findViewById(R.id.btn_next31120);
        nextButton.bringToFront();
        nextButton.setOnClickListener(this);

        shareButton = (Button)findViewById(R.id.btn_share31120);
        shareButton.bringToFront();
        shareButton.setOnClickListener(this);

        whatsappButton = (Button)findViewById(R.id.btn_wp31120);
        whatsappButton.bringToFront();
        whatsappButton.setOnClickListener(this);

        copyButton = (Button)findViewById(R.id.btn_copy31120);
        copyButton.bringToFront();
        copyButton.setOnClickListener(this);

        mainText = (TextView)findViewById(R.id.main_SS31120);
        titleLabel = (TextView) findViewById(R.id.title_lable31120);
        openDatabase();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        
        // Order matters here: the table must exist before it is filled, and it must be filled
        // before the first query reads a row.
        createTable();
        populateTable();
        restoreSavedIndex();

        // The saved key decides the starting row. If it is absent, row 1 comes from queryStatus.
        // Otherwise the stored number is parsed and the row with that ME value is fetched.
        String Jno= preferences.getString("Jno_Second", null);
        if (Jno == null)
        {
            queryStatus();
        }
        else
        {
            currentPosition=Integer.parseInt(savedIndex);
            cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+currentPosition+"'",null);
            cursor.moveToFirst();
        }
		// Index 1 is the STATUS column, because SELECT * returns ME first and STATUS second.
		mainText.setText(cursor.getString(1));
        titleLabel.setText(getResources().getString(R.string.a_1_4));
		
	}

    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Checking for a repeat count of zero saves once per press rather than for each
        // auto-repeat. Calling super still lets the back key close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            saveCurrentPosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDatabase() {
        database = openOrCreateDatabase("DostiStatus1_4.db", MODE_PRIVATE, null);
    }

    public void createTable() {
        database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
    }

    public void populateTable() {
        // The table is seeded only when it is empty, so this runs once per database file. Array
        // element i is inserted with ME i+1.
        if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
            String[] statuses = getResources().getStringArray(R.array.statuses_1_4);
            for (int row = 0; row < statuses.length; row++) {
                database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
            }
        }
    }

    public void restoreSavedIndex() {
        savedIndex = preferences.getString("Jno_Second", null);
    }

    public void saveCurrentPosition() {
        editor = preferences.edit();
        // The position is stored as a string, which is why onCreate converts it back with
        // Integer.parseInt.
        editor.putString("Jno_Second", "" + currentPosition);
        editor.commit();
    }

    public void showStatus() {
        // The position is passed as a bound argument and matched against the integer ME column to
        // select exactly one row.
        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentPosition });
        cursor.moveToFirst();
        mainText.setText(cursor.getString(1));
    }

}
