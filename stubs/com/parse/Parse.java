/*
 * Stand-in for the Parse SDK's Parse class: the push server can't be had here. It keeps what it is
 * given, nothing more.
 */
package com.parse;

import android.content.Context;

public class Parse {

	static Context context;
	static String applicationId, clientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.context = context;
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
	}
}
