/*
 * Robolectric tests, with native graphics, for BitmapFilter.changeStyle, which picks an effect by
 * style number. Colour styles are checked on a flat 9x9 image of C, where the expected pixel
 * follows from that one colour. Shape styles are checked on 12x12 quadrants, where edges and
 * layout matter. An unknown style number returns the very same bitmap.
 */
package com.zalnetec.photo.editor.effectsfree.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zalnetec.photo.editor.effectsfree.TestImages;
import com.zalnetec.photo.editor.effectsfree.effects.BitmapProcessing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapFilterTest {

	static final int C = 0xff806040; // red 128, green 96, blue 64

	/** The style applied to a 9×9 bitmap of C. */
	static Bitmap flat(int style) {
		// A flat image has no edges, so relief gives plain grey and neon plain black.
		Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(C);
		return BitmapFilter.changeStyle(bitmap, style);
	}

	static Bitmap quadrants(int style) {
		return BitmapFilter.changeStyle(TestImages.quadrants(12, 12), style);
	}

	@Test
	public void colourStylesMapAFlatImage() {
		assertEquals(0xff808080, flat(2).getPixel(3, 3)); // relief: no relief, grey
		assertEquals(Color.BLACK, flat(5).getPixel(3, 3)); // neon: no edge, black
		assertEquals(C, flat(7).getPixel(3, 0)); // TV: lines kept ...
		// TV keeps row 0 and halves row 1: 0x80, 0x60 and 0x40 become 0x40, 0x30 and 0x20.
		assertEquals(0xff403020, flat(7).getPixel(3, 1)); // ... and darkened
		assertEquals(0xff88795e, flat(10).getPixel(4, 4)); // old photo: sepia centre ...
		assertTrue(Color.red(flat(10).getPixel(0, 0)) < 0x60); // ... darker corners
		assertEquals(0xffffffe0, flat(12).getPixel(4, 4)); // light: bright centre ...
		assertEquals(C, flat(12).getPixel(0, 0)); // ... corners as they were
		// Each channel is multiplied by 1.5: 128, 96 and 64 become 192, 144 and 96, that is 0xc0,
		// 0x90 and 0x60.
		assertEquals(0xffc09060, flat(16).getPixel(4, 4)); // photography: glow added
		assertEquals(0xff403020, flat(27).getPixel(4, 4)); // black filter
		assertEquals(0xff33261a, flat(28).getPixel(4, 4)); // shading
		assertEquals(0xff905c29, flat(29).getPixel(4, 4)); // saturation filter
	}

	@Test
	public void shapeStylesOnQuadrants() {
		// Column 5 is the last red column before green starts at 6, so neon lights it on the
		// boundary.
		assertEquals(Color.RED, quadrants(5).getPixel(5, 0)); // neon: the red edge lights up

		Bitmap block = quadrants(9);
		for (int p : BitmapProcessing.pixels(block))
			assertTrue(p == Color.BLACK || p == Color.WHITE);
		assertEquals(Color.WHITE, block.getPixel(6, 0)); // green is light

		// Style 15 moves pixels around: every output pixel is still one of the four source
		// colours, yet at least one lands where a different colour was.
		Set<Integer> colours = Set.of(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE);
		int moved = 0;
		Bitmap fly = quadrants(15), source = TestImages.quadrants(12, 12);
		for (int y = 0; y < 12; y++)
			for (int x = 0; x < 12; x++) {
				assertTrue(colours.contains(fly.getPixel(x, y)));
				if (fly.getPixel(x, y) != source.getPixel(x, y))
					moved++;
			}
		assertTrue(moved > 0);

		Bitmap round = quadrants(23);
		assertEquals(0, Color.alpha(round.getPixel(0, 0)));
		assertEquals(0, Color.alpha(round.getPixel(11, 11)));
		assertEquals(Color.RED, round.getPixel(2, 2));

		Bitmap reflection = quadrants(31);
		// The 12-row image plus a 6-row mirrored strip below it gives 18; row 12 mirrors the blue
		// row 11 at alpha 0x7f.
		assertEquals(18, reflection.getHeight());
		assertEquals(Color.BLUE, reflection.getPixel(0, 11));
		assertEquals(0x7f0000ff, reflection.getPixel(0, 12)); // mirrored, half faded

		Bitmap oil = quadrants(4);
		assertEquals(12, oil.getWidth());
		assertEquals(12, oil.getHeight());

		Bitmap other = TestImages.quadrants(12, 12);
		// Style 99 maps to no effect and hands back the input object, while style 4 builds a new
		// bitmap of the same size.
		assertSame(other, BitmapFilter.changeStyle(other, 99));
		assertNotSame(other, BitmapFilter.changeStyle(other, 4));
	}
}
