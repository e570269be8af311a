/*
 * Robolectric tests for SettingActivity. The report, share and rate buttons and the list of other
 * apps each start their intent. Each creation of the screen advances a visit counter kept in
 * preferences, which wraps from 3 back to 0.
 */
package com.zalnetec.photo.editor.effectsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * Store page prefix; an app's page is this followed by its package name.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	@Test
	public void reportShareRateAndAppListSendTheirIntents() {
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		String appUrl = STORE + setting.getPackageName();

		setting.findViewById(R.id.txtReport).performClick();
		// Report and share go through a chooser, so the real intent is unpacked from EXTRA_INTENT;
		// rate is started directly.
		Intent report = shadowOf(setting).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, report.getAction());
		assertEquals("mailto", report.getData().getScheme());

		setting.findViewById(R.id.txtShare).performClick();
		Intent send = shadowOf(setting).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(appUrl, send.getStringExtra(Intent.EXTRA_TEXT));

		setting.findViewById(R.id.txtThanks).performClick();
		Intent rate = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(appUrl, rate.getDataString());

		ListView list = (ListView) setting.findViewById(R.id.listOutApp);
		assertEquals(5, list.getCount());
		// getChildAt works on laid-out rows, which setupActivity has produced; row 2 is the third
		// of the five apps.
		list.getChildAt(2).performClick();
		assertEquals("App Three",
				((TextView) list.getChildAt(2).findViewById(R.id.txtAppTitle)).getText().toString());
		// The store intent is started from the application context rather than the activity, which
		// is why it is read from the application's shadow and needs FLAG_ACTIVITY_NEW_TASK.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE + "com.example.app.three", store.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void visitCounterCyclesBackToZero() {
		// Five visits give 1, 2, 3, then 0 and 1 again; the default of -1 would show the key was
		// never written.
		int[] expected = { 1, 2, 3, 0, 1 };
		for (int count : expected) {
			Robolectric.setupActivity(SettingActivity.class);
			assertEquals(count, ApplicationUtil.getPreferace(RuntimeEnvironment.getApplication(),
					ApplicationUtil.strPrefSetting, -1));
		}
	}
}
