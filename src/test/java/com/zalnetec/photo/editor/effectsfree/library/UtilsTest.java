package com.zalnetec.photo.editor.effectsfree.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void realPathOfFileAndContentUris() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("/sdcard/a.png",
				Utils.getRealPathFromURI(context, Uri.parse("file:///sdcard/a.png")));

		Uri content = Uri.parse("content://com.example.photos/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { "/sdcard/DCIM/b.jpg" } });
		shadowOf(context.getContentResolver()).setCursor(content, cursor);
		assertEquals("/sdcard/DCIM/b.jpg", Utils.getRealPathFromURI(context, content));
	}
}
