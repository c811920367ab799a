/*
 * Shows one friendship status at a time from a local SQLite table that is filled from a string
 * array, and lets the user step forward and back through it with wraparound. onCreate opens the
 * database, fills the table if it is empty, reads the saved position from preferences and displays
 * that row. After that, showStatus re-queries by the ME column whenever currentIndex changes. The
 * position lives in currentIndex and is written to preferences as a string on share or on the back
 * key, so the next launch resumes there. Share, direct-send and copy first show an interstitial ad
 * if one has finished loading.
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

public class A_5_4_31120 extends Activity implements View.OnClickListener 
{
    Button backButton,nextButton,shareButton,whatsappButton,copyButton;
    TextView statusText,titleText;
    /**
     * 1-based position that matches the ME column; valid values run from 1 to the row count.
     */
    int currentIndex = 1;
    SQLiteDatabase database;
    SharedPreferences preferences;
    /**
     * savedPosition holds the raw preference string and stays null until a position has been
     * saved.
     */
    String prefsFileName = "MySharedDataFile5_4",savedPosition;
    ClipboardManager clipboardManager;
    SharedPreferences.Editor editor;
    /**
     * Replaced by every query; getString(1) reads the STATUS column because the table is declared
     * with ME first and STATUS second.
     */
    Cursor cursor;
    private InterstitialAd interstitialAd;
    
    /**
     * Queries all rows so callers can read getCount(); onCreate also uses it to show the first row
     * when no position is saved.
     */
    public void loadStatuses()
    {
      cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
      cursor.moveToFirst();
      
    }

    @Override
    public void onClick(View v)
    {
      if (v.getId() == R.id.btn_back31120)
      {
        loadStatuses();
        // With 10 rows, index 5 becomes 4, while index 1 keeps the count and jumps to 10.
        int count = cursor.getCount();
        // wrap around to the last status when stepping back from the first
        if (currentIndex != 1)
          count = currentIndex - 1;

        currentIndex = count;
        showStatus();
        return;
      }
      if (v.getId() == R.id.btn_next31120)
      {
        loadStatuses();
        int count = cursor.getCount();
        // With 10 rows, index 9 becomes 10; at index 10 the next value 11 exceeds the count, so
        // control falls through and resets to 1.
        int nextIndex = currentIndex + 1;
        if (count >= nextIndex)
        {
          currentIndex = nextIndex;
          showStatus();
          return;
        }
        // wrap around to the first status after the last one
        currentIndex = 0;
        int firstIndex = currentIndex + 1;
        currentIndex = firstIndex;
        showStatus();
        return;
      }
      if (v.getId() == R.id.btn_share31120)
      {
          // Saves the position before the chooser opens, so a relaunch resumes at this status.
          savePosition();
    	  // The ad shows only once loaded; otherwise the failure is logged and the share goes
    	  // ahead anyway.
    	  if(interstitialAd.isLoaded()){
    			interstitialAd.show();
    		}
    		else
    		{
    			 Log.d("AdsSample", "Interstitial ad Faild");
    		}
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TEXT", (String) statusText.getText());
        startActivity(Intent.createChooser(shareIntent, "Share With Social Media"));
        return;
      }
      if (v.getId() == R.id.btn_wp31120)
      {
    	  if(interstitialAd.isLoaded()){
  			interstitialAd.show();
  		}
  		else
  		{
  			 Log.d("AdsSample", "Interstitial ad Faild");
  		}
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("text/plain");
        // setPackage limits the send intent to one installed app, so the chooser offers only that
        // target.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra("android.intent.extra.TEXT", (String) statusText.getText());
        startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
        return;
      }
      if (v.getId() == R.id.btn_copy31120)
      {
    	  if(interstitialAd.isLoaded()){
    			interstitialAd.show();
    		}
    		else
    		{
    			 Log.d("AdsSample", "Interstitial ad Faild");
    		}
        // Uses the text ClipboardManager obtained in onCreate; copying does not save the position.
        clipboardManager.setText(statusText.getText());
        Toast.makeText(getApplicationContext(), "कॉपी हो गए",
          2000).show();
      }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// preferences must be assigned before initPreferences creates the editor from it.
		preferences = getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		interstitialAd = new InterstitialAd(this);	
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		
		// The interstitial loads asynchronously, so the isLoaded checks in onClick can be false
		// for early taps.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		
		interstitialAd.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build());
		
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
		
		statusText = (TextView)findViewById(R.id.main_SS31120);
		titleText= (TextView)findViewById(R.id.title_lable31120);
	
		// openDatabase has to run before initData and before any query.
		openDatabase();
		
		clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		
		initData();
		
		initPreferences();
		
		readSavedPosition();
	
	    // With no saved value, the first row of the full query is shown and currentIndex stays 1;
	    // otherwise the saved string is parsed and the matching ME row is fetched.
	    if(preferences.getString("Jno_Second", null)==null){
	      loadStatuses();
	    }else{
	      currentIndex=Integer.parseInt(savedPosition);
	      cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + currentIndex + "'", null);
	      cursor.moveToFirst();
	    }
	     statusText.setText(cursor.getString(1));	 
		 titleText.setText(getResources().getString(R.string.a_5_4));
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    switch (keyCode) {

	    case KeyEvent.KEYCODE_BACK:
	    	// A repeat count of 0 saves only on the first press event, not on auto-repeats while
	    	// the key is held; the key still goes to super, so the activity closes as usual.
	    	if (event.getRepeatCount() == 0)
	    		savePosition();
	      

	    }
	    return super.onKeyDown(keyCode, event); 
}
	
	
	public void openDatabase()
	{
		database = openOrCreateDatabase("DostiStatus5_4.db", MODE_PRIVATE, null);
	}

	public void initData()
	{
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Fills only an empty table, so relaunches do not duplicate rows; array element 0 gets ME
		// 1 and element n gets n+1.
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0)
		{
			String[] statuses = getResources().getStringArray(R.array.statuses_5_4);
			for (int row = 0; row < statuses.length; row++)
			{
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void initPreferences()
	{
		editor = preferences.edit();
	}

	public void readSavedPosition()
	{
		savedPosition = preferences.getString("Jno_Second", null);
	}

	public void savePosition()
	{
		// Stored as a string because onCreate parses it back with Integer.parseInt; commit writes
		// synchronously.
		editor.putString("Jno_Second", "" + currentIndex);
		editor.commit();
	}

	public void showStatus()
	{
		// Selects by ME value, so currentIndex must lie within 1 to the row count for moveToFirst
		// to land on a row.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}
}
