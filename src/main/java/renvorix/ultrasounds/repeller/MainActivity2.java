/*
 * Runs the same one-sound-at-a-time player as MainActivity1, with a different layout, a shrink
 * animation on the image and a different button-to-sound mapping. The eight sound buttons use only
 * three resources: sound14, sound15 and sound16. button21 only stops playback. All handlers share
 * the single MediaPlayer field MP, and they free the old player through stopSound() before
 * starting a new one. Buttons 3, 5 and 8 also show an ad after their sound starts, and back or
 * destruction releases whatever is playing.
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

public class MainActivity2 extends Activity implements AnimationListener {
	private boolean active = false;
	/**
	 * The only live player, or null. stopSound() is the one place that stops and frees it.
	 */
	private MediaPlayer MP;
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		// The shrink animation is started once on the image. The bounce animation is shared by
		// every button as press feedback.
		final Animation animationShrink = AnimationUtils.loadAnimation(this,
				R.anim.shrink);
		animationShrink.setAnimationListener(this);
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
		imageView.startAnimation(animationShrink);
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
				// Frees any running player before the new one is assigned, so switching buttons
				// replaces the sound instead of layering a second loop.
				stopSound();
				// Maps button1 to sound15. button4 and button8 use sound15 as well.
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound15);
				MP.start();
				// Looping starts after playback begins, so the sound repeats until another press
				// or stopSound().
				MP.setLooping(true);
			}
		});
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button2.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound14);
				MP.start();
				MP.setLooping(true);
			}
		});
		button3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button3.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound16);
				MP.start();
				// The StartApp ad is shown over the playing sound, and loadAd requests the next
				// one.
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
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound15);
				MP.start();
				MP.setLooping(true);
			}
		});
		button5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button5.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound16);
				MP.start();
				// Shows the interstitial requested in onCreate. There is no reload here, so later
				// shows use that same request.
				interstitialAd.show();
				MP.setLooping(true);
			}
		});
		button6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button6.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound14);
				MP.start();
				MP.setLooping(true);
			}
		});
		
		button7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button7.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound16);
				MP.start();
				MP.setLooping(true);
			}
		});
		button8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button8.startAnimation(animation);
				stopSound();
				MP = MediaPlayer.create(MainActivity2.this, R.raw.sound15);
				MP.start();
				 interstitialAd.show();
				MP.setLooping(true);
			}
		});
		button21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				button21.startAnimation(animation);
				// Only stops playback and leaves MP null.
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
		 // Order: ad, then the back handling that closes the screen, then releasing the player.
		 // onDestroy repeats stopSound(), and the null check makes that second call do nothing.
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
		// The null check lets both back and onDestroy call this without touching a player that is
		// already released.
		if (MP != null) {
			MP.stop();
			MP.release();
			// Setting the field to null records that nothing is playing and keeps a freed player
			// from being reused.
			MP = null;
		}
	}
	
}
