package com.zalnetec.photo.editor.effectsfree.library;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void realPathOfFileAndContentUris() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("/sdcard/a.png",
				Utils.getRealPathFromURI(context, Uri.parse("file:///sdcard/a.png")));

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/b.jpg");
		Uri content = context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		assertEquals("content", content.getScheme());
		assertEquals("/sdcard/DCIM/b.jpg", Utils.getRealPathFromURI(context, content));
	}
}
