/*
 * Runs a timed full-screen sequence. Pressing the start button animates four images, rewrites the
 * start button and seven other button labels to finished texts, and opens a horizontal progress
 * dialog. A worker thread steps the dialog through the milestones returned by advanceProgress().
 * It waits 300 ms per step, posts each value to the main thread through handler, and dismisses the
 * dialog 800 ms after reaching 100. The fields progress and counter are shared: the click handler
 * resets them and the thread advances them. Back shows a StartApp ad, and onDestroy closes any
 * open dialog.
 */
package renvorix.ultrasounds.repeller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SequentialActivity extends Activity implements AnimationListener {
	/**
	 * The last milestone returned by advanceProgress(). The worker loop runs while this is below
	 * 100.
	 */
	private int progress = 0;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where the dialog is updated.
	 */
	private Handler handler = new Handler();
	/**
	 * The raw count advanceProgress() walks from 0 to 1000001. Its position decides which
	 * milestone comes next.
	 */
	private long counter = 0;
    private InterstitialAd interstitialAd;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar has to be removed before setContentView, because requestWindowFeature
		// throws once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sequential);
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		logoImage = findViewById(R.id.imgLogo);
		startButton = findViewById(R.id.btnStart);
		secondLogoImage = findViewById(R.id.imglogo1);
		firstImage = findViewById(R.id.m);
		secondImage = findViewById(R.id.mm);
		final Button button1 = findViewById(R.id.button1);
		final Button button3 = findViewById(R.id.button3);
		final Button button2 = findViewById(R.id.button2);
		final Button button4 = findViewById(R.id.button4);
		final Button button5 = findViewById(R.id.button5);
		final Button button6 = findViewById(R.id.button6);
		final Button button8 = findViewById(R.id.button8);
		// One animation instance is started on all four images, so they move together.
		sequentialAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.sequential);
		sequentialAnimation.setAnimationListener(this);
		startButton.setOnClickListener(new OnClickListener() {
			@Override			
			public void onClick(View view) {
				logoImage.startAnimation(sequentialAnimation);
				secondLogoImage.startAnimation(sequentialAnimation);
				firstImage.startAnimation(sequentialAnimation);
				secondImage.startAnimation(sequentialAnimation);
				startButton.setText("OPTIMIZED :100%");
				button1.setText("Radiofrequency interference   :CHECKED");
				button2.setText("Radio propagation 1                    :CHECKED");
				button3.setText("Radio propagation 2                    :CHECKED");
				button4.setText("RP by temperature inversion   :CHECKED");
				button5.setText("Faulty Receiver in base            :CHECKED");
				button6.setText("Radio signal APN                       :CHECKED");
				button8.setText("Co channel interference           :CHECKED");
				// progressDialog stays null until this first press, which is why onDestroy checks
				// it.
				progressDialog = new ProgressDialog(view.getContext());
				progressDialog.setCancelable(true);
				progressDialog.setMessage("Checking RF interference...\n\nOptimizing packet data rate..."
						+ "\n\nChecking co-channel interference..." +
								"\n\nOptimizing RADIO SIGNAL frequency..."
						+ "\n\nOptimizing PTP data...\n\nOptimizing radio propogation rate..." +
								"\n\nACTIVATING signal receiver ..."+"\n\n\nProcessing..."+"\n\nplease wait...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setProgress(0);
				progressDialog.setMax(100);
				progressDialog.show();
				// Both values are reset on every press, so a new run starts again at the 10
				// milestone. Without the reset, advanceProgress() would return 100 at once.
				progress = 0;
				counter = 0;
				new Thread(new Runnable() {
					public void run() {
						// Runs eight passes: advanceProgress() returns 10, 20, 30, 40, 50, 70, 80
						// and then 100. At 300 ms a pass, the bar fills in about 2.4 s, and 60 and
						// 90 are never shown.
						while (progress < 100) {
							progress = advanceProgress();
							try {
								Thread.sleep(300);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
							// The posted runnable shows the milestone of this pass, not the field's
							// later value.
							final int reached = progress;
							handler.post(new Runnable() {
								@Override
								public void run() {
									progressDialog.setProgress(reached);
								}
							});
						}
						// The loop only exits at 100 or more, so this branch always runs. The
						// extra 800 ms keeps the full bar visible before the dialog closes.
						if (progress >= 100) {
							try {
								Thread.sleep(800);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
							progressDialog.dismiss();
						}
					}
				}).start();

			}
		});

    }

	// Counts up until the next milestone is reached and returns its percentage
	public int advanceProgress() {
		// Each call resumes from where counter stopped. The first call returns 10 at 100000 and
		// the seventh returns 80 at 800000. The eighth finds no further milestone, leaves the loop
		// at 1000001 and returns 100.
		while (counter <= 1000000) {
			counter++;
			if (counter == 100000)
				return 10;
			else if (counter == 200000)
				return 20;
			else if (counter == 300000)
				return 30;
			else if (counter == 400000)
				return 40;
			else if (counter == 500000)
				return 50;
			else if (counter == 700000)
				return 70;
			else if (counter == 800000)
				return 80;
		}
		// counter stays above 1000000 from here on, so any later call skips the loop and returns
		// 100 until onClick resets it.
		return 100;
	}

	ImageView firstImage, secondImage,logoImage, secondLogoImage;
	Button startButton;
	Animation sequentialAnimation;
	ProgressDialog progressDialog;
	/**
	 * Like the other screens, this is built by a field initializer with the activity as its
	 * context.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
	
	@Override
	public void onBackPressed() {
		// The StartApp ad is shown and the next one requested before super.onBackPressed() closes
		// the screen.
		startAppAd.showAd();
	    startAppAd.loadAd();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The dialog closes with the screen; the thread's later dismiss() then does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
