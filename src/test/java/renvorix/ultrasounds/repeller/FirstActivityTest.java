package renvorix.ultrasounds.repeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	/** Opens the app as the launcher does, from the manifest's MAIN/LAUNCHER intent. */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest has no MAIN/LAUNCHER activity, and the next line then
		// throws a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Passing the launch intent makes getIntent() return it; setup() drives the activity
		// through create, start and resume to a visible state.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Button button(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/** Clicks the button and checks which screen it opened. */
	private static void assertOpens(Activity activity, int id, Class<? extends Activity> screen) {
		button(activity, id).performClick();
		// getNextStartedActivity returns null if the click started nothing, so a missing
		// navigation shows up as a NullPointerException here, not an assertion message.
		assertEquals(screen.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startOpensTheEntryScreen() throws Exception {
		Activity activity = launch();
		System.out.println(activity.getClass().getSimpleName() + ": " + activity.getTitle());
		// The three buttons must all carry non-empty labels; their text is also printed to
		// standard output for inspection.
		for (int id : new int[] {R.id.imageView1, R.id.imageView2, R.id.imageView3}) {
			System.out.println("Button: " + button(activity, id).getText());
			assertFalse(button(activity, id).getText().toString().isEmpty());
		}
		assertTrue(activity instanceof FirstActivity);
		// AdLog.count matches by prefix, so these check that setup alone logs one banner load, one
		// interstitial load and one StartApp init.
		assertEquals(1, AdLog.count("AdView", "loadAd"));
		assertEquals(1, AdLog.count("InterstitialAd", "loadAd"));
		assertEquals(1, AdLog.count("StartAppSDK", "init"));
	}

	@Test
	public void firstButtonBouncesOpensSoundScreen1AndShowsTheInterstitial() throws Exception {
		Activity activity = launch();
		assertOpens(activity, R.id.imageView1, MainActivity1.class);
		// A non-null animation shows the click started an animation on the button itself.
		assertNotNull(button(activity, R.id.imageView1).getAnimation());
		assertEquals(1, AdLog.count("InterstitialAd", "show"));
	}

	@Test
	public void secondButtonOpensSoundScreen2AndShowsThenLoadsStartApp() throws Exception {
		Activity activity = launch();
		assertOpens(activity, R.id.imageView2, MainActivity2.class);
		// The exact list also proves the order, showAd before loadAd, and that nothing else was
		// logged under that tag.
		assertEquals(List.of("showAd", "loadAd"), AdLog.of("StartAppAd"));
		assertEquals(0, AdLog.count("InterstitialAd", "show"));
	}

	@Test
	public void thirdButtonOpensTheCheckScreenAndShowsTheInterstitial() throws Exception {
		Activity activity = launch();
		assertOpens(activity, R.id.imageView3, SequentialActivity.class);
		assertEquals(1, AdLog.count("InterstitialAd", "show"));
	}

	@Test
	public void backShowsTheInterstitialAndClosesTheApp() throws Exception {
		Activity activity = launch();
		activity.onBackPressed();
		assertEquals(1, AdLog.count("InterstitialAd", "show"));
		assertTrue(activity.isFinishing());
	}
}
