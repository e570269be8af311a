package com.zalnetec.photo.editor.effectsfree.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The pixel operations behind the effects screen. Each works on the int[] pixels of the mutable
 * bitmap it is given and returns it changed (rotate returns a new bitmap); channels are clamped
 * to 0..255 and alpha is kept.
 */
public class BitmapProcessing {

	/** Gives the new colour of pixel c at x, y. */
	public interface PixelOp {
		int apply(int c, int x, int y);
	}

	/** Gives the new value of channel i (0 red, 1 green, 2 blue), v, of pixel c. */
	public interface ChannelOp {
		double apply(int c, int v, int i);
	}

	private static final double[][] SEPIA = { { .393, .769, .189 }, { .349, .686, .168 }, { .272, .534, .131 } };

	/** The pixels of bmp, row by row. */
	public static int[] pixels(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	/** Replaces every pixel of bmp by op's result and returns bmp. */
	public static Bitmap map(Bitmap bmp, PixelOp op) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = pixels(bmp);
		for (int i = 0; i < px.length; i++)
			px[i] = op.apply(px[i], i % w, i / w);
		bmp.setPixels(px, 0, w, 0, 0, w, h);
		return bmp;
	}

	/** Replaces each colour channel of every pixel of bmp by op's result and returns bmp. */
	public static Bitmap channels(Bitmap bmp, ChannelOp op) {
		return map(bmp, (c, x, y) -> rgb(c, op.apply(c, ch(c, 0), 0), op.apply(c, ch(c, 1), 1), op.apply(c, ch(c, 2), 2)));
	}

	/** Channel i of c: 0 red, 1 green, 2 blue. */
	public static int ch(int c, int i) {
		return (c >> (16 - 8 * i)) & 0xff;
	}

	public static double lum(int c) {
		return .299 * ch(c, 0) + .587 * ch(c, 1) + .114 * ch(c, 2);
	}

	/** c's alpha with the given channels, rounded and clamped to 0..255. */
	public static int rgb(int c, double r, double g, double b) {
		return (c & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	/** c with its channels multiplied by f. */
	public static int scale(int c, double f) {
		return rgb(c, ch(c, 0) * f, ch(c, 1) * f, ch(c, 2) * f);
	}

	private static int clamp(double v) {
		return (int) Math.max(0, Math.min(255, Math.round(v)));
	}

	/** The pixel at x, y, with coordinates outside the image moved to its edge. */
	public static int at(int[] px, int w, int h, int x, int y) {
		return px[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
	}

	/** Distance of x, y from the centre: 0 there, near 1 in the corners. */
	public static double dist(Bitmap bmp, int x, int y) {
		double hw = bmp.getWidth() / 2.0, hh = bmp.getHeight() / 2.0;
		return Math.hypot((x + .5 - hw) / hw, (y + .5 - hh) / hh) / Math.sqrt(2);
	}

	/** 3×3 convolution (kernel rows top to bottom), each sum divided by div, plus offset. */
	public static Bitmap convolve(Bitmap bmp, int[] k, int div, int offset) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] src = pixels(bmp);
		return map(bmp, (c, x, y) -> {
			double[] s = new double[3];
			for (int j = 0; j < 9; j++)
				for (int i = 0; i < 3; i++)
					s[i] += k[j] * ch(at(src, w, h, x + j % 3 - 1, y + j / 3 - 1), i);
			return rgb(c, s[0] / div + offset, s[1] / div + offset, s[2] / div + offset);
		});
	}

	public static Bitmap brightness(Bitmap src, int offset) {
		return channels(src, (c, v, i) -> v + offset);
	}

	/** 50 leaves the image as it is, 0 makes it flat grey, 100 doubles the spread around 128. */
	public static Bitmap contrast(Bitmap src, int value) {
		return channels(src, (c, v, i) -> (v - 128) * value / 50.0 + 128);
	}

	/** 100 leaves the image as it is, 0 makes it grey. */
	public static Bitmap saturation(Bitmap src, int percent) {
		return channels(src, (c, v, i) -> lum(c) + (v - lum(c)) * percent / 100.0);
	}

	/** Scales the red (1), green (2) or blue (3) channel by percent. */
	public static Bitmap boost(Bitmap src, int type, int percent) {
		return cfilter(src, type == 1 ? percent : 100, type == 2 ? percent : 100, type == 3 ? percent : 100);
	}

	/** 0 leaves a channel as it is; each 24 up doubles its gamma (brighter), 24 down halves it. */
	public static Bitmap gamma(Bitmap src, int red, int green, int blue) {
		int[] g = { red, green, blue };
		return channels(src, (c, v, i) -> 255 * Math.pow(v / 255.0, Math.pow(2, -g[i] / 24.0)));
	}

	/** Rounds each channel down to a multiple of step. */
	public static Bitmap cdepth(Bitmap src, int step) {
		return channels(src, (c, v, i) -> v / step * step);
	}

	/** Scales each channel by its percent. */
	public static Bitmap cfilter(Bitmap src, int red, int green, int blue) {
		int[] p = { red, green, blue };
		return channels(src, (c, v, i) -> v * p[i] / 100.0);
	}

	/** Mixes each pixel half way toward the colour. */
	public static Bitmap tint(Bitmap src, int color) {
		return channels(src, (c, v, i) -> (v + ch(color, i)) / 2.0);
	}

	public static Bitmap rotate(Bitmap src, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/** Adds amount percent of a blurred copy: 0 leaves the image as it is. */
	public static Bitmap highlightImage(Bitmap src, int amount) {
		int w = src.getWidth();
		int[] glow = pixels(gaussian(src.copy(Bitmap.Config.ARGB_8888, true)));
		return map(src, (c, x, y) -> {
			int g = glow[y * w + x];
			double a = amount / 100.0;
			return rgb(c, ch(c, 0) + ch(g, 0) * a, ch(c, 1) + ch(g, 1) * a, ch(c, 2) + ch(g, 2) * a);
		});
	}

	public static Bitmap invert(Bitmap src) {
		return channels(src, (c, v, i) -> 255 - v);
	}

	public static Bitmap grayscale(Bitmap src) {
		return saturation(src, 0);
	}

	public static Bitmap sepia(Bitmap src) {
		return channels(src, (c, v, i) -> SEPIA[i][0] * ch(c, 0) + SEPIA[i][1] * ch(c, 1) + SEPIA[i][2] * ch(c, 2));
	}

	public static Bitmap sharpen(Bitmap src) {
		return convolve(src, new int[] { 0, -1, 0, -1, 5, -1, 0, -1, 0 }, 1, 0);
	}

	public static Bitmap gaussian(Bitmap src) {
		return convolve(src, new int[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	public static Bitmap emboss(Bitmap src) {
		return convolve(src, new int[] { -2, -1, 0, -1, 1, 1, 0, 1, 2 }, 1, 0);
	}

	public static Bitmap applyMeanRemoval(Bitmap src) {
		return convolve(src, new int[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	/** Darkens toward the corners: the centre keeps its colour, the corners keep about a third. */
	public static Bitmap vignette(Bitmap src) {
		return map(src, (c, x, y) -> scale(c, 1 - .7 * Math.pow(dist(src, x, y), 2)));
	}

	/** Writes text in the colour at offset from the top-left corner, size pixels high. */
	public static Bitmap mark(Bitmap src, String text, int color, int offset, int size, boolean underline) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setUnderlineText(underline);
		new Canvas(src).drawText(text, offset, offset + size, paint);
		return src;
	}
}
