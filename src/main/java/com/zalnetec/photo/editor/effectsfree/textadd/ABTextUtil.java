package com.zalnetec.photo.editor.effectsfree.textadd;

import android.content.Context;

/**
 * Unit conversion used for the shadow sizes.
 */
public class ABTextUtil {

	/** dp to pixels, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
