/*
 * Robolectric tests of three helpers, each using the application context from RuntimeEnvironment.
 * Utils.getRealPathFromURI returns a file URI's own path, and finds a content URI's path through
 * the content resolver. MemoryManagement.free is derived from the ActivityManager memory class.
 * Util.showMessage shows a toast.
 */
package com.zalnetec.photo.editor.effectsfree.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalnetec.photo.editor.effectsfree.textadd.Util;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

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
		// The shadow resolver hands back this one-row cursor only for this exact URI, so the
		// expected path can come only from the DATA column of a query on it.
		shadowOf(context.getContentResolver()).setCursor(content, cursor);
		assertEquals("/sdcard/DCIM/b.jpg", Utils.getRealPathFromURI(context, content));
	}

	@Test
	public void freeMemoryIsTheClassLess24AtLeastOne() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setMemoryClass(64);
		// A memory class of 64 gives 64 − 24 = 40.
		assertEquals(40f, MemoryManagement.free(context), 0);
		shadowOf(manager).setMemoryClass(16);
		// A memory class of 16 would give 16 − 24 = −8, yet 1 is expected, so the result is held
		// at one or more.
		assertEquals(1f, MemoryManagement.free(context), 0);
	}

	@Test
	public void showMessageToastsTheText() {
		Util.showMessage(RuntimeEnvironment.getApplication(), "Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
