/*
 * Robolectric tests for the start screen, MainActivity. The camera and gallery buttons start
 * capture and pick intents, and the tests feed results back through the activity's shadow. They
 * check that the hub opens with the image Uri and the source code in "e1", that a cancelled pick
 * only shows a toast, and that the Advertise screen reached by pushes forwards to MainActivity.
 * Media is registered as the "media" content provider so the camera path has a provider to call.
 */
package com.zalnetec.photo.editor.effectsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.parse.PushService;
import com.zalnetec.photo.editor.effectsfree.library.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Stands in for the device's MediaStore, which Android 15's Intent asks to scan EXTRA_OUTPUT. */
	public static class Media extends ContentProvider {
		/**
		 * Static so the test can read it after the activity has called the provider; it is the
		 * only link between that call and the test.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// The argument received here is what the camera test later treats as the output
			// photo's file path.
			scanned = arg;
			Bundle out = new Bundle();
			// Answers every call with the same content Uri under EXTRA_STREAM, whatever the method
			// name.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		/**
		 * Returning true marks the provider as loaded; the remaining operations are not used by
		 * these tests and return null or 0.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void photoOpensTheHubWithTheCameraSource() throws Exception {
		// Registered before the activity is built, so the provider exists when the camera click
		// triggers the call.
		Robolectric.setupContentProvider(Media.class, "media");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnCamera).performClick();
		Intent camera = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries no data, so the test writes a real 4x4 PNG to the recorded
		// path for the activity to find when the result arrives.
		File photo = new File(Media.scanned);
		try (OutputStream out = new FileOutputStream(photo)) {
			TestImages.quadrants(4, 4).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		Intent hub = shadow.getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(Constants.REQUEST_CAMERA, hub.getIntExtra("e1", -1));
		// The hub gets the file Uri of the written photo, not the content Uri the provider
		// returned.
		assertEquals(Uri.fromFile(photo), hub.getData());
	}

	@Test
	public void pickedImageOpensTheHubWithItsSource() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnGallery).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked file need not exist; the test checks only that the Uri is forwarded
		// unchanged.
		Uri picked = Uri.parse("file:///sdcard/Pictures/a.png");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent hub = shadow.getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), hub.getComponent().getClassName());
		assertEquals(1, hub.getIntExtra("e1", -1));
		assertEquals(picked, hub.getData());

	}

	@Test
	public void cancelledPickShowsAMessage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btnGallery).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.pick_cancelled), ShadowToast.getTextOfLatestToast());
		// After a cancel nothing is started, so the queue is empty.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pushesGoToAdvertiseWhichOpensTheStart() {
		// Pushes are set to open Advertise by default before this test builds any activity.
		assertEquals(Advertise.class, PushService.defaultPushCallback);
		Advertise advertise = Robolectric.setupActivity(Advertise.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(advertise).getNextStartedActivity().getComponent().getClassName());
		assertTrue(advertise.isFinishing());
	}
}
