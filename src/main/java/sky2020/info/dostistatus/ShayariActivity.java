/*
 * Shows friendship status texts from a local SQLite table one row at a time, with buttons to step
 * back and forward (wrapping at both ends), share, send to WhatsApp or copy the current text.
 * onCreate fills the table from a string array when it is empty, restores the last viewed row from
 * SharedPreferences and registers every button with onClick. The shared field position holds the
 * ME value of the row on screen; back and next change it and showStatus reads that row into
 * shayariText. Sharing and the back key store position, and the interstitial ad loaded once in
 * onCreate is shown before share, WhatsApp or copy when ready.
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

public class ShayariActivity extends Activity implements OnClickListener 
{
	
	SQLiteDatabase database;
	/**
	 * 1-based ME value of the row on screen; onClick keeps it between 1 and the row count.
	 */
	int position=1;
	Button backButton,nextButton,shareButton,copyButton,whatsappButton;
	TextView shayariText,titleLabel;
    ClipboardManager clipboard ;
	private InterstitialAd interstitialAd;
    Cursor cursor;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Raw preference string for the last viewed row, or null on first run; parsed in onCreate.
     */
    String savedPosition;
    String prefsFileName="MySharedDataFile1_2";
	
	public void queryStatus()
	{  
		// Selects every row so onClick can read the count and onCreate can show the first row when
		// nothing is saved.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
		cursor.moveToFirst();
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId()==R.id.btn_back31120)
		{
			queryStatus();
			
			// The row count is re-read on each press so wrapping uses the table's current size.
			int a=cursor.getCount();
			
			// Step back, wrapping around to the last entry
			if(position!=1)
			{
				position--;
			}
			else
			{
				// Example with 5 rows: back at position 1 jumps to 5.
				position=a;
			}
			
			
		}
		else{
		if(v.getId()==R.id.btn_next31120)
		{
			queryStatus();
			
			int a=cursor.getCount();
			// Step forward, wrapping around to the first entry
			if (a>=(position+1))
				 position++;
			else
				position=1;
					 
			
		}
		else{
		if(v.getId()==R.id.btn_share31120)
		{ 
			
			 // Saves the position before the chooser opens, so it is kept if the user leaves the
			 // app from there.
			 saveLastPosition();
			 
			 if (interstitialAd.isLoaded()) 
			 {
				 interstitialAd.show();
			 } else {
					Log.d("AdsSample", "Interstitial ad Faild");
			 } 
		 
		 Intent share =new Intent(Intent.ACTION_SEND);
		 share.setType("text/plain");
		 share.putExtra(Intent.EXTRA_TEXT,(String) shayariText.getText());
		 
		 startActivity(Intent.createChooser(share, "Share With Social Media"));
		 return;
		}
		else{
		if(v.getId()==R.id.btn_wp31120)
		{ 
			
			if (interstitialAd.isLoaded()) 
			 {
				 interstitialAd.show();
			 } else {
					Log.d("AdsSample", "Interstitial ad Faild");
			 }
			
		 Intent share =new Intent(Intent.ACTION_SEND);
		 // Restricts the send intent to WhatsApp.
		 share.setPackage("com.whatsapp");
		 share.setType("text/plain");
		 share.putExtra(Intent.EXTRA_TEXT,(String) shayariText.getText());
		 
		 startActivity(Intent.createChooser(share, "Share With Social Media"));
		 return;
		}
		else{
			if(v.getId()==R.id.btn_copy31120)
			{
				
				if (interstitialAd.isLoaded()) 
				 {
					 interstitialAd.show();
				 } else {
						Log.d("AdsSample", "Interstitial ad Faild");
				 } 
				  
				 clipboard.setText(shayariText.getText());
				 Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
				 
				 
			}
			// Copy and any unrecognised id end here, so only back and next reach showStatus.
			return;
		}
		}
		}
		}
		
		showStatus();
		
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Preferences must be ready before prepareEditor and loadSavedPosition read them.
		preferences=getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		
		
		setContentView(R.layout.shayari_master);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
		
		
		
		
		// Banner ad
		
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		
		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		adView.loadAd(adRequest1);
		
		
		
		backButton=(Button) findViewById(R.id.btn_back31120);
		backButton.bringToFront();
		backButton.setOnClickListener(this);
		
		nextButton=(Button) findViewById(R.id.btn_next31120);
		nextButton.bringToFront();
		nextButton.setOnClickListener(this);
		
		shareButton=(Button) findViewById(R.id.btn_share31120);
		shareButton.bringToFront();
		shareButton.setOnClickListener(this);
		
		whatsappButton=(Button) findViewById(R.id.btn_wp31120);
		whatsappButton.bringToFront();
		whatsappButton.setOnClickListener(this);
		
		copyButton=(Button) findViewById(R.id.btn_copy31120);
		copyButton.bringToFront();
		copyButton.setOnClickListener(this);
		
		
		shayariText=(TextView)findViewById(R.id.main_SS31120);
		titleLabel=(TextView)findViewById(R.id.title_lable31120);
		
		// Runs before anything queries, so the table exists and is filled on first launch.
		prepareDatabase();
		
		
		 clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		
		 prepareEditor();
		 loadSavedPosition();
		
		 openDatabase();
		
		 // Resume at the last saved position if there is one
		 if(preferences.getString("Jno_Second", null)==null)
		   	   queryStatus();
		 else
		 {
			 // The stored string was written by saveLastPosition from an int, so it parses back to
			 // the same row number.
			 position =Integer.parseInt(savedPosition);
			 
			 cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'",null);
			 cursor.moveToFirst();
			
			 
			 
		 }
		 // Column 1 is STATUS, since the table is created as (ME, STATUS) and read with SELECT *.
		 shayariText.setText(cursor.getString(1));
		 titleLabel.setText(getResources().getString(R.string.a_1_2));

		
	}
	
	
	
	 @Override     
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 
	        // Repeat count 0 saves only on the first key event; the default handling then runs as
	        // usual.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        	 saveLastPosition();
	        	 
	            
	        }
	        return super.onKeyDown(keyCode, event);
	    }

	/**
	 * Creates this screen's own Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty. Runs before openDatabase, so it opens the database itself.
	 */
	public void prepareDatabase()
	{
		database=openOrCreateDatabase("DostiStatus1_2.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only into an empty table, so later launches reuse the stored rows and
		// their ME numbers.
		if(DatabaseUtils.queryNumEntries(database, "Dosti_Status")==0)
		{
			String[] statuses=getResources().getStringArray(R.array.statuses_1_2);
			for(int row=0;row<statuses.length;row++)
			{
				// ME is row + 1, matching the 1-based position used everywhere else.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void prepareEditor()
	{
		editor=preferences.edit();
	}

	public void loadSavedPosition()
	{
		savedPosition=preferences.getString("Jno_Second", null);
	}

	public void openDatabase()
	{
		database=openOrCreateDatabase("DostiStatus1_2.db", MODE_PRIVATE, null);
	}

	public void saveLastPosition()
	{
		// Stored as a string because onCreate reads it back with getString and parses it.
		editor.putString("Jno_Second", "" + position);
		editor.commit();
	}

	public void showStatus()
	{
		// Position is passed as a bound argument string and must match an existing ME value for
		// moveToFirst to find a row.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cursor.moveToFirst();
		shayariText.setText(cursor.getString(1));
	}

	
	
  }
