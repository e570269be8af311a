/*
 * Shows a long-duration toast, either from a string resource id or from a literal message.
 */
package com.zalnetec.photo.editor.effectsfree.library;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

	public static void make(Context context, int msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void make(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}
