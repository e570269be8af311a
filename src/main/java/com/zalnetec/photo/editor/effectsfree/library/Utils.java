package com.zalnetec.photo.editor.effectsfree.library;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Utils {

	/**
	 * The file path behind a URI: a file: URI gives its path, a content: URI the MediaStore DATA
	 * column where the provider has one, anything else the URI's path.
	 */
	public static String getRealPathFromURI(Context context, Uri uri) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null)
						return cursor.getString(column);
				} finally {
					cursor.close();
				}
			}
		}
		return uri.getPath();
	}
}
