/*
 * Stand-in for the ad service: the ads SDK is not served here, so it shows no ad.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;

public class AdMobUtils {

	public AdMobUtils(Activity activity) {
	}

	public void loadBanner() {
	}

	public void LoadandShowInterstitial() {
	}
}
