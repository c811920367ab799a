/*
 * Checks behaviour that only some screens have, each screen started through Launcher.open from its
 * manifest launcher entry. Each test reads the effect from the running activity or a Robolectric
 * shadow: the requested orientation, the status view's typeface, the latest toast, or the
 * animations started on the buttons. The network test changes the shared ConnectivityManager
 * shadow before it opens the screen, because the check runs while the screen starts.
 */
package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The extras that single screens add: the portrait lock, the typeface, the internet check, the button animations. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

	@Test
	public void portraitScreensLockTheOrientation() throws Exception {
		for (String screen : new String[] { "A_2_3_31120", "A_4_2_31120", "A_4_4_31120", "A_4_6_31120", "A_5_5_31120",
				"A_5_6_31120", "A_6_2_31120" }) {
			assertEquals(screen, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Launcher.open(screen).getRequestedOrientation());
		}
	}

	@Test
	public void typefaceScreensSetTheirOwnTypefaceOnTheStatus() throws Exception {
		for (String screen : new String[] { "A_2_2_31120", "StatusViewerActivity" }) {
			Activity activity = Launcher.open(screen);
			TextView status = (TextView) activity.findViewById(R.id.main_SS31120);
			// A new TextView in the same context carries the default typeface, so inequality shows
			// that the screen replaced it on the status view.
			assertNotEquals(screen, new TextView(activity).getTypeface(), status.getTypeface());
		}
	}

	@Test
	public void internetCheckTellsTheUserWhenTheNetworkIsDown() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the screen's check finds no connection while it starts and
		// must show a toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Launcher.open("A_1_5_31120");
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void internetCheckStaysQuietWhenTheNetworkIsUp() throws Exception {
		Launcher.open("A_1_5_31120");
		// Relies on Robolectric's default connectivity reporting a network, so no toast at all
		// should have been made.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void buttonAnimationsStartOnTheFiveButtons() throws Exception {
		Activity activity = Launcher.open("A_5_1_31120");
		for (int button : new int[] { R.id.btn_back31120, R.id.btn_next31120, R.id.btn_share31120, R.id.btn_wp31120,
				R.id.btn_copy31120 }) {
			// Exactly one animation must have been started on each button; a second start would
			// fail this.
			assertEquals(1, shadowOf((View) activity.findViewById(button)).getAnimations().size());
		}
	}
}
