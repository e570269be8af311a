/*
 * Lists font file names, and each row shows the sample text "Abc" in the typeface loaded from
 * assets/fonts/<name>. Rows are recycled, and the view lookup is cached in a Holder stored as the
 * row's tag. getView inflates fontstyle_list itself, so the layout passed to the superclass is not
 * used for rows.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.R;

import java.util.ArrayList;
import java.util.Arrays;

public class FontstyleAdapter extends ArrayAdapter<String> {

	String[] data = null;
	String fontPath = null;
	Typeface tf;
	private LayoutInflater mInflater;
	ArrayList<String> dataList;

	public FontstyleAdapter(Context context, String[] mCustomData) {
		super(context, R.layout.font_list_view, mCustomData);
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		data = mCustomData;
		dataList =new ArrayList<String>();
		dataList.addAll(Arrays.asList(data));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the cached Holder
		// is reused, avoiding another findViewById call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fontstyle_list, parent,
					false);
			holder = new Holder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.textView);
			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.textView.setText("Abc");

		// set custom fonts
		fontPath = "fonts/" + data[position];
		System.out.println("Font path="+fontPath);

		// A Typeface is created from assets on every bind, including recycled rows.
		// Typeface.createFromAsset throws if no file with that name exists under fonts/.
		tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/"
				+ data[position]);
		holder.textView.setTypeface(tf);


		return convertView;
	}

	private static class Holder {
		public TextView textView;
		private ImageView imgeffect;
	}
}
