/*
 * Shows one friendship status at a time from a local SQLite table and lets the user step through,
 * share, send to WhatsApp or copy it. onCreate opens the database, creates and seeds the table if
 * it is empty, then shows either the first row or the row whose ME matches a number saved in
 * shared preferences. The position field ties everything together: back and next change it,
 * showStatus fetches the row with ME equal to it, and saveCurrentPosition stores it so the next
 * launch resumes there. The database must be opened and the preferences editor created in onCreate
 * before any click or back key is handled.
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

public class A_7_2_31120 extends Activity implements View.OnClickListener {
	TextView statusText, titleLabel;
    SQLiteDatabase database;
	Cursor cursor;
	/**
	 * One-based status number; it matches the ME column, because prepareDatabase numbers rows from
	 * 1.
	 */
	int position=1;
	String prefsFileName="MySharedDataFile7_2";
	ClipboardManager clip;
	
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * Text read by readSavedNumber; it is null when nothing has been stored yet.
	 */
	String savedPosition;
    
    @Override
    	public void onClick(View v) {
    		
    		if (v.getId() == R.id.btn_back31120) {
    			// The query is only needed here for its row count.
    			loadStatusCursor();
    			int totalCount=cursor.getCount();

    		     	// Back from the first status wraps to the last one, e.g. with 50 rows position=1
    		     	// becomes 50, position=5 becomes 4.
    		     	if(position!=1) {
    		     		totalCount=position-1;
    		     	}
    			position=totalCount;
    		}

    		else if (v.getId() == R.id.btn_next31120) {
                 loadStatusCursor();
                 
    			// With 50 rows, next at position 50 gives 51, which is more than 50, so position
    			// goes back to 1.
    			int totalCount=cursor.getCount();

    			position=position+1;
    			// past the last status, start again at the first one
    			if(totalCount<position) {
                    position=0;
    				position=position+1;
    			}
    		
    		}

    		 else if (v.getId() == R.id.btn_share31120) {
    			// Stores the number before the chooser takes over; the branch returns because the
    			// shown text does not change.
    			saveCurrentPosition();
    			if (interstitialAd.isLoaded()) {
    				interstitialAd.show();
    			} 
    			else {
    				Log.d("AdsSample", "Interstitial ad Faild");
    			}
    	    	 Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
    				sendIntent.setType("text/plain");
    				String shareBody = (String) statusText.getText();
    				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
    				startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
    				return;
    		}
    		else if (v.getId() == R.id.btn_wp31120) {
    			if (interstitialAd.isLoaded()) {
    				interstitialAd.show();
    			} 
    			else {
    				Log.d("AdsSample", "Interstitial ad Faild");
    			}
   	    	 Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
   	     	// Limits the send intent to that one app package.
   	     	sendIntent.setPackage("com.whatsapp");
   	     	sendIntent.setType("text/plain");
   	     	String shareBody = (String) statusText.getText();
   	     	sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
   	     	startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
   	     	return;
    		}
    		
    		else {
    			// Only the back and next branches fall through to showStatus; copy and any other
    			// view id return here.
    			if (v.getId() == R.id.btn_copy31120) {
    			if (interstitialAd.isLoaded()) {

    				interstitialAd.show();

    			} 
    			else {
    				Log.d("AdsSample", "Interstitial ad Faild");
    			}
    			
    			clip.setText(statusText.getText());
    			Toast.makeText(getApplicationContext(), "कॉपी हो गए",
                      2000).show();
    			}
    			return;
  	}

    		// Re-reads and shows the row for the updated position.
    		showStatus();
    	}
    
    /**
     * Replaces cursor with all rows and moves it to the first one; onCreate shows that row and
     * onClick uses the row count.
     */
    public void loadStatusCursor() {
    	cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
        cursor.moveToFirst();
    }
    
    //Buttons Declaration
    Button btnShare, btnWhatsapp, btnPrevious, btnNext, btnCopy;
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Saves only on the first key event, so holding back down does not commit again and again;
		// super still handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			saveCurrentPosition();
		}
		
		return super.onKeyDown(keyCode, event);
		
	}
    
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Needed before initEditor and the saved-number check below.
		sharedPreferences=getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
	
		// Loaded once here; the share, WhatsApp and copy buttons show it only if loading has
		// finished, and log otherwise.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_interstitial));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(adRequest);

	        AdView ad=(AdView)findViewById(R.id.adView);
		    ad.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());
		
			//declaration Buttons
			btnPrevious = (Button) findViewById(R.id.btn_back31120);
			btnPrevious.bringToFront();
			btnPrevious.setOnClickListener(this);

			btnNext = (Button) findViewById(R.id.btn_next31120);
			btnNext.bringToFront();
			btnNext.setOnClickListener(this);
			
			btnShare = (Button) findViewById(R.id.btn_share31120);
			btnShare.bringToFront();
			btnShare.setOnClickListener(this);
			
			btnWhatsapp = (Button) findViewById(R.id.btn_wp31120);
			btnWhatsapp.bringToFront();
			btnWhatsapp.setOnClickListener(this);
			
			btnCopy = (Button) findViewById(R.id.btn_copy31120);
			btnCopy.bringToFront();
			btnCopy.setOnClickListener(this);
			
			//Declaration TextView Area
			statusText = (TextView) findViewById(R.id.main_SS31120);
		
		 titleLabel = (TextView) findViewById(R.id.title_lable31120);
			
		 // The database has to be open before prepareDatabase and the queries that follow.
		 openDatabase();
			
	        clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
	          
	           initEditor();
	           prepareDatabase();
	           readSavedNumber();

		 // resume from the saved status number if there is one
		 if(sharedPreferences.getString("Jno_Second", null)==null) {
			 loadStatusCursor();	
			}else { 
			
			        // The stored text comes from saveCurrentPosition, e.g. "7", so position
			        // becomes 7 and the query selects the row with ME 7.
			        position=Integer.parseInt(savedPosition);
			        cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'", null);
			        cursor.moveToFirst();
	            }
		// Column 1 is STATUS, since the table is created as (ME, STATUS).
		statusText.setText(cursor.getString(1));
	        
		titleLabel.setText(getResources()
				.getString(R.string.a_7_2));
    }

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus7_2.db", MODE_PRIVATE, null);
	}

	public void initEditor() {
		preferencesEditor = sharedPreferences.edit();
	}

	public void prepareDatabase() {
		// The table is seeded only when it is empty, so the rows are written on first launch and
		// kept after that; array entry 0 gets ME 1, entry 1 gets ME 2, and so on.
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_7_2);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void readSavedNumber() {
		savedPosition = sharedPreferences.getString("Jno_Second", null);
	}

	public void saveCurrentPosition() {
		preferencesEditor.putString("Jno_Second", "" + position);
		// commit writes to storage before it returns, so the number is saved before the activity
		// goes away.
		preferencesEditor.commit();
	}

	public void showStatus() {
		// Selects the row by its number, binding position as text, and shows its STATUS column.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}
}
