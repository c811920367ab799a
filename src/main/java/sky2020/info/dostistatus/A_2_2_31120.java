/*
 * Shows one row of a seeded status table at a time, lets the user step through it with
 * wrap-around, and can send the shown text to a share chooser, to a chooser limited to one
 * package, or to the clipboard. onCreate seeds the table from a string array on first run,
 * restores the last saved position from preferences, and shows that row. After that, onClick moves
 * the position and calls showStatus, which looks up the row whose ME equals the position. The
 * position, cursor and database handle are fields shared by these methods, and the position is
 * written back to preferences on share or on the back key.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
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

/*
 * An activity that shows one status text at a time with back, next, share, WhatsApp
 * and copy controls. Besides the button handling, the screen setup and the key
 * handling, it declares these helpers at its end:
 *   public void createDatabase()
 *   public void savePosition()
 *   public void loadSavedPosition()
 *   public void openDatabase()
 *   public void showStatus()
 *   public void setupFonts()
 */
public class A_2_2_31120 extends Activity implements View.OnClickListener{
	
	ClipboardManager clipboard;
	Button copy, share, whatsapp, back, next;
	TextView titleLabel, mainText;
	/**
	 * One-based value matched against the ME column; it starts at 1, so the first row is shown
	 * when nothing is saved.
	 */
	int position = 1;
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btn_back31120) {
			
			// Reloads every row only to read the row count used for wrapping.
			loadStatus();
			
			int jno = cur.getCount();
			// Stepping back from the first status wraps to the last; with 10 rows, 1 becomes 10.
			if (position == 1) {
				
				position = jno;
				
			} else {
				
				position -= 1;
			}
		} else if (v.getId() == R.id.btn_next31120) {
			
			loadStatus();
			
			int jno = cur.getCount();
			
			position += 1;
			// Passing the last row wraps to the first: with 10 rows, 10 + 1 = 11 exceeds 10, so
			// position becomes 0 and then 1.
			if (jno < position) {
				
				position = 0;
				position += 1;
			}
			
        } else if (v.getId() == R.id.btn_share31120) {
			
			// Only this action stores the position; the package-limited share and copy actions do
			// not.
			savePosition();
            
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
        
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());                
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
        	// The share, package-share and copy branches return early, so the shown text stays as
        	// it is; only back and next reach showStatus.
        	return;
            
        } else if (v.getId() == R.id.btn_wp31120) {
            
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
        
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());                
            // Limits the send intent to one app package, though it is still wrapped in a chooser.
            sendIntent.setPackage("com.whatsapp");
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
        	return;
            
        } else if (v.getId() == R.id.btn_copy31120) {
			
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            } else {
                Log.d("AdsSample", "Interstitial ad Faild");
            }
        
			clipboard.setText(mainText.getText());
			
		 	Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
        	return;
        } else {
        	return;
        }
		showStatus();
	}
	
	Cursor cur;

	String savedId;
    
	SQLiteDatabase db;
	String prefsName = "MySharedDataFile2_2";

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Preferences must be opened before loadSavedPosition and the saved-position check below
		// read them.
		prefs = getSharedPreferences( prefsName   ,MODE_PRIVATE );
		setContentView(R.layout.shayari_master);
        
        // Create an ad.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("")
            .build();
        this.interstitialAd.loadAd(adRequest);
        
        // Lookup your AdView
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("")
            .build();
    
        // Initiate a generic request to load it with an ad
        adView.loadAd(adRequest2);
	
		back = (Button)findViewById(R.id.btn_back31120);
		back.bringToFront();
		back.setOnClickListener(this);
		
		next = (Button)findViewById(R.id.btn_next31120);
		next.bringToFront();
		next.setOnClickListener(this);
		
		share = (Button)findViewById(R.id.btn_share31120);
		share.bringToFront();
		share.setOnClickListener(this);
		
		whatsapp = (Button)findViewById(R.id.btn_wp31120);
		whatsapp.bringToFront();
		whatsapp.setOnClickListener(this);
		
		copy = (Button)findViewById(R.id.btn_copy31120);
		copy.bringToFront();
		copy.setOnClickListener(this);
		
		mainText = (TextView)findViewById(R.id.main_SS31120);
		
		titleLabel=(TextView)findViewById(R.id.title_lable31120); 

		// Seeds the table on first run so the queries below find rows.
		createDatabase();

		clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
		openDatabase();
		setupFonts();
		loadSavedPosition();
		
		// With no saved position, the cursor sits on the first row returned while position stays
		// 1; otherwise the saved number selects its row by ME.
		String pos = prefs.getString("Jno_Second", null);
		if (pos == null) {
			
			loadStatus();
			
		} else {
			
			// savedId was read by loadSavedPosition from the same key, and savePosition always
			// writes it as a decimal integer.
			position = Integer.parseInt(savedId);
		
		    cur = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME='"+position+"'", null);
			cur.moveToFirst();
		}
		
		// Column 1 is STATUS in the table created by createDatabase.
		mainText.setText(cur.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_2_2));
	}
	
	public void loadStatus(){
		
		cur = db.rawQuery("SELECT * FROM Dosti_Status", null);
		cur.moveToFirst();
	}
	
	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Saves the position only on the first back press, not on key repeats, then lets the
        // default handling go on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
			savePosition();
        }
        return super.onKeyDown(keyCode, event);
    }
	
	private InterstitialAd interstitialAd;

	/**
	 * Runs before openDatabase, so it opens the database itself.
	 */
	public void createDatabase() {
		db = openOrCreateDatabase("DostiStatus2_2.db", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		// Rows are inserted only when the table is empty, so later launches keep the existing rows
		// without duplicates; ME runs from 1, so three strings get ME 1, 2 and 3, matching the
		// one-based position.
		if (DatabaseUtils.queryNumEntries(db, "Dosti_Status") == 0) {
			String[] statuses = getResources().getStringArray(R.array.statuses_2_2);
			for (int row = 0; row < statuses.length; row++) {
				db.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void openDatabase() {
		// Reassigns db with a new handle to the same file that createDatabase opened.
		db = openOrCreateDatabase("DostiStatus2_2.db", MODE_PRIVATE, null);
	}

	public void setupFonts() {
		mainText.setTypeface(Typeface.SERIF);
	}

	public void loadSavedPosition() {
		// Null when no position has ever been saved.
		savedId = prefs.getString("Jno_Second", null);
	}

	public void savePosition() {
		prefsEditor = prefs.edit();
		// Stored as a string, which onCreate parses back with Integer.parseInt.
		prefsEditor.putString("Jno_Second", "" + position);
		// commit writes synchronously, so the value is stored before the key handling goes on.
		prefsEditor.commit();
	}

	public void showStatus() {
		// Looks up by ME rather than by row offset; with rows seeded as 1 to n, any position kept
		// in that range by onClick finds a row.
		cur = db.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + position });
		cur.moveToFirst();
		mainText.setText(cur.getString(1));
	}

}
