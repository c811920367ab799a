package sky2020.info.dostistatus;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part, under Robolectric. Opens the screen named first on the command
 * line (default: the manifest's first launcher entry) as the launcher does, prints its title and
 * status, then carries out the presses named after it (next, back, share, whatsapp, copy, backkey)
 * and prints after each what the screen shows or sent.
 */
public class Launcher {

	public static void main(String[] args) {
		System.setProperty("launcher.args", String.join(" ", args));
		Result result = JUnitCore.runClasses(Host.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The manifest's MAIN/LAUNCHER entries, in its order. */
	static List<ResolveInfo> entries() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
	}

	/** Starts the screen whose class is named as the launcher does, through its launcher entry. */
	static Activity open(String screen) throws ClassNotFoundException {
		for (ResolveInfo entry : entries()) {
			if (entry.activityInfo.name.endsWith("." + screen)) {
				Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
				return Robolectric.buildActivity(type, intent).setup().get();
			}
		}
		throw new IllegalArgumentException("no launcher entry for " + screen);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {

		@Test
		public void run() throws ClassNotFoundException {
			// The screens leave their cursors open, as they always have; the host keeps the warnings off the output.
			CloseGuard.setEnabled(false);
			String[] args = System.getProperty("launcher.args").trim().split("\\s+");
			String screen = args[0].isEmpty() ? entries().get(0).activityInfo.name.replaceAll(".*\\.", "") : args[0];
			Activity activity = open(screen);
			System.out.println(screen + ": " + text(activity, R.id.title_lable31120));
			System.out.println("status: " + text(activity, R.id.main_SS31120));
			for (int i = 1; i < args.length; i++) {
				String press = args[i];
				if (press.equals("backkey")) {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					System.out.println("backkey: finishing " + activity.isFinishing() + ", saved Jno_Second "
							+ activity.getSharedPreferences(prefsFile(activity), 0).getString("Jno_Second", null));
					continue;
				}
				int button = press.equals("next") ? R.id.btn_next31120 : press.equals("back") ? R.id.btn_back31120
						: press.equals("share") ? R.id.btn_share31120 : press.equals("whatsapp") ? R.id.btn_wp31120
						: press.equals("copy") ? R.id.btn_copy31120 : 0;
				if (button == 0) {
					throw new IllegalArgumentException("unknown press " + press);
				}
				activity.findViewById(button).performClick();
				System.out.println(press + ": status: " + text(activity, R.id.main_SS31120));
				Intent started = shadowOf(activity).getNextStartedActivity();
				if (started != null) {
					Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
					System.out.println("  started: " + started.getAction() + " \"" + started.getStringExtra(Intent.EXTRA_TITLE)
							+ "\" around " + inner.getAction() + " " + inner.getType() + " package " + inner.getPackage()
							+ " text: " + inner.getStringExtra(Intent.EXTRA_TEXT));
				}
				if (press.equals("copy")) {
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					System.out.println("  clipboard: " + clipboard.getText());
					System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The screen's preferences file, named after its title string: a_1_2 is "MySharedDataFile1_2". */
	static String prefsFile(Activity activity) {
		return "MySharedDataFile" + number(activity);
	}

	/** The screen's number, from the title string that the manifest labels it with: a_1_2 gives 1_2. */
	static String number(Activity activity) {
		int label = activity.getPackageManager().resolveActivity(activity.getIntent(), 0).activityInfo.labelRes;
		return activity.getResources().getResourceEntryName(label).substring(2);
	}
}
