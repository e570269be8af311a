/*
 * Supplies a horizontal row of image thumbnails loaded by Picasso from a list of URIs, each inside
 * a container with a drop shadow. The last of the five positions also shows a second shadowed
 * container. getCount is fixed, so the URI list must hold at least five entries, or
 * imageUris.get(position) throws.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.R;
import com.squareup.picasso.Picasso;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;

public class HorizentalListAdapter extends BaseAdapter {

	Context context;

	/**
	 * The inflater is static, so each new adapter overwrites the instance every adapter shares.
	 */
	private static LayoutInflater inflater = null;

	public static Uri img_uri = null;

	ArrayList<Uri> imageUris = null;


	public HorizentalListAdapter(Context list_context, ArrayList<Uri> list_image) {
		context = list_context;
		imageUris = list_image;


		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		// The row count is always 5, whatever the size of imageUris.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position index rather than the Uri at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so every call inflates a new row and builds a new Holder.
		final Holder holder = new Holder();

		View rowView;

		// Inflating with a null parent drops the layout parameters set on the row's root element
		// in XML.
		rowView = inflater.inflate(R.layout.hori_listview, null);


		holder.img = (ImageView) rowView.findViewById(R.id.txtNewsSource);
		holder.txt_more = (TextView) rowView.findViewById(R.id.txtNewsSource1);
		holder.rel_shadow1 = (RelativeLayout) rowView.findViewById(R.id.rel_shadow1);
		holder.rel_shadow = (RelativeLayout) rowView.findViewById(R.id.rel_shadow);
	
			

		// Position 4 is the fifth and last row, so only that row shows rel_shadow1.
		if (position == 4) {
			holder.rel_shadow1.setVisibility(View.VISIBLE);
			ShadowViewHelper.bindShadowHelper(
					new ShadowProperty().setShadowColor(0x77000000)
							.setShadowDx(ABTextUtil.dip2px(context, 5))
							.setShadowDy(ABTextUtil.dip2px(context, 5))
							.setShadowRadius(ABTextUtil.dip2px(context, 5)),
					holder.rel_shadow1);
		} else {
			
			holder.rel_shadow1.setVisibility(View.GONE);
		}

	
		holder.txt_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// Picasso shows the launcher icon until loading finishes, and resizes each image to 220 by
		// 600 pixels before placing it in the row.
		Picasso.with(context).load(imageUris.get(position)).placeholder(R.drawable.ic_launcher).resize(220, 600).into(holder.img);
		ShadowViewHelper.bindShadowHelper(
				new ShadowProperty().setShadowColor(0x77000000)
						.setShadowDx(ABTextUtil.dip2px(context, 5))
						.setShadowDy(ABTextUtil.dip2px(context, 5))
						.setShadowRadius(ABTextUtil.dip2px(context, 5)),
				holder.rel_shadow);
		return rowView;
	}


	public static class Holder {
		ImageView img;
		Uri img_uri;
		TextView txt_more;
		RelativeLayout rel_shadow,rel_shadow1;
	}


}
