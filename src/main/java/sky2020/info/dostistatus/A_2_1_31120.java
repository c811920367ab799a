/*
 * Shows friendship status texts one at a time from a local SQLite table, which is filled from a
 * string array resource the first time it is empty, and lets the user step back and forth, share,
 * send to WhatsApp or copy the shown text. The row number on screen is kept in currentIndex and
 * saved to shared preferences under "Jno_Second", so onCreate can reopen at that row. Back and
 * next re-query the table for its row count, adjust the index and then redraw through
 * showCurrentStatus. Share, WhatsApp and copy each show the interstitial ad first if one has
 * loaded.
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

public class A_2_1_31120 extends Activity implements View.OnClickListener {

	 TextView mainText, titleLabel;
	
	   Button nextButton, backButton, shareButton, whatsAppButton ,copyButton;

	   ClipboardManager clipboard;

       /**
        * The ME value of the shown row, counted from 1; back and next keep it between 1 and the
        * row count.
        */
       int currentIndex = 1;
       
      SQLiteDatabase database; 
      
      String savedId;
      
      /**
       * Replaced by every query, so it always holds the result of the latest one.
       */
      Cursor cursor;
      
    /** The AdMob Interstitial. */
        private InterstitialAd interstitialAd;
       
        String prefsFileName = "MySharedDataFile2_1";
        SharedPreferences.Editor editor;
        SharedPreferences prefs;

    /**
     * 
     * This method Get string from DataBase
     */
    public void queryStatus(){
          
      // Reads the whole table so onClick can use getCount() as the upper bound when wrapping.
      cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
      cursor.moveToFirst();  
    }
  
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.btn_back31120 ){
			 
		 
			 queryStatus();
			  
			 // Wraps from the first row to the last: with 50 rows, index 1 becomes 50.
			 if(currentIndex != 1) { currentIndex--;}
		     else { currentIndex = cursor.getCount();}
		     
		}
		else if(v.getId() == R.id.btn_next31120 ){
			 
		    queryStatus();
		  
		    // Increments first, then wraps past the end: with 50 rows, index 50 becomes 51, which
		    // exceeds 50, so it is reset to 0 and raised to 1.
		    if (cursor.getCount()< ++currentIndex) {currentIndex=0;++currentIndex;} 
			   
		}
		else if(v.getId() == R.id.btn_share31120 ){
			       // Only this branch and the back key save the position; WhatsApp and copy leave
			       // the stored index unchanged.
			       saveCurrentIndex();
			      if (interstitialAd.isLoaded()) {interstitialAd.show();} 
			      else {  Log.d("AdsSample", "Interstitial ad Faild"); }
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
				startActivity(Intent.createChooser(share, "Share With Social Media"));
				return;
		}
		else if(v.getId() == R.id.btn_wp31120 ){
			        if (interstitialAd.isLoaded()) {interstitialAd.show();} 
			        else {  Log.d("AdsSample", "Interstitial ad Faild"); }
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Limits the send intent to the WhatsApp package instead of every app that accepts
                // plain text.
                share.setPackage("com.whatsapp");
				share.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
				startActivity(Intent.createChooser(share, "Share With Social Media"));
				return;
		}
	   else if(v.getId() == R.id.btn_copy31120 ){
			if (interstitialAd.isLoaded()) {interstitialAd.show();} 
			else {  Log.d("AdsSample", "Interstitial ad Faild"); }
		    // Copies the text currently on screen, not a value read from the database.
		    clipboard.setText(mainText.getText());  
		   Toast.makeText(getApplicationContext(),
		     "कॉपी हो गए",2000).show();
		   return;
		  }else { return;
		}
		// Reached only after back or next, because the other branches return without changing the
		// index.
		showCurrentStatus();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before initEditor, which calls prefs.edit() and would find prefs unset
		// otherwise.
		prefs = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		setContentView(R.layout.shayari_master); 
		
		// Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        // Create the ad request.
        AdRequest adRequest = new AdRequest.Builder()
          .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
          .addTestDevice("")
          .build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("").build());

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
			
			//Copy Button
			copyButton = (Button) findViewById(R.id.btn_copy31120);
			copyButton.bringToFront();
			copyButton.setOnClickListener(this);
			
            mainText = (TextView) findViewById(R.id.main_SS31120);
            titleLabel = (TextView) findViewById(R.id.title_lable31120);
            
            initEditor();
            clipboard =(ClipboardManager)  getSystemService(CLIPBOARD_SERVICE);
                       
            // The order matters: the table has to exist and be seeded before the queries below,
            // and savedId has to be loaded before it is parsed.
            openDatabase();
            prepareDatabase();
          
            loadSavedIndex();

            /** If a saved position exists, load that row;
             * otherwise start from the first row.
             */
    if (prefs.getString("Jno_Second", null) == null) {
           queryStatus();
           } else {
	   
      currentIndex = Integer.parseInt(savedId);
      cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+currentIndex+"'", null);
      cursor.moveToFirst();  
		     } 
    
      // Column 1 is STATUS; the cursor has to be positioned on a row for this read to succeed.
      mainText.setText((String)((cursor.getString(1)).toString()));
      titleLabel.setText(getResources().getString(R.string.a_2_1));
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 saves the position once per press; the call to super then handles
		// the key as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			 saveCurrentIndex();
		    }
		    return super.onKeyDown(keyCode, event);
		}	

	public void initEditor() {
		editor = prefs.edit();
	}

	public void openDatabase() {
		database = openOrCreateDatabase("DostiStatus2_1.db", MODE_PRIVATE, null);
	}

	public void prepareDatabase() {
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Seeds the table only when it is empty, numbering rows from 1: an array of three strings
		// becomes ME 1, 2 and 3.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_2_1);
			for (int row = 0; row < statuses.length; row++) {
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadSavedIndex() {
		savedId = prefs.getString("Jno_Second", null);
	}

	public void saveCurrentIndex() {
		// Stored as a string, which is why onCreate reads it back with Integer.parseInt.
		editor.putString("Jno_Second", "" + currentIndex);
		editor.commit();
	}

	public void showCurrentStatus() {
		// Looks up the row whose ME equals currentIndex and shows its STATUS column.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
}
