/*
 * Robolectric tests for the effects editor, started as the hub starts it with "e1" = 2 and a 40x40
 * quadrant PNG. Each test gets a fresh activity whose thumbnails are already rendered. It then
 * drives the editor by clicks and slider moves, idling the main looper after each so posted work
 * lands before the checks. Images are compared by pixels against origional_image_bitmap, the
 * activity's own copy of the input.
 */
package com.zalnetec.photo.editor.effectsfree.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.TestImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** ImageEffects started as the hub starts it: thumbnails, effect taps, sliders, buttons, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectsTest {

	/**
	 * Built anew before each test.
	 */
	private ImageEffects activity;

	@Before
	public void start() throws Exception {
		// Runs the thumbnail AsyncTask on the calling thread; idle() then delivers its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEffects.class)
				.putExtra("e1", 2).setData(TestImages.quadrantsPng(40, 40));
		// setup() creates, starts and resumes the activity, so its views have sizes before the
		// thumbnail work runs.
		activity = Robolectric.buildActivity(ImageEffects.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the bitmap an ImageView is showing; the cast assumes a BitmapDrawable.
	 */
	private Bitmap shown(int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	private boolean showsOriginal() {
		// sameAs compares size and pixels, so any applied effect makes this false.
		return shown(R.id.imgEffects).sameAs(activity.origional_image_bitmap);
	}

	/**
	 * Idling after the click lets effects posted to the main thread finish before the caller
	 * checks.
	 */
	private void tap(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean visible(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void thumbnailsAreFilledAndLabelled() {
		assertTrue(showsOriginal());
		// Slot 1 is the original, slot 0 brightness: the labels are swapped to match.
		assertTrue(shown(R.id.img_effect_1).sameAs(activity.origional_image_bitmap));
		assertFalse(shown(R.id.img_effect_0).sameAs(activity.origional_image_bitmap));
		assertEquals("Brightness", ((TextView) activity.findViewById(R.id.txt_effect_name_0)).getText());
		assertEquals("Original", ((TextView) activity.findViewById(R.id.txt_effect_name_1)).getText());
		assertEquals("Rotate", ((TextView) activity.findViewById(R.id.txt_effect_name_39)).getText());
		// Sampled thumbnails, including the last slot, each differ from the original.
		for (int id : new int[] { R.id.img_effect_6, R.id.img_effect_20, R.id.img_effect_39 })
			assertFalse(shown(id).sameAs(activity.origional_image_bitmap));
	}

	@Test
	public void tapsShowEffectsAndPanels() {
		// Effect 6 applies at once, with no panel.
		tap(R.id.img_effect_6);
		assertFalse(showsOriginal());
		tap(R.id.img_effect_0);
		assertTrue(visible(R.id.holder_brightness));
		assertFalse(showsOriginal());
		// Original hides the open panel and restores the input image.
		tap(R.id.img_effect_1);
		assertFalse(visible(R.id.holder_brightness));
		assertTrue(showsOriginal());
		// A slider effect shows its panel and changes the image once the slider moves.
		tap(R.id.img_effect_18);
		assertTrue(visible(R.id.holder_contrast));
		// Opening the contrast panel alone leaves the image as it was.
		assertTrue(showsOriginal());
		((SeekBar) activity.findViewById(R.id.contrast_value)).setProgress(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(showsOriginal());
	}

	@Test
	public void boostAndTintButtonsChangeImage() {
		tap(R.id.img_effect_3);
		assertTrue(visible(R.id.holder_tint));
		// The first child of the tint panel holds the colour swatches; clicking one tints the
		// image.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.holder_tint)).getChildAt(0);
		swatches.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(showsOriginal());
		// Going back to the original first means the boost starts from the unchanged image.
		tap(R.id.img_effect_1);
		tap(R.id.img_effect_13);
		assertTrue(visible(R.id.holder_boost));
		// A boost button picks the channel that the slider then scales (100 is neutral).
		tap(R.id.boost_green);
		// boost_type is static on the class, so it is read without the instance; 2 selects green.
		assertEquals(2, ImageEffects.boost_type);
		((SeekBar) activity.findViewById(R.id.boost_value)).setProgress(50);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap boosted = shown(R.id.imgEffects), original = activity.origional_image_bitmap;
		int w = original.getWidth();
		// The top-left quadrant is red with no green, so halving green leaves it unchanged. In the
		// green top-right quadrant, slider 50 halves the green channel, checked to within 1 for
		// rounding.
		assertEquals(original.getPixel(w / 4, 2), boosted.getPixel(w / 4, 2));
		assertEquals(Color.green(original.getPixel(3 * w / 4, 2)) / 2,
				Color.green(boosted.getPixel(3 * w / 4, 2)), 1);
	}

	@Test
	public void saveWritesPictureAndOpensHub() {
		tap(R.id.img_effect_6);
		tap(R.id.img_final_sage_right);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), next.getComponent().getClassName());
		// The source code in "e1" is handed on to the hub.
		assertEquals(2, next.getIntExtra("e1", 0));
		assertEquals(1, TestImages.picturesIn(activity.getString(R.string.folder_name)).length);
		Bitmap saved = TestImages.read(next.getData());
		// What the view draws is saved, at the view's size.
		assertEquals(activity.findViewById(R.id.imgEffects).getWidth(), saved.getWidth());
		// The editor closes once the hub is started.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedSaveLeavesNoFileAndStays() {
		// a view larger than the screen has no drawing cache
		activity.findViewById(R.id.imgEffects).layout(0, 0, 1000, 1000);
		// Nothing is written, nothing is started and the toast is shown, so the user stays on the
		// editor.
		tap(R.id.img_final_sage_right);
		assertEquals(0, TestImages.picturesIn(activity.getString(R.string.folder_name)).length);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
	}
}
