/*
 * Stand-in for the ad SDK's ad view. It is an empty frame: no ad is fetched or shown.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	/**
	 * The size and ad unit id are dropped here, while the SDK's view keeps them.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** Would load an ad for the request; the stand-in has no ad service to ask. */
	public void loadAd(AdRequest request) {
	}
}
