// Stand-in for StartApp's SDK, which is not rebuilt here: it only logs what it is asked to do.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + developerId + " " + appId);
	}
}
