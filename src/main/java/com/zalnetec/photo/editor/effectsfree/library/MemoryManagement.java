/*
 * Estimates a memory budget in megabytes by subtracting 24 from the device's per-app memory class.
 */
package com.zalnetec.photo.editor.effectsfree.library;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManagement {

	public static float free(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// For example, a memory class of 64 MB gives 40, and 16 MB gives -8, which is raised to
		// the floor of 1.
		int mMemoryClass = mActivityManager.getMemoryClass() - 24;
		if (mMemoryClass < 1) {
			mMemoryClass = 1;
		}
		return mMemoryClass;
	}
}
