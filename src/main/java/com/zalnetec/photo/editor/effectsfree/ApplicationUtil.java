package com.zalnetec.photo.editor.effectsfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared helpers of every screen: the app's faces, touch feedback and the visit counters kept in
 * SharedPreferences.
 */
public class ApplicationUtil {

	public static final String strPrefSetting = "pref_setting", strPrefCrop = "pref_crop",
			strPrefText = "pref_text", strPrefEffect = "pref_effect";

	/**
	 * A screen's counter is accepted once it reaches this number of visits.
	 */
	public static final int SHOW_ADD_AFTER = 3;

	private static final String PREF_NAME = "app_pref";

	/**
	 * 1 gives the bold title face, 2 the regular face. A ViewGroup passes it to every TextView
	 * inside it; other views are left alone.
	 */
	public static void applyFont(Context context, View view, int type) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(type == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				applyFont(context, group.getChildAt(i), type);
		}
	}

	public static void callRippleBackground(View view, Resources resources) {
		view.setBackground(new RippleDrawable(ColorStateList.valueOf(resources
				.getColor(R.color.ripple)), view.getBackground(), null));
	}

	public static int getPreferace(Context context, String key, int defValue) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void setPreferace(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static boolean isShowAdd(int count) {
		return count >= SHOW_ADD_AFTER;
	}
}
