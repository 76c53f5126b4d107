/*
 * Shows the start screen: a banner ad and three buttons, each of which plays a short bounce on
 * itself, opens MainActivity1, MainActivity2 or SequentialActivity, and then shows an ad. The
 * interstitial is loaded once in onCreate and is shared by the first button, the third button and
 * the back key. The second button shows a StartApp ad and then asks for the next one. The
 * start-screen activity object holds both ad objects.
 */
package renvorix.ultrasounds.repeller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class FirstActivity extends Activity implements AnimationListener {
	Button firstButton, secondButton, thirdButton;
	private InterstitialAd interstitialAd;
	/**
	 * Created by a field initializer, so it exists before onCreate and takes the activity itself
	 * as its context.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainstart);
		// One animation object is shared by all three buttons, and the listener callbacks below do
		// nothing, so the animation only changes how the pressed button looks.
		final Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.bounce);
		animation.setAnimationListener(this);
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The interstitial is requested only here, and each later show() call in this screen uses
		// this single load.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		firstButton = findViewById(R.id.imageView1);
		secondButton = findViewById(R.id.imageView2);
		thirdButton = findViewById(R.id.imageView3);
		firstButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				firstButton.startAnimation(animation);
				Intent intent = new Intent(FirstActivity.this,
						MainActivity1.class);
				// The next screen is started before the ad call, so navigation does not wait on
				// the ad.
				startActivity(intent);
				interstitialAd.show();
			}
		});
		secondButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				secondButton.startAnimation(animation);
				Intent intent = new Intent(FirstActivity.this,
						MainActivity2.class);
				startActivity(intent);
				// The current StartApp ad is shown first, and loadAd then requests another for the
				// next press.
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		});
		thirdButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				thirdButton.startAnimation(animation);
				Intent intent = new Intent(FirstActivity.this,
						SequentialActivity.class);
				startActivity(intent);
				interstitialAd.show();			}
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
		 // The ad call runs before super.onBackPressed(), which closes the screen.
		 interstitialAd.show();
		super.onBackPressed();
	}
}
