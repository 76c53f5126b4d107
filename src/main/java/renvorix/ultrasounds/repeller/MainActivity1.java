/*
 * Plays one looping sound at a time. Eight buttons each choose a raw sound resource, and button21
 * only stops playback. All handlers share the MediaPlayer field MP. stopSound() stops and releases
 * the current player and clears the field, and every handler calls it before it creates a new
 * player, so a new sound replaces the old one instead of adding to it. On opening, the image gets
 * the endless-bounce animation. Buttons 3, 5 and 8 also show an ad after their sound starts.
 * Leaving by back or by destruction releases the player.
 */
package renvorix.ultrasounds.repeller;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class MainActivity1 extends Activity implements AnimationListener {
	private boolean active = false;
	/**
	 * Holds the only live player, or null when nothing is playing. Every handler calls stopSound()
	 * before it assigns a new player here.
	 */
	private MediaPlayer MP;
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		// The endless-bounce animation is started once on the image below. The short bounce is the
		// press feedback shared by all nine buttons.
		final Animation animationinfinite = AnimationUtils.loadAnimation(this,
				R.anim.bounce_infinite);
		animationinfinite.setAnimationListener(this);
		final Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.bounce);
		animation.setAnimationListener(this);

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		ImageView imageView = findViewById(R.id.imageView);
		imageView.startAnimation(animationinfinite);
		final Button button1 = findViewById(R.id.button1);
		final Button button2 = findViewById(R.id.button2);
		final Button button3 = findViewById(R.id.button3);
		final Button button4 = findViewById(R.id.button4);
		final Button button5 = findViewById(R.id.button5);
		final Button button6 = findViewById(R.id.button6);
		final Button button7 = findViewById(R.id.button7);
		final Button button8 = findViewById(R.id.button8);
		final Button button21 = findViewById(R.id.button21);
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button1.startAnimation(animation);
				// The previous player is released first so that only one sound plays. Without
				// this, the old player would keep looping with no reference left to stop it.
				stopSound();
				// create() returns a player that is already prepared, so start() can follow at
				// once. Looping is turned on right after start and repeats the sound until
				// stopSound() runs.
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound10);
				MP.start();
				MP.setLooping(true);
			}
		});
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button2.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound11);
				MP.start();
				MP.setLooping(true);
			}
		});
		button3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button3.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound12);
				MP.start();
				// This button also shows a StartApp ad over the running sound and then requests
				// the next ad.
				startAppAd.showAd();
				startAppAd.loadAd();
				MP.setLooping(true);
			}
		});
		button4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button4.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound13);
				MP.start();
				MP.setLooping(true);
			}
		});
		button5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button5.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound14);
				MP.start();
				 // Shows the interstitial loaded once in onCreate, and the sound keeps playing.
				 interstitialAd.show();
				MP.setLooping(true);
			}
		});
		button6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button6.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound15);
				MP.start();
				MP.setLooping(true);
			}
		});
		
		button7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button7.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound16);
				MP.start();
				MP.setLooping(true);
			}
		});
		button8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button8.startAnimation(animation);
				stopSound();
				// Uses sound15, the same resource as button6, and also shows the interstitial.
				MP = MediaPlayer.create(MainActivity1.this, R.raw.sound15);
				MP.start();
				 interstitialAd.show();
				MP.setLooping(true);
			}
		});
		button21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button21.startAnimation(animation);
				// Only stops playback. MP stays null until another sound button is pressed.
				stopSound();
			}
		});
	}


	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationEnd(Animation arg0) {
	}

	@Override
	public void onBackPressed() {
		 // The ad is shown, then the screen finishes, then the player is freed. onDestroy calls
		 // stopSound() again, and the null check makes that second call do nothing.
		 interstitialAd.show();
		super.onBackPressed();
		finish();
		stopSound();
	}

	@Override
	protected void onDestroy() {
		// Rotation or the system ending the screen frees the player too, so no sound loops unreleased.
		stopSound();
		super.onDestroy();
	}

	private void stopSound() {
		// The null check lets this run when nothing is playing, and lets it run twice (from back
		// and from onDestroy) without touching a released player.
		if (MP != null) {
			MP.stop();
			MP.release();
			// Clearing the field after release() stops later calls from using a freed player and
			// marks that nothing is playing.
			MP = null;
		}
	}
}
