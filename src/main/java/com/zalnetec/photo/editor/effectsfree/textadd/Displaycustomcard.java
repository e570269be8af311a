/*
 * Displays the image stored at EditCustomcard.savepicdir plus "/" plus EditCustomcard.imagename
 * inside a container drawn with a drop shadow. It offers a share action that sends that same file
 * through a chooser. Both the preview and the share read EditCustomcard's static fields, so those
 * fields must be set before this screen opens.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.R;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.io.File;

public class Displaycustomcard extends Activity {
	ImageView iv;
	TextView share;
	LinearLayout lin_newcard, lin_share;
	File imgFile;
	RelativeLayout rel_shadow;
	String destPath;
	Boolean isInternetPresent = false;

	@Override
	@SuppressLint("SdCardPath")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_saveimg);
		

		rel_shadow = (RelativeLayout) findViewById(R.id.rel_shadow);
		lin_share = (LinearLayout) findViewById(R.id.lin_share);
		lin_newcard = (LinearLayout) findViewById(R.id.lin_neccard);

		lin_newcard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					}
		});

		// The shadow is semi-transparent black (alpha 0x77) with a 5 dp offset and radius, and
		// dip2px converts those values to pixels for the current screen density.
		ShadowViewHelper.bindShadowHelper(
				new ShadowProperty().setShadowColor(0x77000000)
						.setShadowDx(ABTextUtil.dip2px(getApplicationContext(), 5))
						.setShadowDy(ABTextUtil.dip2px(getApplicationContext(), 5))
						.setShadowRadius(ABTextUtil.dip2px(getApplicationContext(), 5)),
				rel_shadow);

		share = (TextView) findViewById(R.id.share_btn);
		iv = (ImageView) findViewById(R.id.cap_img);

		// BitmapFactory.decodeFile returns null if the file is missing or cannot be decoded, which
		// leaves the image view empty.
		Bitmap myBitmap = BitmapFactory.decodeFile(EditCustomcard.savepicdir
				.toString() + "/" + EditCustomcard.imagename);
		iv.setImageBitmap(myBitmap);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		lin_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent share = new Intent(Intent.ACTION_SEND);
	             share.setType("image/jpeg");

	             // The path is rebuilt on every click, so it reflects the static fields' values at
	             // the moment of sharing.
	             imgFile = new File(EditCustomcard.savepicdir
	     				.toString() + "/" + EditCustomcard.imagename);
				
				 Uri uri = Uri.fromFile(imgFile);
	             share.putExtra(Intent.EXTRA_STREAM, uri);
	             startActivity(Intent.createChooser(share, "Share Image"));
			}
		});

	}

	/**
	 * Because super is not called, the back button does not close this screen.
	 */
	@Override
	public void onBackPressed() {

	}

}
