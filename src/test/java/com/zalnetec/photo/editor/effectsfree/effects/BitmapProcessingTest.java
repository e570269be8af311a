/*
 * Robolectric tests, with native graphics, for BitmapProcessing. Neutral arguments must leave a
 * quadrant image unchanged pixel for pixel. Each colour operation is applied to a single pixel of
 * C and checked against a worked value. The four 3x3 filters are run on a flat image and on a
 * single grey dot in black, and rotate, vignette and mark are checked by where pixels end up.
 */
package com.zalnetec.photo.editor.effectsfree.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zalnetec.photo.editor.effectsfree.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapProcessingTest {

	static final int C = 0xff806040; // red 128, green 96, blue 64

	static Bitmap solid(int w, int h, int color) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Applies op to a 1x1 bitmap of color and returns its only pixel.
	 */
	static int one(UnaryOperator<Bitmap> op, int color) {
		return op.apply(solid(1, 1, color)).getPixel(0, 0);
	}

	@Test
	public void neutralValuesKeepThePixels() {
		int[] before = BitmapProcessing.pixels(TestImages.quadrants(4, 4));
		// Contrast 50, saturation 100, boost 100 and cfilter 100 on each channel are the neutral
		// settings, like brightness 0 and rotation 0.
		for (UnaryOperator<Bitmap> op : List.<UnaryOperator<Bitmap>>of(
				b -> BitmapProcessing.brightness(b, 0), b -> BitmapProcessing.contrast(b, 50),
				b -> BitmapProcessing.saturation(b, 100), b -> BitmapProcessing.boost(b, 2, 100),
				b -> BitmapProcessing.gamma(b, 0, 0, 0), b -> BitmapProcessing.cfilter(b, 100, 100, 100),
				b -> BitmapProcessing.highlightImage(b, 0), b -> BitmapProcessing.rotate(b, 0)))
			assertArrayEquals(before, BitmapProcessing.pixels(op.apply(TestImages.quadrants(4, 4))));
	}

	@Test
	public void colourOperationsMapAKnownPixel() {
		// Brightness adds to every channel: 128, 96 and 64 plus 20 give 0x94, 0x74 and 0x54.
		assertEquals(0xff947454, one(b -> BitmapProcessing.brightness(b, 20), C));
		// 128 - 100 = 28 = 0x1c, while green and blue clamp at 0; adding 200 clamps every channel
		// at 255.
		assertEquals(0xff1c0000, one(b -> BitmapProcessing.brightness(b, -100), C));
		assertEquals(0xffffffff, one(b -> BitmapProcessing.brightness(b, 200), C));
		// Contrast 100 doubles each channel's distance from 128: red stays, 96 becomes 64, and 64
		// becomes 0.
		assertEquals(0xff804000, one(b -> BitmapProcessing.contrast(b, 100), C));
		// Saturation 0 and grayscale give the same grey, 0x66.
		assertEquals(0xff666666, one(b -> BitmapProcessing.saturation(b, 0), C));
		assertEquals(0xff666666, one(BitmapProcessing::grayscale, C));
		// Boost scales one channel by a percentage: type 2 turns green 96 into 144 (0x90), and
		// type 3 turns blue 64 into 96 (0x60).
		assertEquals(0xff809040, one(b -> BitmapProcessing.boost(b, 2, 150), C));
		assertEquals(0xff806060, one(b -> BitmapProcessing.boost(b, 3, 150), C));
		assertEquals(0xffb56010, one(b -> BitmapProcessing.gamma(b, 24, 0, -24), C));
		// Each channel drops to a multiple of 64: 128 stays, while 96 and 64 become 64.
		assertEquals(0xff804040, one(b -> BitmapProcessing.cdepth(b, 64), C));
		// Per-channel percentages: red at 50% of 128 gives 64, green stays at 100%, and blue at
		// 200% of 64 gives 128.
		assertEquals(0xff406080, one(b -> BitmapProcessing.cfilter(b, 50, 100, 200), C));
		assertEquals(0xffc03020, one(b -> BitmapProcessing.tint(b, Color.RED), C));
		// Each channel becomes 255 minus itself: 127, 159 and 191.
		assertEquals(0xff7f9fbf, one(BitmapProcessing::invert, C));
		assertEquals(0xff88795e, one(BitmapProcessing::sepia, C));
		assertEquals(0xff808080, one(b -> BitmapProcessing.highlightImage(b, 100), 0xff404040));
	}

	@Test
	public void convolutionsKeepFlatAreasAndWeighTheirNeighbours() {
		List<UnaryOperator<Bitmap>> ops = List.of(BitmapProcessing::sharpen, BitmapProcessing::gaussian,
				BitmapProcessing::emboss, BitmapProcessing::applyMeanRemoval);
		// a grey 32 dot in the middle of black: centre and top-left corner afterwards
		int[][] expected = { { 160, 0 }, { 8, 2 }, { 32, 64 }, { 255, 0 } };
		for (int i = 0; i < ops.size(); i++) {
			// A flat image comes out unchanged, whatever the filter.
			for (int p : BitmapProcessing.pixels(ops.get(i).apply(solid(3, 3, C))))
				assertEquals(C, p);
			Bitmap dot = solid(3, 3, Color.BLACK);
			// The expected values follow from the dot of 32: sharpen gives 160 = 5×32; gaussian
			// gives 8 = 32/4 and 2 = 32/16; mean removal gives 9×32 = 288, which clips to 255.
			dot.setPixel(1, 1, 0xff202020);
			dot = ops.get(i).apply(dot);
			assertEquals(Color.rgb(expected[i][0], expected[i][0], expected[i][0]), dot.getPixel(1, 1));
			assertEquals(Color.rgb(expected[i][1], expected[i][1], expected[i][1]), dot.getPixel(0, 0));
		}
	}

	@Test
	public void rotateVignetteAndMarkPlacePixels() {
		Bitmap pair = solid(2, 1, Color.RED);
		pair.setPixel(1, 0, Color.GREEN);
		// A 2x1 red-green pair turned 90 degrees becomes 1 wide and 2 tall, with red above green.
		Bitmap turned = BitmapProcessing.rotate(pair, 90);
		assertEquals(1, turned.getWidth());
		assertEquals(Color.RED, turned.getPixel(0, 0));
		assertEquals(Color.GREEN, turned.getPixel(0, 1));

		Bitmap vignette = BitmapProcessing.vignette(solid(9, 9, Color.WHITE));
		assertEquals(Color.WHITE, vignette.getPixel(4, 4));
		assertTrue(Color.red(vignette.getPixel(0, 0)) < 128);

		// Black text on a 200x50 white bitmap must darken more than 50 pixels.
		Bitmap marked = BitmapProcessing.mark(solid(200, 50, Color.WHITE), "Photo Mark", Color.BLACK, 0, 30, false);
		int dark = 0;
		for (int p : BitmapProcessing.pixels(marked))
			if (Color.red(p) < 100)
				dark++;
		assertTrue(dark > 50);
	}
}
