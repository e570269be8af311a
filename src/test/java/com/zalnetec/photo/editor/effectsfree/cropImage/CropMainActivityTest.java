/*
 * Robolectric tests for the crop screen, started as the hub starts it on a 160x120 quadrant PNG
 * whose four colours meet at image point (80, 60). Ratio buttons and drags are checked through
 * getCroppedBitmap. The save button writes the crop into the folder_name pictures folder and opens
 * ResultActivity, whose accept button writes a second file and opens the hub. Unreadable input, or
 * an accept whose view cannot be drawn, shows "No File Found" and goes no further.
 */
package com.zalnetec.photo.editor.effectsfree.cropImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.TestImages;
import com.zalnetec.photo.editor.effectsfree.library.Constants;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropMainActivityTest {

	/** The crop screen as the hub opens it, on a 160x120 quadrant image. */
	private CropMainActivity start() throws Exception {
		// REQUEST_GALLERY in "e1" matches what the hub sends; the data Uri is the only image
		// source.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropMainActivity.class)
				.putExtra("e1", Constants.REQUEST_GALLERY).setData(TestImages.quadrantsPng(160, 120));
		return Robolectric.buildActivity(CropMainActivity.class, intent).setup().get();
	}

	@Test
	public void ratioButtonsGiveLargestCentredCropOfTheirRatio() throws Exception {
		CropMainActivity activity = start();
		CropImageView view = activity.findViewById(R.id.cropImageView);
		int[] ids = { R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16,
				R.id.button16_9, R.id.buttonCustom, R.id.buttonFitImage };
		// Matched by index with ids. Custom yields 7:5, and Fit Image yields the image's own
		// 160:120, that is 4:3.
		float[] ratios = { 1, 3 / 4f, 4 / 3f, 9 / 16f, 16 / 9f, 7 / 5f, 4 / 3f };
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			Bitmap crop = view.getCroppedBitmap();
			int w = crop.getWidth(), h = crop.getHeight();
			assertEquals(ratios[i], w / (float) h, 0.01);
			// Largest means one side fills the image: 1:1 gives 120x120 and 16:9 gives 160x90.
			assertTrue(w == 160 || h == 120);
			// centred: the image's centre is the crop's centre
			assertEquals(Color.RED, crop.getPixel(w / 2 - 2, h / 2 - 2));
			assertEquals(Color.WHITE, crop.getPixel(w / 2 + 1, h / 2 + 1));
		}
	}

	@Test
	public void saveOpensResultWhoseAcceptOpensTheHub() throws Exception {
		CropMainActivity activity = start();
		String folder = activity.getString(R.string.folder_name);
		activity.findViewById(R.id.button1_1).performClick();
		activity.findViewById(R.id.img_final_sage_right).performClick();
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// crop_img_id carries the "e1" source onward, and crop_imgname carries the input file's
		// name.
		assertEquals(Constants.REQUEST_GALLERY, result.getIntExtra("crop_img_id", -1));
		assertEquals("photo.png", result.getStringExtra("crop_imgname"));
		// The 1:1 crop of a 160x120 image is 120 wide.
		assertEquals(120, TestImages.read(result.getData()).getWidth());
		assertEquals(1, TestImages.picturesIn(folder).length);

		ResultActivity resultActivity = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
		resultActivity.findViewById(R.id.img_final_sage_right).performClick();
		Intent hub = shadowOf(resultActivity).getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(Constants.REQUEST_GALLERY, hub.getIntExtra("e1", -1));
		assertTrue(TestImages.read(hub.getData()).getWidth() > 0);
		// Accept saves its own copy, so the folder now holds two files.
		assertEquals(2, TestImages.picturesIn(folder).length);
	}

	@Test
	public void anUnreadableImageOrAFailedAcceptShowsNoFileFound() throws Exception {
		// a file that is no image, and a provider's image that has no file path
		Uri text = Uri.fromFile(Files.write(Files.createTempFile("notes", ".txt"), "no image".getBytes()).toFile());
		// The resolver's cursor returns null for the DATA column, so this Uri resolves to no file
		// path.
		Uri content = Uri.parse("content://com.example.photos/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { null } });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(content, cursor);
		for (Uri uri : new Uri[] { text, content }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropMainActivity.class)
					.putExtra("e1", Constants.REQUEST_GALLERY).setData(uri);
			// Both inputs make the activity finish during setup with the same toast.
			assertTrue(Robolectric.buildActivity(CropMainActivity.class, intent).setup().get().isFinishing());
			assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
		}

		// accept on a result view larger than the screen, which has no drawing cache
		Intent intent = new Intent().putExtra("crop_img_id", 1).putExtra("crop_imgname", "photo.png")
				.setData(TestImages.quadrantsPng(40, 40));
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		// layout() resizes the view directly, after setup has already laid it out.
		result.findViewById(R.id.result_image).layout(0, 0, 1000, 1000);
		// Cleared so the toast checked below can only come from the accept click.
		ShadowToast.reset();
		result.findViewById(R.id.img_final_sage_right).performClick();
		assertEquals(0, TestImages.picturesIn(result.getString(R.string.folder_name)).length);
		assertNull(shadowOf(result).getNextStartedActivity());
		assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sends one down event, one move straight to the end point and one up, with event times 0, 1
	 * and 2.
	 */
	private static void drag(View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void draggingMovesTheFrameAndFreeCornersResizeIt() throws Exception {
		CropImageView view = start().findViewById(R.id.cropImageView);
		// s is the fitCenter scale, so the image is drawn 160s by 120s, centred in the view.
		float w = view.getWidth(), h = view.getHeight(), s = Math.min(w / 160, h / 120);
		view.setCropMode(CropImageView.CropMode.RATIO_1_1);
		// The centred 120x120 frame starts at image x = 20, so crop x = 61 is image x = 81, in the
		// green top-right quadrant.
		assertEquals(Color.GREEN, view.getCroppedBitmap().getPixel(61, 0));
		// far left: the frame stops at the image's left edge
		drag(view, w / 2, h / 2, -w, h / 2);
		Bitmap crop = view.getCroppedBitmap();
		assertEquals(Color.RED, crop.getPixel(61, 0));
		assertEquals(Color.GREEN, crop.getPixel(80, 0));

		view.setCropMode(CropImageView.CropMode.RATIO_FREE);
		// Drags from the image's on-screen top-left corner to the view's centre. The 80x60 crop
		// with white at (0, 0) shows the frame now spans image (80, 60) to (160, 120), so it
		// covered the whole image before the corner moved.
		drag(view, (w - 160 * s) / 2, (h - 120 * s) / 2, w / 2, h / 2);
		crop = view.getCroppedBitmap();
		assertEquals(80, crop.getWidth());
		assertEquals(60, crop.getHeight());
		assertEquals(Color.WHITE, crop.getPixel(0, 0));
	}
}
