/*
 * Turns a list of Userbean entries into rows for the settings screen's app list. getView inflates
 * a row or reuses one, fills it from the entry at that position, and attaches a click listener for
 * that row. The store page opened on a click is looked up in SettingActivity.appPackageName by the
 * same position, so that array must be in the same order as listApp.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the settings screen's app list (image, title, description). Tapping row i opens that
 * app's store page, SettingActivity.Google_Url + SettingActivity.appPackageName[i].
 */
public class AppAdapter extends BaseAdapter {

	Context context;
	ArrayList<Userbean> listApp;

	public AppAdapter(Context context, ArrayList<Userbean> listApp) {
		this.context = context;
		this.listApp = listApp;
	}

	@Override
	public int getCount() {
		return listApp.size();
	}

	@Override
	public Object getItem(int position) {
		return listApp.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A reused row keeps its old views, but the image, both texts and the click listener are
		// all set again below, so nothing from an earlier position stays on it.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.row_app,
					parent, false);
		Userbean bean = listApp.get(position);
		((ImageView) convertView.findViewById(R.id.imgApp)).setImageResource(bean
				.getImg());
		((TextView) convertView.findViewById(R.id.txtAppTitle)).setText(bean
				.getTitle());
		((TextView) convertView.findViewById(R.id.txtAppDes)).setText(bean
				.getFull_des());
		// The listener captures this row's position, which is why the parameter is final; a reused
		// row gets a new listener that replaces the old one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(SettingActivity.Google_Url
								+ SettingActivity.appPackageName[position]));
				// the application context has no task of its own
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
