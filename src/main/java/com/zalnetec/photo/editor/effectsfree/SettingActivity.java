/*
 * Settings and about screen. Each time it is created it updates a counter preference and loads a
 * banner. It then fills a list of other apps from parallel resource arrays and local drawables.
 * Its three text actions open a support mail, share this app's store link, or open that link in a
 * viewer. The static PACKAGE_NAME and APP_URL are filled in onCreate, so they stay null until this
 * screen has been created once.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingActivity extends Activity implements View.OnClickListener {

	public static String APP_URL;
	public static String PACKAGE_NAME;
	TextView txtappname, txtOwnerDesc, txtReport, txtThanks, txtShare;
	/**
	 * Public and static, loaded from resources in onCreate; it is null before that.
	 */
	public static String[] appPackageName;
	String[] appName, appDescription;
	/**
	 * Its length drives the list loop, so appname_array and appdes_array each need at least five
	 * entries or the loop throws ArrayIndexOutOfBoundsException.
	 */
	int[] appImage = { R.drawable.moreapp_one, R.drawable.moreapp_two,
			R.drawable.moreapp_three, R.drawable.moreapp_four,
			R.drawable.moreapp_five};
	public static String Google_Url = "https://play.google.com/store/apps/details?id=";

	ListView listApp;
	AppAdapter adapter;
	private ArrayList<Userbean> listAppdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// Runs before the banner loads, on every creation of this screen.
		checkPreferance();
		AdMobUtils utils = new AdMobUtils(this);
		utils.loadBanner();

		appName = getResources().getStringArray(R.array.appname_array);
		appDescription = getResources().getStringArray(R.array.appdes_array);
		appPackageName = getResources().getStringArray(
				R.array.appPackageName_array);

		txtThanks = (TextView) findViewById(R.id.txtThanks);
		txtShare = (TextView) findViewById(R.id.txtShare);
		txtReport = (TextView) findViewById(R.id.txtReport);
		listApp = (ListView) findViewById(R.id.listOutApp);
		txtappname = (TextView) findViewById(R.id.appname);
		txtOwnerDesc = (TextView) findViewById(R.id.txtAppmaker);

		ApplicationUtil.applyFont(getApplicationContext(), txtappname,
				1);
		ApplicationUtil.applyFont(getApplicationContext(), txtShare,
				1);
		ApplicationUtil.applyFont(getApplicationContext(), txtReport,
				1);
		ApplicationUtil.applyFont(getApplicationContext(), txtThanks,
				1);
		ApplicationUtil.applyFont(getApplicationContext(), txtOwnerDesc,
				2);

		txtReport.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		txtThanks.setOnClickListener(this);

		PACKAGE_NAME = getApplicationContext().getPackageName();
		APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

		listAppdata = new ArrayList<Userbean>();

		// Pairs name, description and icon by index: entry i of each array forms one list row.
		for (int i = 0; i < appImage.length; i++) {
			Userbean bean = new Userbean();
			bean.setTitle(appName[i]);
			bean.setFull_des(appDescription[i]);
			bean.setImg(appImage[i]);
			listAppdata.add(bean);
		}
		adapter = new AppAdapter(getApplicationContext(), listAppdata);
		listApp.setAdapter(adapter);
		
	}

	/**
	 * Reads the settings counter (default 0). If isShowAdd accepts it, the counter is reset to 0;
	 * otherwise it is stored plus one. For example, a stored 2 that isShowAdd rejects becomes 3.
	 */
	private void checkPreferance() {
		int pref_no = ApplicationUtil.getPreferace(getApplicationContext(),
				ApplicationUtil.strPrefSetting, 0);

		if (ApplicationUtil.isShowAdd(pref_no)) {
			// show add
			ApplicationUtil.setPreferace(getApplicationContext(),
					ApplicationUtil.strPrefSetting, 0);
		} else {
			// dont show add
			ApplicationUtil.setPreferace(getApplicationContext(),
					ApplicationUtil.strPrefSetting, (pref_no + 1));
		}
	}

	@Override
	public void onClick(View v) {
		Resources mResource = getResources();
		switch (v.getId()) {

		case R.id.txtReport:

			ApplicationUtil.callRippleBackground(txtReport, mResource);
			// ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject names
			// this app.
			Intent report = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:support@mail.example"));
			report.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"We need Support for " + getString(R.string.app_name));
			startActivity(Intent.createChooser(report, "Mail Using"));

			break;

		case R.id.txtShare:

			ApplicationUtil.callRippleBackground(txtShare, mResource);
			// Sends the store link as plain text and also attaches the launcher icon through an
			// android.resource URI.
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");

			send.putExtra(Intent.EXTRA_TEXT, APP_URL);
			send.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"
					+ getPackageName() + "/" + R.drawable.ic_launcher));
			send.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nice "
					+ getString(R.string.app_name) + " Apps for android phones! ");

			startActivity(Intent.createChooser(send, "Share with.."));

			break;

		case R.id.txtThanks:

			ApplicationUtil.callRippleBackground(txtThanks, mResource);
			// Opens the store page URL in whatever app handles it, in a new task.
			Intent thanks = new Intent(Intent.ACTION_VIEW);
			thanks.setData(Uri.parse(APP_URL));
			thanks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(thanks);
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super has already finished this screen; the override sets the slide animation for the
		// exit.
		overridePendingTransition(R.anim.left_to_right,
				R.anim.left_to_right_out);
		finish();
	}
}
