/*
 * Robolectric tests for FinalImageActivity, the screen every editor returns to. Each test builds
 * it from an intent carrying "e1" = 1 and a quadrant PNG as data. One test clicks the four tiles
 * in turn and checks that each starts its editor with the same extra and image. The other saves,
 * follows the resulting intent into ImageShareActivity and drives its share button through to the
 * success toast. Started intents are read back one at a time from the activity's shadow queue.
 */
package com.zalnetec.photo.editor.effectsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.zalnetec.photo.editor.effectsfree.cropImage.CropMainActivity;
import com.zalnetec.photo.editor.effectsfree.effects.ImageEffects;
import com.zalnetec.photo.editor.effectsfree.textadd.EditCustomcard;
import com.zalnetec.photo.editor.effectsfree.transparent.FingerTransparentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {

	/**
	 * setup() runs the activity through create, start and resume, so its views exist and can be
	 * clicked as soon as this returns.
	 */
	private static FinalImageActivity hub(Uri uri) {
		return Robolectric.buildActivity(FinalImageActivity.class,
				new Intent().putExtra("e1", 1).setData(uri)).setup().get();
	}

	@Test
	public void hubOpensEachEditorOnTheSameImage() throws Exception {
		Uri uri = TestImages.quadrantsPng(40, 40);
		FinalImageActivity hub = hub(uri);
		// The tile ids and editor classes are matched by index, so both arrays must keep the same
		// order.
		int[] tiles = { R.id.layoutText, R.id.layoutEffetcs, R.id.layoutCrop, R.id.layoutTransparent };
		Class<?>[] editors = { EditCustomcard.class, ImageEffects.class, CropMainActivity.class,
				FingerTransparentActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			hub.findViewById(tiles[i]).performClick();
			// Taking the next started intent removes it from the queue, so each pass sees only the
			// intent its own click produced.
			Intent started = shadowOf(hub).getNextStartedActivity();
			assertEquals(editors[i].getName(), started.getComponent().getClassName());
			assertEquals(1, started.getIntExtra("e1", -1));
			assertEquals(uri, started.getData());
		}
	}

	@Test
	public void saveWritesTheShownImageAndShareSendsIt() throws Exception {
		File work = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), RuntimeEnvironment.getApplication().getString(
				R.string.folder_name));
		// mkdirs() returns true only if it created the folder, so the folder starts absent here
		// and the later check shows that save removes it.
		assertTrue(work.mkdirs());
		// wide image: fitCenter fills the view's width and centres it vertically
		FinalImageActivity hub = hub(TestImages.quadrantsPng(40, 20));
		hub.findViewById(R.id.txt_save_final).performClick();

		File[] saved = TestImages.picturesIn(hub.getString(R.string.final_folder_name));
		assertEquals(1, saved.length);
		assertFalse(work.exists());
		Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
		int w = out.getWidth(), h = out.getHeight();
		// With fitCenter the 40x20 image is drawn w wide and w/2 tall around row h/2, spanning
		// rows h/2 - w/4 to h/2 + w/4. Row h/2 - w/8 at column w/4 falls in the red top-left
		// quadrant, and row h/2 + w/8 at column 3w/4 in the white bottom-right one.
		assertEquals(Color.RED, out.getPixel(w / 4, h / 2 - w / 8));
		assertEquals(Color.WHITE, out.getPixel(3 * w / 4, h / 2 + w / 8));
		Intent share = shadowOf(hub).getNextStartedActivity();
		assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(Uri.fromFile(saved[0]), share.getData());
		assertEquals(1, share.getIntExtra("e1", -1));
		assertTrue(hub.isFinishing());

		ImageShareActivity shareScreen = Robolectric.buildActivity(ImageShareActivity.class, share)
				.setup().get();
		shareScreen.findViewById(R.id.txt_save_final).performClick();
		Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
		// The share button starts a chooser, and the actual send intent travels inside it as
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(share.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The toast appears only once the chooser reports RESULT_OK; its text is matched exactly
		// as the app spells it.
		shadowOf(shareScreen).receiveResult(chooser, Activity.RESULT_OK, null);
		assertEquals("Share Sucess", ShadowToast.getTextOfLatestToast());
	}
}
