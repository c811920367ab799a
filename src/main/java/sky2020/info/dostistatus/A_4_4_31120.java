/*
 * Shows one friendship status at a time from a local SQLite table, and lets the user step back and
 * forward with wraparound or share, send or copy the current text. onCreate opens the database and
 * seeds the table from a string array when it is empty. It then restores the last position from
 * shared preferences, or starts at the first row. Navigation keeps currentIndex between 1 and the
 * row count and reloads the row with the matching ME number. The position is written to
 * preferences when sharing or on the back key, and an interstitial ad is shown, if loaded, before
 * each share or copy.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

public class A_4_4_31120 extends Activity implements OnClickListener
{
	TextView statusText, titleLabel;
	private InterstitialAd interstitialAd;

	Button backButton, nextButton, shareButton, whatsappButton, copyButton;

	ClipboardManager clipboardManager;
	SQLiteDatabase database;

	SharedPreferences preferences;

	Cursor cursor;

	String prefsFileName = "MySharedDataFile4_4";
	/**
	 * 1-based position matching the ME column; it starts at 1, so a fresh launch and the
	 * unfiltered first-row query point at the same row.
	 */
	int currentIndex = 1;	
	SharedPreferences.Editor prefsEditor;	
	/**
	 * Raw preference string read by loadSavedIndex; onCreate parses it only when the key exists.
	 */
	String savedIndex;	

	/**
	 * Loads every row and moves to the first; the navigation handlers call it only to get the row
	 * count used for wrapping.
	 */
	public void queryStatus()
	{
		String query = "SELECT * FROM Dosti_Status";
		cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
	}
       
	@Override
	public void onClick(View v) 
	{
		if (v.getId() == R.id.btn_back31120) 
		{
			queryStatus();	
			// Stepping back from 1 wraps to the last row: with 5 rows, index 1 becomes 5, while 3
			// becomes 2.
			currentIndex = currentIndex==1 ? cursor.getCount() : currentIndex-1;
			showCurrentStatus();
		} 
		else if(v.getId() == R.id.btn_next31120)
		{
			queryStatus();	
			// wrap around to the first status after the last one
			currentIndex	= (++currentIndex > cursor.getCount()) ? 1 : currentIndex;
			showCurrentStatus();
		}	
		else if(v.getId() == R.id.btn_share31120)
		{
			// Saves the position before the chooser takes over, so a later launch resumes on this
			// status.
			saveIndex();	

			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}
			else 
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());		
			startActivity(Intent.createChooser(sharingIntent, "Share With Social Media"));
		}
		else if(v.getId() == R.id.btn_wp31120)
		{
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}
			else 
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}

			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// Setting the package limits the send to that single messaging app.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, (String) statusText.getText());		
			startActivity(Intent.createChooser(whatsappIntent, "Share With Social Media"));
		}
		else if(v.getId() == R.id.btn_copy31120)
		{		
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}
			else 
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			// Copies the text currently displayed rather than reading it again from the database.
			clipboardManager.setText(statusText.getText());		
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();					   			
		}
	}
   
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags
		(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Preferences must be loaded before loadSavedIndex and the restore check further down.
		preferences = getSharedPreferences(prefsFileName, MODE_PRIVATE);				
		setContentView(R.layout.shayari_master);
	   
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		AdRequest interstitialrequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		interstitialAd.loadAd(interstitialrequest);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		mAdView.loadAd(adRequest);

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

		lockPortrait();

		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);	

		// The database must be open before the table is created and seeded, and both must happen
		// before any row query below.
		openStatusDatabase();
		populateStatuses();
		loadSavedIndex();

		// A missing key means no position was ever saved, so the first row is shown and
		// currentIndex keeps its default of 1.
		if(preferences.getString("Jno_Second", null)==null)
		{
			queryStatus();
		}
		else
		{					
			currentIndex = Integer.parseInt(savedIndex);
			// Restores the row whose ME equals the saved position; saveIndex writes that value
			// from currentIndex, so it parses as an integer.
			String query = "SELECT * FROM Dosti_Status WHERE ME='"+currentIndex+"'";
			cursor = database.rawQuery(query, null);		
			cursor.moveToFirst();
		}
		// Column 1 is STATUS, because the table is created as (ME, STATUS).
		statusText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_4_4));
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// A repeat count of 0 saves only on the first press, not on auto-repeat; the event still
		// goes to the superclass, so normal back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
		{
			saveIndex();		
		}
		return super.onKeyDown(keyCode, event);
	}

	public void lockPortrait()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void openStatusDatabase()
	{
		database = openOrCreateDatabase("DostiStatus4_4.db", MODE_PRIVATE, null);
	}

	public void populateStatuses()
	{
		// Creates the table on first run; seeding happens only while the table is empty, so
		// restarts don't duplicate rows.
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0)
		{
			String[] statuses = getResources().getStringArray(R.array.statuses_4_4);
			for (int row = 0; row < statuses.length; row++)
			{
				// ME is numbered from 1, so three strings become rows 1, 2 and 3, matching the
				// 1-based currentIndex range.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void loadSavedIndex()
	{
		savedIndex = preferences.getString("Jno_Second", null);
	}

	public void saveIndex()
	{
		prefsEditor = preferences.edit();
		// Stored as a string because loadSavedIndex reads it back with getString and onCreate
		// parses it.
		prefsEditor.putString("Jno_Second", "" + currentIndex);
		prefsEditor.commit();
	}

	public void showCurrentStatus()
	{
		// Binds the index as a parameter and moves to the matching row; callers keep currentIndex
		// within 1 to the row count so that a row exists.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + currentIndex });
		cursor.moveToFirst();
		statusText.setText(cursor.getString(1));
	}

}
