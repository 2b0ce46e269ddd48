package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view. No ad service is reached here: a request is only
 * logged, and the view keeps its place and visibility in the layout.
 */
public class AdView extends View {
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(final AdRequest adRequest) {
		Log.i("AdMob", "banner ad requested");
	}
}
