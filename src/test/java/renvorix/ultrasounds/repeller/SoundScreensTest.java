/*
 * Tests the two sound screens, which share button ids and ad timing but play different sounds and
 * animations. registerMedia gives every media source a known duration and records each MediaPlayer
 * the screens create, in creation order. playsEachSoundInALoop presses the eight sound buttons,
 * then Stop. After each press it checks the new player's sound, its looping and started state, and
 * that the player before it was released. It also checks the cumulative ad counts against the two
 * tables.
 */
package renvorix.ultrasounds.repeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
	private static final int[] SOUND_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8};
	/** How many StartApp ads and interstitials have been shown after each sound button. */
	private static final int[] STARTAPP_SHOWN = {0, 0, 1, 1, 1, 1, 1, 1};
	/**
	 * Index i belongs to button i + 1: the interstitial count rises at buttons 5 and 8, and
	 * StartApp's at button 3.
	 */
	private static final int[] INTERSTITIALS_SHOWN = {0, 0, 0, 0, 1, 1, 1, 2};
	/**
	 * These are parallel lists filled by the create listener, so entry k of each is the k-th
	 * player created. As instance fields, they start empty for each test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private final List<ShadowMediaPlayer> shadows = new ArrayList<>();

	@Before
	public void registerMedia() {
		// MediaInfo(500, 0) gives every source a 500 ms duration and no preparation delay, so any
		// sound the screens open has known media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		// The listener is static, and setting it in @Before points it at the current test
		// instance's lists.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			players.add(player);
			shadows.add(shadow);
		});
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Presses buttons 1 to 8 in turn, then Stop: each plays its sound in a loop and releases the
	 * player before it; Stop releases the last; 3 shows and re-loads StartApp, 5 and 8 the
	 * interstitial.
	 */
	private Activity playsEachSoundInALoop(Class<? extends Activity> screen, int... sounds) {
		Activity activity = Robolectric.setupActivity(screen);
		for (int i = 0; i < SOUND_BUTTONS.length; i++) {
			click(activity, SOUND_BUTTONS[i]);
			// Exactly one new player per click shows a press never reuses the previous player.
			assertEquals(i + 1, shadows.size());
			// Screen 1 uses sound15 for both buttons 6 and 8, so the same resource can appear
			// twice.
			assertEquals(sounds[i], shadows.get(i).getSourceResId());
			assertEquals(State.STARTED, shadows.get(i).getState());
			assertTrue(players.get(i).isLooping());
			if (i > 0) {
				// END is the shadow's state after release(), so the previous sound was released,
				// not just paused.
				assertEquals(State.END, shadows.get(i - 1).getState());
			}
			assertEquals(STARTAPP_SHOWN[i], AdLog.count("StartAppAd", "showAd"));
			assertEquals(INTERSTITIALS_SHOWN[i], AdLog.count("InterstitialAd", "show"));
		}
		click(activity, R.id.button21);
		assertEquals(State.END, shadows.get(7).getState());
		// The full log proves StartApp was shown and reloaded once in all, across eight presses
		// and Stop.
		assertEquals(List.of("showAd", "loadAd"), AdLog.of("StartAppAd"));
		return activity;
	}

	@Test
	public void soundScreen1BouncesWithoutEndAndPlaysItsSounds() {
		Activity activity = playsEachSoundInALoop(MainActivity1.class, R.raw.sound10, R.raw.sound11,
				R.raw.sound12, R.raw.sound13, R.raw.sound14, R.raw.sound15, R.raw.sound16, R.raw.sound15);
		Animation image = activity.findViewById(R.id.imageView).getAnimation();
		assertEquals(Animation.INFINITE, image.getRepeatCount());
	}

	@Test
	public void soundScreen2ShrinksOnceAndPlaysItsSounds() {
		Activity activity = playsEachSoundInALoop(MainActivity2.class, R.raw.sound15, R.raw.sound14,
				R.raw.sound16, R.raw.sound15, R.raw.sound16, R.raw.sound14, R.raw.sound16, R.raw.sound15);
		Animation image = activity.findViewById(R.id.imageView).getAnimation();
		assertNotNull(image);
		// A repeat count of 0 means the shrink runs once, unlike screen 1's infinite bounce.
		assertEquals(0, image.getRepeatCount());
	}

	@Test
	public void stopWithNothingPlayingDoesNothing() {
		Activity activity = Robolectric.setupActivity(MainActivity1.class);
		click(activity, R.id.button21);
		click(activity, R.id.button21);
		// No player is created at all, and pressing Stop twice with nothing playing does not fail.
		assertTrue(shadows.isEmpty());
	}

	@Test
	public void backWhileASoundPlaysStopsItAndClosesTheScreen() {
		Activity activity = Robolectric.setupActivity(MainActivity1.class);
		click(activity, R.id.button1);
		activity.onBackPressed();
		assertEquals(State.END, shadows.get(0).getState());
		// Back also shows the interstitial once.
		assertEquals(1, AdLog.count("InterstitialAd", "show"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreatingEitherScreenWhileASoundPlaysReleasesIt() {
		for (Class<? extends Activity> screen : List.of(MainActivity1.class, MainActivity2.class)) {
			// A controller is kept so that recreate() can rebuild this very activity.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			click(controller.get(), R.id.button1);
			// recreate() takes the old instance through destroy before building a new one, and the
			// playing sound must be released during that teardown.
			controller.recreate();
			// The lists keep the previous screen's players, so the last entry is the one this
			// screen just started.
			assertEquals(State.END, shadows.get(shadows.size() - 1).getState());
		}
	}
}
