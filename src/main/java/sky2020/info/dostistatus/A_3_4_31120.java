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
	 * One-based position in Dosti_Status. The back and next handlers keep it between 1 and the row
	 * count.
	 */
	int i=1;
	private InterstitialAd interstitial;
	TextView ml_text,titletext;
	Button backC1,nextC,shareC,wp31120,cpy31120;
	ClipboardManager clipArdManger;
	
	SharedPreferences prf;
	SharedPreferences.Editor editor;
	String prefName= "MySharedDataFile3_4";
	String Jno_Second;
	
	
	
	SQLiteDatabase dbmm; 
	Cursor cc;
	
	/**
	 * Runs the full query on every call, so the count is current. The cursor is left on the first
	 * row.
	 */
	public void sqlquery(){
		 cc=dbmm.rawQuery("SELECT * FROM Dosti_Status",null);
		 cc.moveToFirst();
	}
	
	
	
	
	
	
	
	@Override
	public void onClick(View click) {
		  						
		
		
		
	if(click.getId()==R.id.btn_back31120){
		
			
			sqlquery();
			// With 10 rows, pressing back at 1 jumps to 10.
			int col1=cc.getCount();

			// wrap around to the last entry when stepping back from the first
			if(i==1){
				i=col1;			
			}else{
				i=i-1;				
			}		
			showStatus();			
	}
	else if(click.getId()==R.id.btn_next31120){

		
			sqlquery();
			int col=cc.getCount();
			
			i=i+1;
			
			// wrap around to the first entry after the last one
			if(col<i){
				
				// Going past the last row lands on 1, not 0. With 10 rows, next from 10 gives 1.
				i=0;
				i=i+1;	
			}
			showStatus();
		
	}
	else if(click.getId()==R.id.btn_share31120){
		
		
		savePosition();
		if (interstitial.isLoaded()){
        	

            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						(String) ml_text.getText());
				
				startActivity(Intent.createChooser(intent,
						"Share With Social Media"));	
   	
	
    
       
		
	}
	else if(click.getId()==R.id.btn_wp31120){
		
		if (interstitial.isLoaded()){
        	

            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// Sending is limited to the package set here, so the chooser offers only that app's
		// targets.
		intent.setPackage("com.whatsapp");
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT,
				(String) ml_text.getText());
		
		startActivity(Intent.createChooser(intent,
				"Share With Social Media"));
	
		
	}	
	else if(click.getId()==R.id.btn_copy31120){
		
		if (interstitial.isLoaded()){
			
			
			
            interstitial.show();
    }else{
    	
    	  Log.d("AdsSample", "Interstitial ad Faild");
    }
		
		clipArdManger.setText(ml_text.getText());
		
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		
		
	}	
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

	WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		prf=getSharedPreferences(prefName,MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		
		
		interstitial= new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		 AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();                       
		
		interstitial.loadAd(adRequest);

		 AdView mAdView = (AdView) findViewById(R.id.adView);

	     AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();         
	     mAdView.loadAd(adRequest1);
		

		
		backC1=(Button)findViewById(R.id.btn_back31120);
		backC1.bringToFront();
		backC1.setOnClickListener(this);
		nextC=(Button)findViewById(R.id.btn_next31120);
		nextC.bringToFront();
		nextC.setOnClickListener(this);
		
		shareC=(Button)findViewById(R.id.btn_share31120);
		shareC.bringToFront();
		shareC.setOnClickListener(this);
		
		wp31120=(Button)findViewById(R.id.btn_wp31120);
		wp31120.bringToFront();
		wp31120.setOnClickListener(this);
		
		cpy31120=(Button)findViewById(R.id.btn_copy31120);
		cpy31120.bringToFront();
		cpy31120.setOnClickListener(this);
		

		ml_text = (TextView) findViewById(R.id.main_SS31120);
		titletext=(TextView)findViewById(R.id.title_lable31120);
		
		
		createDatabase();
		clipArdManger=(ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
		loadDatabase();
		openDatabase();
		loadSavedPosition();
		
		// resume from the saved entry if one exists
		if(prf.getString("Jno_Second", null)==null){
			sqlquery();
		}else{
			

			// The preference only picks the branch; the number comes from the Jno_Second field.
			// That field must hold digits, or parseInt throws. A null field becomes "null" here.
			i=Integer.parseInt(""+Jno_Second);
			// Selects only the row whose ME column equals the saved position.
			cc= dbmm.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + i +"'", null);
			cc.moveToFirst();
		}
		// Column 1 of the current row is the status text. An empty cursor makes getString throw.
		ml_text.setText(cc.getString(1).toString());
		
	
	
		
		
	
		titletext.setText(getResources().getString(R.string.a_3_4));
		
		
		

		
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Checking for a zero repeat count means holding the back key saves only once.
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
		dbmm=openOrCreateDatabase("DostiStatus3_4.db", MODE_PRIVATE, null);
		dbmm.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
	}
	
	/**
	 * Puts this screen's statuses in, ME = 1..N, when the table is empty.
	 */
	public void loadDatabase(){
		if(DatabaseUtils.queryNumEntries(dbmm, "Dosti_Status")==0){
			String[] statuses=getResources().getStringArray(R.array.statuses_3_4);
			for(int row=0;row<statuses.length;row++){
				dbmm.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row+1, statuses[row] });
			}
		}
	}
	
	public void openDatabase(){
		dbmm=openOrCreateDatabase("DostiStatus3_4.db", MODE_PRIVATE, null);
	}
	
	public void loadSavedPosition(){
		Jno_Second=prf.getString("Jno_Second", null);
	}
	
	public void savePosition(){
		editor=prf.edit();
		editor.putString("Jno_Second", ""+i);
		editor.commit();
	}
	
	/**
	 * Shows the status whose ME is the current position.
	 */
	public void showStatus(){
		cc=dbmm.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { ""+i });
		cc.moveToFirst();
		ml_text.setText(cc.getString(1));
	}
	
}
