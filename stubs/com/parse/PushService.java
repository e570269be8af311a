/*
 * Stand-in for the Parse SDK's PushService: no push server here. It keeps the activity that
 * pushes are routed to, nothing more.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {

	public static Class<? extends Activity> defaultPushCallback;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}
}
