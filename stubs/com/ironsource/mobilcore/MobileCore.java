package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the mobileCore SDK. No ad service is reached here: init and the offer wall are
 * logged, and the offer wall is confirmed at once through the callback when one is given.
 */
public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { OFFERWALL }

	public static void init(final Activity activity, final String devHash, final LOG_TYPE logType, final AD_UNITS... adUnits) {
		Log.i("MobileCore", "init " + devHash);
	}

	public static void showOfferWall(final Activity activity, final CallbackResponse callback) {
		Log.i("MobileCore", "offer wall shown");
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.CONFIRMED);
		}
	}
}
