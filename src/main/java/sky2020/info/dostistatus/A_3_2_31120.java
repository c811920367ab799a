/*
 * An Activity that shows one friendship status at a time from a local SQLite table and lets the
 * user page back and forth with wrap-around, share the text, send it through WhatsApp or copy it.
 * On first use the table is filled from a string array. onCreate restores the last viewed position
 * from shared preferences and shows that row. onClick changes the shared position field and then
 * calls showStatus, which fetches the row whose ME equals it. The position is written back to
 * preferences on share and on the back key.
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

public class A_3_2_31120 extends Activity implements View.OnClickListener {
	
	SQLiteDatabase dbh;
	TextView shayariText;
	String savedPosition;
	Cursor crs;
	/**
	 * One-based ME value of the shown status, matching the row + 1 numbering used when the table
	 * is filled.
	 */
	int position = 1;
	SharedPreferences prefs;
	String prefsFileName = "MySharedDataFile3_2";
	   private InterstitialAd interstitialAd;
	   ClipboardManager clipboardManager;
	Button backButton,nextButton,shareButton,whatsAppButton,copyButton;
	SharedPreferences.Editor editor;
	TextView titleLabel;
	
	

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back31120){
			
			// Re-querying every row makes crs.getCount() reflect the current table size for the
			// wrap check. For example, with 50 rows, going back from 1 lands on 50.
			loadStatus();
			// Wrap around to the last status when going back from the first one
			if(position==1){
				position = crs.getCount();
			} else {
				position = position - 1;
			}
		


			
		} else if(v.getId() == R.id.btn_next31120){
			
			loadStatus();
			position = position  + 1;
			// Wrap around to the first status after the last one
			if(position>crs.getCount()){
				position = 0;
				position = position + 1;
			}
	
			
			
			
		} else if(v.getId() == R.id.btn_share31120){
			
			// Stores the current position before the chooser takes the user away from this screen.
			savePosition();
			
		    if (interstitialAd.isLoaded()) {
		        interstitialAd.show();
		      } else {
		        Log.d("AdsSample", "Interstitial ad Faild");
		      }
		    
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			waIntent.putExtra(Intent.EXTRA_TEXT,(String) shayariText.getText());
			startActivity(Intent.createChooser(waIntent, "Share With Social Media"));
			// Returning here skips showStatus, so sharing leaves position and the shown text
			// unchanged.
			return;
		
			
		} else if(v.getId() == R.id.btn_wp31120){
			

		    if (interstitialAd.isLoaded()) {
		        interstitialAd.show();
		      } else {
		        Log.d("AdsSample", "Interstitial ad Faild");
		      }
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage("com.whatsapp");
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT,(String) shayariText.getText());
			startActivity(Intent.createChooser(intent, "Share With Social Media"));
			return;

			
		} else if(v.getId() == R.id.btn_copy31120){

		    if (interstitialAd.isLoaded()) {
		        interstitialAd.show();
		      } else {
		        Log.d("AdsSample", "Interstitial ad Faild");
		      }
			clipboardManager.setText(shayariText.getText());
			Toast toast = Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000);
			toast.show();
			return;
			
		} else {
			// Clicks from any other view leave the display untouched.
			return;
		}

		// Reached only from the back and next branches, to show the row at the updated position.
		showStatus();
		
	}
	
	/**Access Database**/
	
	public void loadStatus(){
		// Fetches the whole table. Callers use the cursor for its row count, or, on first open,
		// for the first row's text.
		crs = dbh.rawQuery("SELECT * FROM Dosti_Status", null);
		crs.moveToFirst();
	}
	
	
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Preferences must be set here, before initEditor and readSavedPosition use them.
		prefs = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		
		
	      interstitialAd = new InterstitialAd(this);
	      interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
	          
	            
	      

	      AdRequest adRequest = new AdRequest.Builder()
	          .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
	          .build();

	      interstitialAd.loadAd(adRequest);
	      
	      AdView adView = (AdView) this.findViewById(R.id.adView);

	      // Initiate a generic request to load it with an ad
	      AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
	      adView.loadAd(adRequest2);
	      
		
		
		
		
		/**Button UI**/
		
		backButton = (Button) findViewById(R.id.btn_back31120);
		backButton.bringToFront();
		backButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_next31120);
		nextButton.bringToFront();
		nextButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.btn_share31120);
		shareButton.bringToFront();
		shareButton.setOnClickListener(this);
		whatsAppButton = (Button) findViewById(R.id.btn_wp31120);
		whatsAppButton.bringToFront();
		whatsAppButton.setOnClickListener(this);
		copyButton = (Button) findViewById(R.id.btn_copy31120);
		copyButton.bringToFront();
		copyButton.setOnClickListener(this);
		
		
		
		/**TextView UI**/
		
		
		shayariText = (TextView) findViewById(R.id.main_SS31120);
		titleLabel = (TextView) findViewById(R.id.title_lable31120);

		
		
		// The database must be open before prepareDatabase and any query further down.
		openDatabase();
		
	
		clipboardManager = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		initEditor();
		prepareDatabase();
		readSavedPosition();
		
		
		
		/** Last Open Position Set **/
		
		if(prefs.getString("Jno_Second", null)==null){
			loadStatus();

		} else {
			// Parses the decimal string that savePosition wrote, for example "7" becomes 7.
			position = Integer.parseInt(savedPosition);
			crs = dbh.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'", null);
			crs.moveToFirst();
			
		}
        
		
		// Column 1 is STATUS, since the table is created as (ME, STATUS).
		shayariText.setText(crs.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_3_2));
		
	}

	

	
	

	
	
	/** Back Button**/
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Checking for a repeat count of 0 saves once per press rather than on each key repeat.
		// The event still goes to super afterwards, so the default back handling runs.
		if (( keyCode == KeyEvent.KEYCODE_BACK ) && event.getRepeatCount() == 0) {
			savePosition();
		}

		return super.onKeyDown(keyCode, event);
	}
	

	public void openDatabase(){
		dbh = openOrCreateDatabase("DostiStatus3_2.db", MODE_PRIVATE, null);
	}
	
	public void initEditor(){
		editor = prefs.edit();
	}
	
	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty.
	 */
	public void prepareDatabase(){
		dbh.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only into an empty table, so reopening the screen does not duplicate
		// them, and rows already present stay as they are.
		if(DatabaseUtils.queryNumEntries(dbh, "Dosti_Status") == 0){
			String[] statuses = getResources().getStringArray(R.array.statuses_3_2);
			for(int row = 0; row < statuses.length; row++){
				// ME is row + 1, so the first array entry gets ME 1.
				dbh.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}
	
	public void readSavedPosition(){
		// Holds null when no position has ever been saved.
		savedPosition = prefs.getString("Jno_Second", null);
	}
	
	public void savePosition(){
		// The position is stored as a string and commit writes it synchronously before returning.
		editor.putString("Jno_Second", "" + position);
		editor.commit();
	}
	
	/**
	 * Shows the status whose ME is the current position.
	 */
	public void showStatus(){
		// Passing the position as a bound argument compares it against ME, and moveToFirst moves
		// to the matching row.
		crs = dbh.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		crs.moveToFirst();
		shayariText.setText(crs.getString(1));
	}
	
	}
