/*
 * Robolectric tests, rendered with native graphics, that drive EditCustomcard through its views
 * the way a user would. The start helper builds the activity into the shared field a, and every
 * helper except touch reads a, so start has to run first. Clicks idle the main looper so posted
 * work finishes before the asserts. Touches are dispatched as synthetic events. The sticker layer
 * is measured by drawing R.id.picture_back into a bitmap and counting or comparing its pixels. The
 * tests cover styling, adding, dragging, clearing, re-editing by double tap, saving and sharing, a
 * failed save, and the thumbnail adapter.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.TestImages;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditCustomcardTest {

	private EditCustomcard a;

	private void start(Uri photo) {
		// setup() takes the activity through its launch lifecycle. Extra "e1" = 2 is passed in so
		// later asserts can check that it is handed on to FinalImageActivity.
		a = Robolectric.buildActivity(EditCustomcard.class,
				new Intent().putExtra("e1", 2).setData(photo)).setup().get();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and meta state is 0. The event is
		// dispatched straight to the view, with no hit-testing by a parent.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** The sticker layer as drawn. */
	private Bitmap layer() {
		View v = a.findViewById(R.id.picture_back);
		// The bitmap matches the view's laid-out size, so the view must have been laid out with a
		// nonzero size first.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** The layer's pixels, row by row. */
	private int[] pixels() {
		Bitmap b = layer();
		int[] p = new int[b.getWidth() * b.getHeight()];
		// The stride equals the width, so pixel (x, y) sits at index y·width + x. The row splits
		// in aDoubleTappedStickerIsEditedInPlace depend on this.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	/** {inked pixels, leftmost inked x} of the sticker layer. */
	private int[] ink() {
		Bitmap b = layer();
		int n = 0, left = -1;
		// The scan goes column by column, so the first inked pixel it meets fixes the leftmost
		// inked column. If the layer is fully transparent the result is {0, -1}.
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.alpha(b.getPixel(x, y)) != 0) {
					n++;
					if (left < 0)
						left = x;
				}
		return new int[] { n, left };
	}

	private void doubleTap(View v, float x, float y) {
		for (int i = 0; i < 2; i++) {
			touch(v, MotionEvent.ACTION_DOWN, x, y);
			touch(v, MotionEvent.ACTION_UP, x, y);
			// Advancing the paused clock 100 ms after each tap keeps the two taps close enough to
			// be read as one double tap.
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
	}

	private void addSticker(String text) {
		click(R.id.fab_image_button);
		a.addcameratext.setText(text);
		click(R.id.done);
	}

	@Test
	public void stickersAreStyledAddedDraggedAndCleared() throws Exception {
		start(TestImages.quadrantsPng(40, 40));
		TextView input = a.addcameratext;
		// Right after launch, the input's colour is 0xFF394572 and the transparent overlay is
		// showing.
		assertEquals(0xFF394572, input.getCurrentTextColor());
		assertEquals(View.VISIBLE, a.findViewById(R.id.rel_transperent).getVisibility());

		// empty text: prompt, nothing added
		click(R.id.fab_image_button);
		click(R.id.done);
		assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
		// A zero count means nothing was drawn on the layer.
		assertEquals(0, ink()[0]);

		input.setText("Hi");
		// This selects the font at position 2, and the input must then use the static
		// EditCustomcard.tf.
		a.fontstyl.performItemClick(null, 2, 2);
		assertEquals(EditCustomcard.tf, input.getTypeface());
		click(R.id.font_plus);
		// A single A+ click leaves the static font size at 40.
		assertEquals(40, EditCustomcard.fontsize);
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(4);
		assertEquals(4f, input.getShadowRadius(), 0);
		click(R.id.img_center);
		assertEquals(Gravity.CENTER_HORIZONTAL, input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// colour: hue bar at green, then the brightness bar's dark end
		click(R.id.colorpick);
		View top = a.findViewById(R.id.top), bottom = a.findViewById(R.id.bottom);
		// A touch a third of the way along the hue bar gives pure green. A touch a quarter of the
		// way along the brightness bar then gives 0xFF007F00.
		touch(top, MotionEvent.ACTION_DOWN, top.getWidth() / 3f, 5);
		assertEquals(Color.GREEN, input.getCurrentTextColor());
		touch(bottom, MotionEvent.ACTION_DOWN, bottom.getWidth() / 4f, 5);
		assertEquals(0xFF007F00, input.getCurrentTextColor());
		click(R.id.colorselect);
		click(R.id.done);
		// one[0] is the first sticker's pixel count and one[1] its leftmost column; both serve as
		// baselines for the drag and clear checks.
		int[] one = ink();
		assertTrue(one[0] > 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_clear).getVisibility());

		// drag the sticker 20px right
		View layer = a.findViewById(R.id.picture_back);
		float cx = layer.getWidth() / 2f, cy = layer.getHeight() / 2f;
		// The down at the layer's centre has to land on the new sticker. The 20 px move must shift
		// its leftmost column by exactly 20, so a drag moves the sticker by the pointer's
		// movement.
		touch(layer, MotionEvent.ACTION_DOWN, cx, cy);
		touch(layer, MotionEvent.ACTION_MOVE, cx + 20, cy);
		touch(layer, MotionEvent.ACTION_UP, cx + 20, cy);
		assertEquals(one[1] + 20, ink()[1]);

		addSticker("Hello there");
		assertTrue(ink()[0] > one[0]);
		click(R.id.img_clear);
		// img_clear removes only the newest sticker, leaving exactly the first sticker's pixels.
		assertEquals(one[0], ink()[0]);
		addSticker("Hello there");
		click(R.id.img_clearall);
		// img_clearall empties the layer and also hides img_clear.
		assertEquals(0, ink()[0]);
		assertEquals(View.GONE, a.findViewById(R.id.img_clear).getVisibility());
	}

	@Test
	public void aDoubleTappedStickerIsEditedInPlace() throws Exception {
		start(TestImages.quadrantsPng(40, 40));
		click(R.id.fab_image_button);
		a.addcameratext.setText("One");
		a.addcameratext.setTextColor(Color.RED);
		click(R.id.font_plus);
		click(R.id.done);
		// move the first sticker up, out of the second one's way
		View layer = a.findViewById(R.id.picture_back);
		// split is the index of the first pixel of row cy − 50. For a layer 400 px high, cy is 200
		// and the split falls at row 150. The moved first sticker lies above that row and the
		// second sticker below it.
		int w = layer.getWidth(), cy = layer.getHeight() / 2, split = (cy - 50) * w;
		touch(layer, MotionEvent.ACTION_DOWN, w / 2f, cy);
		touch(layer, MotionEvent.ACTION_MOVE, w / 2f, cy - 80);
		touch(layer, MotionEvent.ACTION_UP, w / 2f, cy - 80);
		addSticker("Two");
		int[] before = pixels();

		// Double-tapping the moved sticker opens rel_edit, hides the layer and loads the sticker's
		// text and colour into the input.
		doubleTap(layer, w / 2f, cy - 80);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rel_edit).getVisibility());
		assertEquals(View.GONE, layer.getVisibility());
		assertEquals("One", a.addcameratext.getText().toString());
		assertEquals(Color.RED, a.addcameratext.getCurrentTextColor());
		a.addcameratext.setText("Changed");
		click(R.id.done);
		int[] after = pixels();
		// After the edit, the rows above the split change but still hold ink, while the rows below
		// are identical, so only the tapped sticker is redrawn.
		assertFalse(Arrays.equals(before, 0, split, after, 0, split));
		assertTrue(Arrays.stream(after, 0, split).anyMatch(c -> Color.alpha(c) != 0));
		assertTrue(Arrays.equals(before, split, before.length, after, split, after.length));

		// a second re-edit opens at the size that A+ gave, and keeps it
		doubleTap(layer, w / 2f, cy - 80);
		// Reopening the sticker shows the A+ size of 40. Pressing done without changes must leave
		// every pixel as it was.
		assertEquals(40f, a.addcameratext.getTextSize(), 0);
		click(R.id.done);
		assertArrayEquals(after, pixels());

		// the next text is a third sticker: clearing the last one leaves the two
		addSticker("Three");
		assertFalse(Arrays.equals(after, pixels()));
		click(R.id.img_clear);
		assertArrayEquals(after, pixels());
	}

	@Test
	public void saveWritesThePhotoWithTheStickerAndDisplaycustomcardSharesIt() throws Exception {
		// Because the photo is all white, any non-white pixel in the saved file must come from the
		// sticker.
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		start(TestImages.writePng(photo, "white.png"));
		addSticker("Hi");
		// The AsyncTask's background work now runs on the calling thread, and the click's looper
		// idle delivers its result, so the save has finished when click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(R.id.img_final_sage_right);

		File[] saved = TestImages.picturesIn(a.getString(R.string.folder_name));
		assertEquals(1, saved.length);
		// The single saved file must match the path held in the static fields savepicdir and
		// imagename.
		assertEquals(new File(EditCustomcard.savepicdir, EditCustomcard.imagename), saved[0]);
		// After a save, FinalImageActivity is started with the same "e1" value and the saved
		// file's URI.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("e1", -1));
		assertEquals(Uri.fromFile(saved[0]), next.getData());
		Bitmap out = TestImages.read(next.getData());
		int w = out.getWidth(), h = out.getHeight(), inked = 0;
		// Only the middle half of the centre row is scanned, where the sticker is drawn. The white
		// corner at (2, 2) shows the sticker did not cover the whole photo.
		for (int x = w / 4; x < w * 3 / 4; x++)
			inked += out.getPixel(x, h / 2) != Color.WHITE ? 1 : 0;
		assertTrue(inked > 0);
		assertEquals(Color.WHITE, out.getPixel(2, 2));

		// Built with no intent, Displaycustomcard still shows a bitmap as wide as the saved image.
		Displaycustomcard display = Robolectric.buildActivity(Displaycustomcard.class).setup().get();
		ImageView shown = display.findViewById(R.id.cap_img);
		assertEquals(w, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		display.findViewById(R.id.lin_share).performClick();
		// The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, and the saved file's
		// URI goes in EXTRA_STREAM.
		Intent send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aFailedSaveLeavesNoFileAndStays() throws Exception {
		start(TestImages.quadrantsPng(40, 40));
		addSticker("Hi");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// a photo view larger than the screen has no drawing cache
		a.findViewById(R.id.rel_main).layout(0, 0, 1000, 1000);
		// With the oversized layout, the save writes no file, starts no activity and shows the "No
		// File Found" toast.
		click(R.id.img_final_sage_right);
		assertEquals(0, TestImages.picturesIn(a.getString(R.string.folder_name)).length);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void horizentalListAdapterGivesFiveRows() throws Exception {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < 5; i++)
			uris.add(TestImages.quadrantsPng(10, 10));
		HorizentalListAdapter adapter = new HorizentalListAdapter(RuntimeEnvironment.getApplication(), uris);
		// One row per URI: five URIs give five rows, and only the last row, position 4, shows
		// rel_shadow1.
		assertEquals(5, adapter.getCount());
		for (int i = 0; i < 5; i++)
			assertEquals(i == 4 ? View.VISIBLE : View.GONE,
					adapter.getView(i, null, null).findViewById(R.id.rel_shadow1).getVisibility());
	}
}
