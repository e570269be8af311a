package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by push notifications: runs the banner and interstitial ads, then opens MainActivity.
 */
public class Advertise extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdMobUtils admob = new AdMobUtils(this);
		admob.loadBanner();
		admob.LoadandShowInterstitial();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
