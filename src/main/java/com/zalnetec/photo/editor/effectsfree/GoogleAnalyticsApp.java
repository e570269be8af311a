/*
 * Application subclass that, at process start, initializes Parse with the id and client key from
 * string resources and sets Advertise as the default screen for incoming pushes.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Application;

import com.parse.Parse;
import com.parse.PushService;

public class GoogleAnalyticsApp extends Application {
	
	private static final String PROPERTY_ID = "UA-00000000-0";

	public static int GENERAL_TRACKER = 0;

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(this, getResources().getString(R.string.parse_appid),
				getResources().getString(R.string.parse_clientid));
		PushService.setDefaultPushCallback(this, Advertise.class);
	}

	
}
