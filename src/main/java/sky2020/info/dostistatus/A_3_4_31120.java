/*
 * Shows one friendship status at a time from a local SQLite table and lets the user step backward
 * and forward with wraparound, share the status, send it to one app, or copy it. onCreate opens
 * the database, creates and fills the table from a string array when it is empty, then resumes at
 * the position saved in preferences, or at the first row if none is saved. The field i is the
 * 1-based position that every handler reads or changes, and it matches the ME values 1..N that
 * loadDatabase assigns. savePosition stores i when the status is shared and when the back key is
 * pressed.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class A_3_4_31120 extends Activity implements View.OnClickListener  {
	
		
	/**
	 * Current 1-based position, equal to the ME value of the status on screen.
	 */
	int i=1;
	private InterstitialAd interstitial;
	TextView mainText,titleText;
	Button backButton,nextButton,shareButton,whatsappButton,copyButton;
	ClipboardManager clipboardManager;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String prefName= "MySharedDataFile3_4";
	String savedPosition;
	
	
	
	SQLiteDatabase database; 
	Cursor cursor;
	
	/**
	 * Reloads every row. The back and next handlers use only its row count, while onCreate shows
	 * its first row when nothing is saved.
	 */
	public void queryStatuses(){
		 cursor=database.rawQuery("SELECT * FROM Dosti_Status",null);
		 cursor.moveToFirst();
	}
	
	
	
	
	
	
	
	@Override
	public void onClick(View v) {
		  						
		
		
		
	// Stepping back with 5 rows: i=1 becomes 5, and i=3 becomes 2.
	if(v.getId()==R.id.btn_back31120){
		
			
			queryStatuses();
			int rowCount=cursor.getCount();

			// wrap around to the last entry when stepping back from the first
			if(i==1){
				i=rowCount;			
			}else{
				i=i-1;				
			}		
			showStatus();			
	}
	else if(v.getId()==R.id.btn_next31120){

		
			queryStatuses();
			int rowCount=cursor.getCount();
			
			// Stepping forward with 5 rows: i=5 becomes 6, which exceeds the count, so i is reset
			// to 1.
			i=i+1;
			
			// wrap around to the first entry after the last one
			if(rowCount<i){
				
				i=0;
				i=i+1;	
			}
			showStatus();
		
	}
	else if(v.getId()==R.id.btn_share31120){
		
		
		savePosition();
		// The ad is shown only if it has already loaded, but the chooser below starts either way.
		if (interstitial.isLoaded()){
        	

            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The cast assumes the text view holds a plain String.
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						(String) mainText.getText());
				
				startActivity(Intent.createChooser(intent,
						"Share With Social Media"));	
   	
	
    
       
		
	}
	else if(v.getId()==R.id.btn_wp31120){
		
		if (interstitial.isLoaded()){
        	

            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// setPackage limits the send to the single package named here, and the chooser still wraps
		// it.
		intent.setPackage("com.whatsapp");
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT,
				(String) mainText.getText());
		
		startActivity(Intent.createChooser(intent,
				"Share With Social Media"));
	
		
	}	
	else if(v.getId()==R.id.btn_copy31120){
		
		if (interstitial.isLoaded()){
			
			
			
            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
		
		// Copies whatever status is currently on screen, not a fresh query result.
		clipboardManager.setText(mainText.getText());
		
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		
		
	}	
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

	WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		// prefs must be assigned before loadSavedPosition and the resume branch below read it.
		prefs=getSharedPreferences(prefName,MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		
		interstitial= new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		 AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();                       
		
		interstitial.loadAd(adRequest);

		 AdView mAdView = (AdView) findViewById(R.id.adView);

	     AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();         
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
		
		whatsappButton=(Button)findViewById(R.id.btn_wp31120);
		whatsappButton.bringToFront();
		whatsappButton.setOnClickListener(this);
		
		copyButton=(Button)findViewById(R.id.btn_copy31120);
		copyButton.bringToFront();
		copyButton.setOnClickListener(this);
		

		mainText = (TextView) findViewById(R.id.main_SS31120);
		titleText=(TextView)findViewById(R.id.title_lable31120);
		
		
		// Order matters: the table must exist before loadDatabase counts and fills it, and
		// savedPosition must be loaded before it is parsed below.
		createDatabase();
		clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		loadDatabase();
		openDatabase();
		loadSavedPosition();
		
		// resume from the saved entry if one exists
		if(prefs.getString("Jno_Second", null)==null){
			queryStatuses();
		}else{
			

			// The preference only picks the branch; the number comes from the savedPosition field.
			// That field must hold digits, or parseInt throws.
			i=Integer.parseInt(savedPosition);
			cursor= database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + i +"'", null);
			cursor.moveToFirst();
		}
		// Column 1 is STATUS according to the CREATE TABLE, and the cursor must hold a row at this
		// point.
		mainText.setText(cursor.getString(1));
		
	
	
		
		
	
		titleText.setText(getResources().getString(R.string.a_3_4));
		
		
		

		
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Checking the repeat count makes a held key save only once, and the key is still passed
	    // on so the activity closes normally.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
	        savePosition();
	    }
	    return super.onKeyDown(keyCode, event);
	}


	
	/**
	 * Runs before openDatabase, so it opens the database itself, then creates this screen's
	 * Dosti_Status table if it is missing.
	 */
	public void createDatabase(){
		database=openOrCreateDatabase("DostiStatus3_4.db", MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
	}
	
	/**
	 * Puts this screen's statuses in, ME = 1..N, when the table is empty.
	 */
	public void loadDatabase(){
		if(DatabaseUtils.queryNumEntries(database, "Dosti_Status")==0){
			String[] statuses=getResources().getStringArray(R.array.statuses_3_4);
			for(int row=0;row<statuses.length;row++){
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row+1, statuses[row] });
			}
		}
	}
	
	public void openDatabase(){
		// Replaces the handle that createDatabase opened with a new one on the same file.
		database=openOrCreateDatabase("DostiStatus3_4.db", MODE_PRIVATE, null);
	}
	
	public void loadSavedPosition(){
		savedPosition=prefs.getString("Jno_Second", null);
	}
	
	public void savePosition(){
		editor=prefs.edit();
		// The position is stored as text and turned back into a number by parseInt in onCreate.
		editor.putString("Jno_Second", ""+i);
		editor.commit();
	}
	
	/**
	 * Shows the status whose ME is the current position.
	 */
	public void showStatus(){
		// Relies on i lying in 1..N so that exactly one row matches its ME value.
		cursor=database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { ""+i });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
	
}
