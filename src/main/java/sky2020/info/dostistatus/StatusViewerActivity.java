/*
 * Shows one status text at a time from a local SQLite table, which is filled once from a string
 * array resource. The user can step forward and back through the texts with wraparound, and can
 * share or copy the shown text. The field position holds the ME value of the shown row, and
 * showStatus reads that row into the text view. savePosition stores position in shared preferences
 * so that onCreate can reopen at the same row. onCreate must open the database before it creates
 * or fills the table, and cursor must rest on a row before column 1 is read.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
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

public class StatusViewerActivity extends Activity implements View.OnClickListener {

    /**
     * Opened once in onCreate; it is used both to restore the position and to save it under the
     * key Jno_Second.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
	ClipboardManager clipboard;

	TextView statusText, titleLabel;
	Button backButton, nextButton, shareButton, copyButton, whatsappButton;
	

	/**
	 * The raw stored position string, or null when nothing has been saved yet; loadPreferences
	 * sets it and onCreate parses it.
	 */
	String savedIndex;
	private InterstitialAd interstitialAd;
	
    
	SQLiteDatabase database;
	
	/**
	 * Reassigned by loadStatus and showStatus on each navigation, and each read follows
	 * moveToFirst.
	 */
	Cursor cursor;
	
	// the index of the current status Id
	int position = 1;
    
	// Name of the shared preferences file
	String  prefsName =	"MySharedDataFile6_5";
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
	    // Get our stored settings
        prefs = getSharedPreferences(prefsName,MODE_PRIVATE);
        
        
        setContentView(R.layout.shayari_master);
        
     // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest1 = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest1);
        
        
        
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
        
        // The database has to be open before createStatusTable runs, and the table must exist and
        // be filled before any query below.
        openDatabase();
        
        clipboard = (ClipboardManager)getSystemService
				(Context.CLIPBOARD_SERVICE);
        createStatusTable();
        loadPreferences();
               
        applyFont();
        
        // Tests the preference directly instead of savedIndex, which gives the same result because
        // loadPreferences just copied it; on first launch the cursor starts at the first table
        // row.
        if(prefs.getString("Jno_Second", null)==null){
        	// load status from database and use cursor to read it
        	loadStatus();
        }
             
        else {
        	// load status from the saved position
        	
        	position = Integer.parseInt(savedIndex);
        	// Reopens at the row whose ME matches the stored number, so a saved 7 shows the
        	// seventh array entry.
        	cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+
					position+"'", null);
			cursor.moveToFirst();
		}
        
        // Column 1 is STATUS, because the table is created as (ME, STATUS).
        statusText.setText(cursor.getString(1));
        titleLabel.setText(getResources().getString(R.string.a_6_5));
        
    }
	
		
	// When the user clicks a button
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btn_back31120) {
			
			loadStatus();
			// The full query is run here to get the row count, which equals the largest ME because
			// rows are numbered 1 to n.
			int temp = cursor.getCount();
			// wrap around to the last status when going back from the first
			position = (position != 1) ? (position-1):(temp);
			showStatus();
		}
			
			
		else if (v.getId() == R.id.btn_next31120) {

			// load status from database and use cursor to read it
			
			loadStatus();
			int temp = cursor.getCount();
			// wrap around to the first status after the last one
			if (temp < (position+1)) 
			{
				position = 0;
			}
			position++;
			showStatus();
		}
			
			
		else if (v.getId() == R.id.btn_share31120) {
			
			// Only this action and the back key store the position, so moving and then copying
			// leaves the saved row as it was.
			savePosition();
			
			// show interstital ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
						
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
						
			// Add data to the intent, the receiving app will decide
			// what to do with it.
						
			share.putExtra(Intent.EXTRA_TEXT,(String) statusText.getText());						
			startActivity(Intent.createChooser(share, "Share With Social Media"));
		}
		else if (v.getId() == R.id.btn_wp31120) {			
			
					
			// show interstitial ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
			
			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// Restricts the send intent to one fixed app package, so the chooser offers only that
			// app.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT,(String) statusText.getText());
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
		}
		else if (v.getId() == R.id.btn_copy31120) {
			// show interstitial ad
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
            
			// Copies exactly the text on screen, and the toast then confirms the copy.
			clipboard.setText(statusText.getText());
			Toast.makeText(this.getApplicationContext(),
					"कॉपी हो गए",2000).show();
		}
	}

	
	
	
	public void loadStatus() {
		// Selects every row in table order and leaves the cursor on the first one.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}
	
	
	// What to do when the user clicks a key on the phone
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		if ((keyCode == KeyEvent.KEYCODE_BACK)
 				&& (event.getRepeatCount() == 0)) {
 			 // Saves only on the first back event; repeat events from a held key are skipped, and
 			 // super still handles the key so the activity closes as usual.
 			 savePosition();
 		} 
 		return super.onKeyDown(keyCode, event);
 	}


	
	public void openDatabase() {
		// Uses the same file on every launch, so the rows inserted on the first run are still
		// there.
		database = openOrCreateDatabase("DostiStatus6_5.db", MODE_PRIVATE, null);
	}

	public void createStatusTable() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Fills the table only when it is empty, so restarting the app does not insert the rows a
		// second time.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_6_5);
			for (int row = 0; row < statuses.length; row++) {
				// ME counts from 1 to match position, which starts at 1, so the first array entry
				// gets ME 1.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadPreferences() {
		savedIndex = prefs.getString("Jno_Second", null);
	}

	public void applyFont() {
		statusText.setTypeface(Typeface.SERIF);
	}

	public void savePosition() {
		prefsEditor = prefs.edit();
		// Stored as a string because onCreate reads it with getString and parses it with parseInt.
		prefsEditor.putString("Jno_Second", "" + position);
		prefsEditor.commit();
	}

	public void showStatus() {
		// Fetches the row whose ME equals the current position and shows its STATUS column.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}
}
