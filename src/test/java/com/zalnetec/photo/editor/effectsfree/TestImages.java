package com.zalnetec.photo.editor.effectsfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Test input: a small PNG with four coloured quadrants (red, green / blue, white), written to a
 * temp folder and passed on as Uri.fromFile, the way the app hands images around.
 */
public class TestImages {

	public static Bitmap quadrants(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				bitmap.setPixel(x, y, y < height / 2 ? (x < width / 2 ? Color.RED : Color.GREEN)
						: (x < width / 2 ? Color.BLUE : Color.WHITE));
		return bitmap;
	}

	public static Uri writePng(Bitmap bitmap, String name) throws IOException {
		File file = new File(Files.createTempDirectory("img").toFile(), name);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	public static Uri quadrantsPng(int width, int height) throws IOException {
		return writePng(quadrants(width, height), "photo.png");
	}

	/** The files in Pictures/<folder>, or an empty array. */
	public static File[] picturesIn(String folder) {
		File[] files = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), folder).listFiles();
		return files == null ? new File[0] : files;
	}

	public static Bitmap read(Uri uri) {
		return BitmapFactory.decodeFile(uri.getPath());
	}
}
