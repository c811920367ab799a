/*
 * One screen of statuses, read one at a time from a private SQLite table that is filled once from
 * a string resource array. Back and Next step a 1-based index through the table's ME values,
 * wrapping at both ends, and refreshText shows the row whose ME matches. Share, a
 * package-restricted share and Copy first show the interstitial ad if it has loaded, then pass on
 * the text shown. The index is saved to shared preferences on Share and on the Back key, and
 * onCreate reopens at that row. onCreate must open the database and create the editor before
 * anything reads or saves.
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

public class A_5_3_31120 extends Activity implements View.OnClickListener
{
	TextView mainText, titleLabel;
	Button btnBack, btnNext, btnShare, btnWhatsapp, btnCopy;
	/**
	 * 1-based, matching the ME values 1..N that prepareDatabase writes.
	 */
	int index = 1;
	/**
	 * Raw string from preferences; parsed in onCreate only when the key exists.
	 */
	String savedPosition;

	private InterstitialAd interstitialAd;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String prefsFileName = "MySharedDataFile5_3";

	SQLiteDatabase database;
	Cursor cursor;

	ClipboardManager clipboard;

	/**
	 * Re-queries every row so that getCount gives N, the number of statuses; callers use only the
	 * count.
	 */
	public void loadStatus() {

		cursor = database.rawQuery("SELECT * FROM Dosti_Status", null);
		cursor.moveToFirst();

	}

	@Override
	public void onClick(View view)
	{

		if(view.getId() == R.id.btn_back31120)
		{
			loadStatus();
			int goback = cursor.getCount();
			// Wraps back: with 10 rows, index 1 becomes 10, and index 4 becomes 3.
			if(index != 1)
			{
				index = index -1;
			}
			else
			{
				index = goback;
			}
			refreshText();
		}
		else if(view.getId() == R.id.btn_next31120)
		{
			loadStatus();
			int getcount = cursor.getCount();
			index = index +1;
			// Wraps forward: with 10 rows, index 10 becomes 11, which exceeds the count, so it is
			// reset to 1.
			if(getcount < index)
			{
				index = 0;
				index = index + 1;
			}
			refreshText();
		}
		else if(view.getId() == R.id.btn_share31120)
		{
			// Saves the index before the chooser opens, so returning later reopens on this status.
			savePosition();
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
			else
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// The shared text is the status shown now, not one read again from the database.
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
		}
		else if(view.getId() == R.id.btn_wp31120)
		{
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
			else
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// Limits the send to a single app package instead of every app that takes plain text.
			sendIntent.setPackage("com.whatsapp");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) mainText.getText());
			startActivity(Intent.createChooser(sendIntent, "Share With Social Media"));
		}
		else if(view.getId() == R.id.btn_copy31120)
		{
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
			else
			{
				Log.d("AdsSample", "Interstitial ad Faild");
			}
			// Copies the text as shown, in the same way the share buttons send it.
			clipboard.setText(mainText.getText());
			Toast.makeText(getApplicationContext(), "कॉपी हो गए", 2000).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must be set before initEditor and restoreState, which both read prefs.
		prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
		setContentView(R.layout.shayari_master);
		//Start Ads
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		String device_id= "B3EEABB8EE11C2BE770B684D95219ECB";
		AdRequest adRequest =
				new AdRequest.Builder().addTestDevice(device_id).addTestDevice("").build();
		this.interstitialAd.loadAd(adRequest);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(device_id)
				.addTestDevice("").build();
		adView.loadAd(adRequest1);
		//End Ads
		//Start Views
			btnBack = (Button) findViewById(R.id.btn_back31120);
			btnBack.bringToFront();
			btnBack.setOnClickListener(this);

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

			mainText = (TextView) findViewById(R.id.main_SS31120);
			titleLabel = (TextView) findViewById(R.id.title_lable31120);
		//End Views
			openDatabase();
			clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			initEditor();
			prepareDatabase();
			restoreState();
			// With no saved position, index stays 1 and the cursor is on the first row the
			// unfiltered query returns.
			if (prefs.getString("Jno_Second", null) == null)
			{
				loadStatus();
			}
			else
			{
				index = Integer.parseInt(savedPosition);
				cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME='" + index + "'", null);
				cursor.moveToFirst();
			}
			// Column 1 is STATUS, since the table is (ME, STATUS).
			mainText.setText(cursor.getString(1));
		titleLabel.setText(getResources().getString(R.string.a_5_3));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 saves only on the first key event, not on auto-repeats while the key
		// is held.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			savePosition();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens this screen's database.
	 */
	public void openDatabase()
	{
		database = openOrCreateDatabase("DostiStatus5_3.db", MODE_PRIVATE, null);
	}

	/**
	 * Creates the preferences editor that savePosition uses.
	 */
	public void initEditor()
	{
		editor = prefs.edit();
	}

	/**
	 * Creates this screen's Dosti_Status table and puts its statuses in, ME = 1..N, when it is
	 * empty.
	 */
	public void prepareDatabase()
	{
		database.execSQL("CREATE TABLE IF NOT EXISTS Dosti_Status (ME INTEGER, STATUS TEXT)");
		if (DatabaseUtils.queryNumEntries(database, "Dosti_Status") == 0)
		{
			String[] statuses = getResources().getStringArray(R.array.statuses_5_3);
			for (int row = 0; row < statuses.length; row++)
			{
				// ME is row + 1, so array element 0 gets ME 1 and the last element gets ME N.
				database.execSQL("INSERT INTO Dosti_Status VALUES (?, ?)", new Object[] { row + 1, statuses[row] });
			}
		}
	}

	public void restoreState()
	{
		savedPosition = prefs.getString("Jno_Second", null);
	}

	public void savePosition()
	{
		// Stored as a string such as "7", which onCreate turns back into an int with parseInt.
		editor.putString("Jno_Second", "" + index);
		editor.commit();
	}

	public void refreshText()
	{
		// Binds the index as a parameter; an ME with no row would leave the cursor empty before
		// getString.
		cursor = database.rawQuery("SELECT * FROM Dosti_Status WHERE ME = ?", new String[] { "" + index });
		cursor.moveToFirst();
		mainText.setText(cursor.getString(1));
	}
}
