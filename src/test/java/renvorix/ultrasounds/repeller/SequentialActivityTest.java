/*
 * Tests the check screen's full-screen window and its Start button. Each click shows a
 * ProgressDialog that climbs to 100 and closes, and each check button then ends with ":CHECKED".
 * advanceProgress is also tested on its own, and so is the back button's StartApp ad.
 * progressUntilClosed drives the main looper one task at a time and records each distinct progress
 * value, so the test sees every step in order.
 */
package renvorix.ultrasounds.repeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SequentialActivityTest {
	private static final int[] CHECKS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button8};

	/** Runs the main looper a task at a time until the dialog closes; returns each progress shown. */
	private static List<Integer> progressUntilClosed(ProgressDialog dialog) throws InterruptedException {
		// Seeded with the current progress, so the starting 0 heads the list.
		List<Integer> seen = new ArrayList<>(List.of(dialog.getProgress()));
		// A 10-second wall-clock deadline ends the loop if the dialog never closes; the caller's
		// assertions then fail instead of the test hanging.
		long deadline = System.currentTimeMillis() + 10_000;
		while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
			// With nothing due to run yet, wait briefly and look again rather than spin.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
				continue;
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
			// A value is added only when it differs from the last one, so repeated updates
			// collapse to a single step.
			if (seen.get(seen.size() - 1) != dialog.getProgress()) {
				seen.add(dialog.getProgress());
			}
		}
		return seen;
	}

	@Test
	public void startChecksEverythingAndTheDialogClimbsTo100ThenClosesEachRun() throws Exception {
		SequentialActivity activity = Robolectric.setupActivity(SequentialActivity.class);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Button start = activity.findViewById(R.id.btnStart);
		// Two runs check that a second click starts again from 0 and closes the dialog again.
		for (int run = 0; run < 2; run++) {
			start.performClick();
			ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// 60 and 90 never appear, which pins the activity's uneven steps.
			assertEquals(List.of(0, 10, 20, 30, 40, 50, 70, 80, 100), progressUntilClosed(dialog));
			assertFalse(dialog.isShowing());
		}
		assertEquals("OPTIMIZED :100%", start.getText().toString());
		for (int id : CHECKS) {
			// CHECKS leaves out button7, so only these seven buttons must end with ":CHECKED".
			assertTrue(((Button) activity.findViewById(id)).getText().toString().endsWith(":CHECKED"));
		}
		for (int id : new int[] {R.id.imgLogo, R.id.imglogo1, R.id.m, R.id.mm}) {
			assertNotNull(activity.findViewById(id).getAnimation());
		}
	}

	@Test
	public void advanceProgressStepsThroughItsMilestonesThenStaysAt100() {
		// Built without setup(), so advanceProgress is called with no lifecycle run and no views
		// created.
		SequentialActivity activity = Robolectric.buildActivity(SequentialActivity.class).get();
		// The trailing second 100 shows the counter stays at 100 once reached.
		for (int milestone : new int[] {10, 20, 30, 40, 50, 70, 80, 100, 100}) {
			assertEquals(milestone, activity.advanceProgress());
		}
	}

	@Test
	public void backShowsThenReloadsTheStartAppAdAndClosesTheScreen() {
		SequentialActivity activity = Robolectric.setupActivity(SequentialActivity.class);
		activity.onBackPressed();
		assertEquals(List.of("showAd", "loadAd"), AdLog.of("StartAppAd"));
		assertTrue(activity.isFinishing());
	}
}
