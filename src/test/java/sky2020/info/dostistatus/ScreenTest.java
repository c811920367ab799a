/*
 * Runs every test once per activity that AndroidManifest.xml declares, each screen started through
 * its launcher entry. open() starts the screen and loads its list of statuses from the array
 * resource named after the screen's number. press() clicks a button and returns the status then
 * shown. saved() reads the position stored under Jno_Second. Tests that call open() more than once
 * rely on the new activity reading what the earlier one saved in the same preferences file.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Every job of every screen that the manifest registers, each screen opened through its launcher entry. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

	@Parameters(name = "{0}")
	public static List<Object[]> screens() throws Exception {
		// The path is relative, so the tests must run from the directory holding the manifest.
		String manifest = new String(Files.readAllBytes(Paths.get("AndroidManifest.xml")), StandardCharsets.UTF_8);
		// Only names written with a leading dot, directly after the tag name, are matched; other
		// declarations are not tested.
		Matcher activity = Pattern.compile("<activity android:name=\"\\.(\\w+)\"").matcher(manifest);
		List<Object[]> screens = new ArrayList<Object[]>();
		while (activity.find()) {
			screens.add(new Object[] { activity.group(1) });
		}
		return screens;
	}

	private final String screen;
	private Activity activity;
	private String[] statuses;

	public ScreenTest(String screen) {
		this.screen = screen;
	}

	private void open() throws Exception {
		activity = Launcher.open(screen);
		// A title string a_1_2 gives the number 1_2 and so the array statuses_1_2; if no such
		// array exists, getIdentifier returns 0 and getStringArray throws.
		statuses = activity.getResources().getStringArray(
				activity.getResources().getIdentifier("statuses_" + Launcher.number(activity), "array", activity.getPackageName()));
	}

	private String text(int id) {
		return Launcher.text(activity, id);
	}

	private String press(int button) {
		activity.findViewById(button).performClick();
		return text(R.id.main_SS31120);
	}

	private String saved() {
		return activity.getSharedPreferences(Launcher.prefsFile(activity), 0).getString("Jno_Second", null);
	}

	@Test
	public void opensOnItsTitleAndFirstStatusAndFillsItsTableOnce() throws Exception {
		open();
		// The title string uses the same number with an a_ prefix.
		String title = activity.getString(activity.getResources().getIdentifier("a_" + Launcher.number(activity), "string",
				activity.getPackageName()));
		assertEquals(title, text(R.id.title_lable31120));
		assertEquals(statuses[0], text(R.id.main_SS31120));
		// A fresh open must cycle through the list exactly once. With 4 statuses, the presses show
		// statuses 1, 2, 3, then 0, so a list filled twice would fail at the wrap.
		open();
		for (int row = 1; row <= statuses.length; row++) {
			assertEquals(statuses[row % statuses.length], press(R.id.btn_next31120));
		}
	}

	@Test
	public void nextAndBackWrapAtBothEnds() throws Exception {
		open();
		// Back from the first status wraps to the last one.
		assertEquals(statuses[statuses.length - 1], press(R.id.btn_back31120));
		assertEquals(statuses[0], press(R.id.btn_next31120));
		assertEquals(statuses[1], press(R.id.btn_next31120));
		assertEquals(statuses[0], press(R.id.btn_back31120));
	}

	@Test
	public void backKeyAndShareSaveThePositionAndTheScreenResumesThere() throws Exception {
		open();
		press(R.id.btn_next31120);
		press(R.id.btn_next31120);
		// Only the key-down event is sent, so the position must be saved on that event. Two
		// presses of next reach index 2, which is stored as "3": the stored value counts from one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("3", saved());
		open();
		assertEquals(statuses[2], text(R.id.main_SS31120));
		// The modulo covers screens with exactly three statuses, where next wraps to index 0.
		assertEquals(statuses[3 % statuses.length], press(R.id.btn_next31120));
		assertEquals(statuses[2], press(R.id.btn_back31120));
		press(R.id.btn_back31120);
		// After next and two presses of back from index 2, the screen shows index 1, so share must
		// store "2".
		press(R.id.btn_share31120);
		assertEquals("2", saved());
		open();
		assertEquals(statuses[1], text(R.id.main_SS31120));
		assertEquals(statuses[0], press(R.id.btn_back31120));
	}

	/** Presses the button on the second status and checks the chooser around the send intent. */
	private void checkSend(int button, String targetPackage) throws Exception {
		open();
		press(R.id.btn_next31120);
		// The send buttons must leave the status unchanged.
		assertEquals(statuses[1], press(button));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share With Social Media", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(targetPackage, send.getPackage());
		assertEquals(statuses[1], send.getStringExtra(Intent.EXTRA_TEXT));
		// Next still moves on from index 1, which shows the send left the position alone.
		assertEquals(statuses[2], press(R.id.btn_next31120));
	}

	@Test
	public void shareOffersTheShownStatus() throws Exception {
		// A null package leaves the chooser open to every app.
		checkSend(R.id.btn_share31120, null);
	}

	@Test
	public void whatsAppOffersTheShownStatusToWhatsAppAlone() throws Exception {
		checkSend(R.id.btn_wp31120, "com.whatsapp");
	}

	@Test
	public void copyPutsTheShownStatusOnTheClipboard() throws Exception {
		open();
		press(R.id.btn_next31120);
		assertEquals(statuses[1], press(R.id.btn_copy31120));
		assertEquals(statuses[1], ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("कॉपी हो गए", ShadowToast.getTextOfLatestToast());
		// Copy must start no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(statuses[2], press(R.id.btn_next31120));
	}
}
