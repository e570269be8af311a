package com.zalnetec.photo.editor.effectsfree.api;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Random;

import static com.zalnetec.photo.editor.effectsfree.effects.BitmapProcessing.*;

/**
 * The numbered filter styles of the effects screen, each built on BitmapProcessing's pixel
 * helpers. A number without a style returns the bitmap as it is.
 */
public class BitmapFilter {

	public static Bitmap changeStyle(Bitmap bmp, int style) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		switch (style) {
		case 2: // relief: the difference of the diagonal neighbours on grey
			return convolve(bmp, new int[] { -1, 0, 0, 0, 0, 0, 0, 0, 1 }, 1, 128);
		case 4:
			return OilFilter.changeToOil(bmp);
		case 5: // neon: edges bright, flat areas black
			return convolve(bmp, new int[] { -1, -1, -1, -1, 8, -1, -1, -1, -1 }, 1, 0);
		case 7: // TV: every second row is a dark scan line
			return map(bmp, (c, x, y) -> y % 2 == 1 ? scale(c, .5) : c);
		case 9: // block: black and white
			return map(bmp, (c, x, y) -> lum(c) < 128 ? c & 0xff000000 : c | 0xffffff);
		case 10: // old photo
			return vignette(sepia(bmp));
		case 12: // light: a spot of light over the middle
			return map(bmp, (c, x, y) -> {
				double add = 160 * Math.max(0, 1 - 2 * dist(bmp, x, y));
				return rgb(c, ch(c, 0) + add, ch(c, 1) + add, ch(c, 2) + add);
			});
		case 15: { // fly: each pixel taken from a random neighbour up to 2 pixels away
			Random random = new Random();
			int[] src = pixels(bmp);
			return map(bmp, (c, x, y) -> at(src, w, h, x + random.nextInt(5) - 2, y + random.nextInt(5) - 2));
		}
		case 16: // photography: soft glow
			return highlightImage(bmp, 50);
		case 23: { // round corners: pixels outside the rounded corners become transparent
			int r = Math.min(w, h) / 6;
			bmp.setHasAlpha(true);
			return map(bmp, (c, x, y) -> {
				int dx = x - Math.min(Math.max(x, r), w - 1 - r), dy = y - Math.min(Math.max(y, r), h - 1 - r);
				return dx * dx + dy * dy > r * r ? 0 : c;
			});
		}
		case 27: // black filter
			return cfilter(bmp, 50, 50, 50);
		case 28: // shading: each pixel darkened by its own darkness, so shadows deepen
			return map(bmp, (c, x, y) -> scale(c, lum(c) / 255));
		case 29:
			return saturation(bmp, 160);
		case 31: { // reflection: the image with a fading mirror of half its height below
			int m = h / 2;
			int[] src = pixels(bmp), out = Arrays.copyOf(src, w * (h + m));
			for (int i = w * h; i < out.length; i++) {
				int y = i / w - h, c = src[(h - 1 - y) * w + i % w];
				out[i] = (c & 0xffffff) | ((c >>> 24) * (m - y) / (2 * m)) << 24;
			}
			return Bitmap.createBitmap(out, w, h + m, Bitmap.Config.ARGB_8888);
		}
		default:
			return bmp;
		}
	}
}
