package com.zalnetec.photo.editor.effectsfree.cropImage;

import android.view.ViewGroup;

import com.zalnetec.photo.editor.effectsfree.ApplicationUtil;

/**
 * Font helper of the crop screens: gives every TextView in a group the app's regular face.
 */
public class FontUtils {

	public static void setFont(ViewGroup group) {
		ApplicationUtil.applyFont(group.getContext(), group, 2);
	}
}
