package com.zalnetec.photo.editor.effectsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.parse.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedImageOpensTheHubWithItsSource() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnGallery).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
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
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pushesGoToAdvertiseWhichOpensTheStart() {
		assertEquals(Advertise.class, PushService.defaultPushCallback);
		Advertise advertise = Robolectric.setupActivity(Advertise.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(advertise).getNextStartedActivity().getComponent().getClassName());
		assertTrue(advertise.isFinishing());
	}
}
