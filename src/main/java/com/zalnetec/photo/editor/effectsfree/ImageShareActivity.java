/*
 * Shows a saved image and offers to send it through the system share chooser. It takes the "e1" id
 * and image URI from its intent and passes both back to FinalImageActivity when the user leaves by
 * the back arrow or the back key. The only startActivityForResult call uses sucess_share, and its
 * return shows a toast-style message.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetec.photo.editor.effectsfree.textadd.Util;

public class ImageShareActivity extends Activity implements View.OnClickListener {
	ImageView img_share, imgshare_btn, img_backtoscreen, img_setting;
	TextView txt_share_image, txt_current_activity;
	private Uri imageUri;
	private int source_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_image);

		// Requires an extras bundle on the launching intent; a missing "e1" key gives 0.
		source_id = getIntent().getExtras().getInt("e1");
		// After a save in FinalImageActivity this is a file URI of the written PNG.
		imageUri = getIntent().getData();
		AdMobUtils admob = new AdMobUtils(this);
		admob.loadBanner();

		img_share = (ImageView) findViewById(R.id.imageShare);
		imgshare_btn = (ImageView) findViewById(R.id.img_final_sage_right);
		txt_share_image = (TextView) findViewById(R.id.txt_save_final);
		txt_current_activity = (TextView) findViewById(R.id.txt_current_activity);
		img_setting = (ImageView) findViewById(R.id.img_setting);
		img_backtoscreen = (ImageView) findViewById(R.id.img_backtoscreen);

		txt_share_image.setText(getResources().getString(R.string.share));
		imgshare_btn.setVisibility(View.GONE);
		txt_share_image.setVisibility(View.VISIBLE);

		// set type face is bold
		ApplicationUtil.applyFont(getApplicationContext(),
				txt_current_activity, 1);
		ApplicationUtil.applyFont(getApplicationContext(), txt_share_image,
				1);

		txt_current_activity.setText(getResources().getString(
				R.string.share_photo));
		img_share.setImageURI(imageUri);
		txt_share_image.setOnClickListener(this);
		img_setting.setOnClickListener(this);
		img_backtoscreen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Resources mResource = getResources();
		switch (v.getId()) {
		case R.id.txt_save_final:
			ApplicationUtil.callRippleBackground(txt_share_image, mResource);
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, imageUri);
			share.setType("image/*");
			startActivityForResult(Intent.createChooser(share, "Send to.."),
					sucess_share);
			break;
		case R.id.img_backtoscreen:
			callIntentFinalImageActivity();
			break;
		case R.id.img_setting:
			ApplicationUtil.callRippleBackground(img_setting, mResource);
			startActivity(new Intent(this, SettingActivity.class));
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		default:
			break;
		}
	}

	/**
	 * Reopens the editing hub on the same id and image, then finishes this screen so the two do
	 * not stack.
	 */
	private void callIntentFinalImageActivity() {
		Intent intentActivity = new Intent(this, FinalImageActivity.class);
		intentActivity.putExtra("e1", source_id);
		intentActivity.setData(imageUri);
		startActivity(intentActivity);
		overridePendingTransition(R.anim.left_to_right,
				R.anim.left_to_right_out);
		finish();
	}

	public static final int sucess_share = 0; 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A request code of 0 shows the success message. Any other value shows the failure message.
		switch (requestCode) {
		case sucess_share:
			Util.showMessage(getApplicationContext(), "Share Sucess");
			break;
		default:
			Util.showMessage(getApplicationContext(), "Share Not Sucess");	
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen; because the save cleared the task, restarting
		// FinalImageActivity here is what takes back to the editing hub.
		super.onBackPressed();
		callIntentFinalImageActivity();
	}
	

}
