/*
 * Shows one status text at a time from a local SQLite table. The user can step forward and back
 * through the texts with wraparound, share the current one through a chooser or to the WhatsApp
 * package, or copy it to the clipboard. On creation the table is filled from a string array
 * resource if it is empty. The current position is then restored from shared preferences, or the
 * first row is shown. The shared index field drives every lookup, and savePosition writes it back
 * on share and on the back key. One interstitial ad is loaded at start and shown on share,
 * WhatsApp or copy only if it has finished loading.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * This Class Shows Dosti Shayari one by one
 */
public class A_1_6_31120 extends Activity implements OnClickListener{

	Button backButton;
	Button nextButton;
	Button shareButton;
	Button whatsappButton;
	Button copyButton;
	
	TextView shayariText;
	TextView titleLabel;
	ClipboardManager clipboard;
	
	/**
	 * Index is 1-based to match the ME values that prepareContent assigns as row + 1, so the
	 * default of 1 selects the first text.
	 */
	int index = 1;
	
	SQLiteDatabase database;
	Cursor cursor;
	
	/**
	 * The editor is created once in initEditor and reused by every savePosition call.
	 */
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * Holds the raw stored string, or null when no position has been saved yet.
	 */
	String savedPosition;

	
	private InterstitialAd interstitialAd; // intertitial ads
	
	/**
	 * Shared preferences file used to pass values between activities
	 */
	String prefsFileName = "MySharedDataFile1_6";
	SharedPreferences prefs;
	
	// Reload the cursor over all statuses
	public void loadCursor(){
		// Navigation calls this only to learn the row count through getCount, and onCreate calls
		// it to show the first row when nothing is saved.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// make activity fullscreen
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The prefs field must be set here, before initEditor and the saved-position check further
		// down both read it.
		prefs = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);	
		
		
		setContentView(R.layout.shayari_master);		
		
		/**
		 * Create Interstitial Ads
		 */
		// Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

	    // Create ad request.
	    AdRequest adRequest = new  AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
	    
	    // Begin loading your interstitial.
	    interstitialAd.loadAd(adRequest);
		
		/**
		 * Banner Ads
		 */
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    // Request for Ads
	    AdRequest adRequest2 = new  AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
	    adView.loadAd(adRequest2);
	    
		
		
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
		
		
		shayariText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);
		
		// The database must be opened before prepareContent creates and fills the table, and that
		// must finish before any query below runs.
		initDatabase(); // initialize Database 		
				
		clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		initEditor();
		prepareContent();
		
		// GET Values of Previous Activity
		loadPreviousValues();
		
		// check for a last saved position
		if(prefs.getString("Jno_Second", null) == null){
			// get the first Values
			loadCursor();
		}else{
			// The same key was just found non-null, so savedPosition holds a number string: for
			// example, "7" gives index 7 and loads the row whose ME is 7.
			index = Integer.parseInt(savedPosition);
			// get the last Values
			cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+index+"'", null);
			cursor.moveToFirst();
		}
		
		
		// Column 1 is STATUS, because the table is created with the columns ME and STATUS in that
		// order.
		shayariText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_1_6));
		
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back31120){
			loadCursor();
			int asize = cursor.getCount();
	        // Back wraps around: with 40 rows, index 1 becomes 40, and any other index drops by
	        // one.
	        if (index != 1) {
	            index = index - 1;
	        } else {
	            index = asize ;
	        }
	        showShayari();
			
		} else if(v.getId() ==  R.id.btn_next31120){
			loadCursor();
			int size = cursor.getCount();
	        index = index + 1;
	        // Next wraps around: with 40 rows, index 40 becomes 41, which exceeds the size, so
	        // index resets to 1.
	        if (size < index) {
	            index = 0;
	            index = index + 1;
	        }
	        showShayari();
			
		} else if(v.getId() ==  R.id.btn_share31120){
			 // Only the share path saves the position before leaving the screen; the WhatsApp and
			 // copy paths do not.
			 savePosition();
			 if (interstitialAd.isLoaded()) {
		          interstitialAd.show();
		        } else {
		          Log.d("AdsSample", "Interstitial ad Faild");
		        }
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) shayariText.getText());
			startActivity(Intent.createChooser(sendIntent,"Share With Social Media"));
			
		} else if(v.getId() ==  R.id.btn_wp31120){
			 if (interstitialAd.isLoaded()) {
		          interstitialAd.show();
		        } else {
		          Log.d("AdsSample", "Interstitial ad Faild");
		        }
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// Setting the package limits the send intent to that one app, so the chooser lists
			// only its targets.
			sendIntent.setPackage("com.whatsapp");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) shayariText.getText());
			startActivity(Intent.createChooser(sendIntent,"Share With Social Media"));
			
		} else if(v.getId() ==  R.id.btn_copy31120){
			 if (interstitialAd.isLoaded()) {
		          interstitialAd.show();
		        } else {
		          Log.d("AdsSample", "Interstitial ad Faild");
		        }
			clipboard.setText(shayariText.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
		
	}
	
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press counts, not auto-repeats; after the position is saved, super
	    // still performs the default back handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)
	        && event.getRepeatCount() == 0) {
	    	savePosition();
	    } 
	    return super.onKeyDown(keyCode, event);
	  }

	public void initDatabase(){
		database = openOrCreateDatabase("DostiStatus1_6.db", MODE_PRIVATE, null);
	}

	public void initEditor(){
		prefsEditor = prefs.edit();
	}

	public void prepareContent(){
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only into an empty table, so later launches do not duplicate the
		// texts.
		if(DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0){
			String[] statuses = getResources().getStringArray(R.array.statuses_1_6);
			for(int row = 0; row < statuses.length; row++){
				// ME is numbered from 1 so that it lines up with index and with the wraparound
				// bounds in onClick.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadPreviousValues(){
		savedPosition = prefs.getString("Jno_Second", null);
	}

	public void savePosition(){
		prefsEditor.putString("Jno_Second", "" + index);
		// commit writes the value synchronously before the activity goes on to leave or share.
		prefsEditor.commit();
	}

	public void showShayari(){
		// Each move runs a fresh query for the single row whose ME equals the current index.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + index });
		cursor.moveToFirst();
		shayariText.setText(cursor.getString(1));
	}
	
}
