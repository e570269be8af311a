/*
 * Robolectric tests, rendered with native graphics, of FingerTransparentActivity's save button,
 * launched with "e1" = 1 and a 40×40 quadrant PNG. A successful save writes one PNG to the app's
 * pictures folder and keeps the source's red top-left and white bottom-right quadrants. It then
 * starts FinalImageActivity with the same "e1" value and the file's URI, and the activity
 * finishes. When the finger layout is forced larger than the screen, nothing is saved or started
 * and a "No File Found" toast is shown.
 */
package com.zalnetec.photo.editor.effectsfree.transparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.TestImages;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerTransparentActivityTest {

	@Test
	public void saveWritesTheImageAndReturnsToTheHub() throws Exception {
		Intent intent = new Intent().putExtra("e1", 1).setData(TestImages.quadrantsPng(40, 40));
		FingerTransparentActivity activity = Robolectric
				.buildActivity(FingerTransparentActivity.class, intent).setup().get();
		// The click is not followed by a looper idle, yet the file is checked at once, so the save
		// runs entirely within the click.
		activity.findViewById(R.id.btnSave).performClick();

		File[] saved = TestImages.picturesIn(activity.getString(R.string.folder_name));
		assertEquals(1, saved.length);
		// The expected file name ends in ".png" twice.
		assertEquals("photo.png.png", saved[0].getName());
		Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
		// Sampling at one quarter and three quarters of each side hits the top-left and
		// bottom-right quadrants, showing the saved image keeps the source layout.
		assertEquals(Color.RED, out.getPixel(out.getWidth() / 4, out.getHeight() / 4));
		assertEquals(Color.WHITE, out.getPixel(3 * out.getWidth() / 4, 3 * out.getHeight() / 4));

		Intent hub = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(1, hub.getIntExtra("e1", -1));
		assertEquals(Uri.fromFile(saved[0]), hub.getData());
		// The activity finishes itself once it has handed the image to FinalImageActivity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedSaveLeavesNoFileAndStays() throws Exception {
		Intent intent = new Intent().putExtra("e1", 1).setData(TestImages.quadrantsPng(40, 40));
		FingerTransparentActivity activity = Robolectric
				.buildActivity(FingerTransparentActivity.class, intent).setup().get();
		// a view larger than the screen has no drawing cache
		activity.findViewById(R.id.layoutFinger).layout(0, 0, 1000, 1000);
		// This click follows the forced layout of layoutFinger without any further layout pass.
		activity.findViewById(R.id.btnSave).performClick();

		assertEquals(0, TestImages.picturesIn(activity.getString(R.string.folder_name)).length);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
	}
}
