/*
 * Shows the image whose URI arrives as the intent data and sends each tap to an editor, the home
 * screen, settings or the save routine. The "e1" id and the URI are read once in onCreate and kept
 * in fields, and every click branch reads them from there. Saving captures what the ImageView
 * currently displays, writes it as a PNG under a named folder in the public Pictures directory,
 * and removes a second folder. It then replaces the whole task with ImageShareActivity, pointed at
 * the new file.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetec.photo.editor.effectsfree.cropImage.CropMainActivity;
import com.zalnetec.photo.editor.effectsfree.effects.ImageEffects;
import com.zalnetec.photo.editor.effectsfree.textadd.EditCustomcard;
import com.zalnetec.photo.editor.effectsfree.transparent.FingerTransparentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Final editing hub. It shows the current image and leads to the text, effects, crop and
 * transparent editors, or saves the image and opens the share screen. Every editor intent carries
 * the same "e1" id and image URI, so the next screen works on the same image.
 */
public class FinalImageActivity extends Activity implements View.OnClickListener {
	ImageView imgFinal, img_backtoscreen, img_final_save_right, img_setting;
	LinearLayout layoutText, layoutEffect, layoutCrop, layoutTransparent,
			layoutRotate;
	TextView txt_save_final, txt_activity_name;
	private Uri imageUri;
	private int source_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagefinal);
		// The launching intent must carry an extras bundle, otherwise getExtras() returns null and
		// this line throws; with a bundle but no "e1" key the id is 0.
		source_id = getIntent().getExtras().getInt("e1");
		imageUri = getIntent().getData();

		AdMobUtils admob = new AdMobUtils(this);
		admob.loadBanner();
		admob.LoadandShowInterstitial();

		txt_save_final = (TextView) findViewById(R.id.txt_save_final);
		txt_activity_name = (TextView) findViewById(R.id.txt_current_activity);
		img_final_save_right = (ImageView) findViewById(R.id.img_final_sage_right);
		imgFinal = (ImageView) findViewById(R.id.image_finalSave);
		layoutText = (LinearLayout) findViewById(R.id.layoutText);
		layoutEffect = (LinearLayout) findViewById(R.id.layoutEffetcs);
		layoutCrop = (LinearLayout) findViewById(R.id.layoutCrop);
		layoutTransparent = (LinearLayout) findViewById(R.id.layoutTransparent);
		img_backtoscreen = (ImageView) findViewById(R.id.img_backtoscreen);
		img_setting = (ImageView) findViewById(R.id.img_setting);

		// The shared header has both an icon and a text action; here the icon is hidden so the
		// text save button is the one that takes clicks.
		img_final_save_right.setVisibility(View.GONE);
		txt_save_final.setVisibility(View.VISIBLE);
		imgFinal.setImageURI(imageUri);

		txt_activity_name.setText(getResources().getString(R.string.app_name));
		// Header labels get font style 1 and the four option rows get style 2.
		ApplicationUtil.applyFont(getApplicationContext(), txt_activity_name,
				1);
		ApplicationUtil.applyFont(getApplicationContext(), txt_save_final,
				1);

		ApplicationUtil.applyFont(getApplicationContext(), layoutText,
				2);
		ApplicationUtil.applyFont(getApplicationContext(), layoutEffect,
				2);
		ApplicationUtil.applyFont(getApplicationContext(), layoutCrop,
				2);
		ApplicationUtil.applyFont(getApplicationContext(), layoutTransparent,
				2);

		layoutText.setOnClickListener(this);
		layoutEffect.setOnClickListener(this);
		layoutCrop.setOnClickListener(this);
		layoutTransparent.setOnClickListener(this);
		img_backtoscreen.setOnClickListener(this);
		txt_save_final.setOnClickListener(this);
		img_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent activityInent = null;
		switch (v.getId()) {
		case R.id.layoutText:
			activityInent = new Intent(this, EditCustomcard.class);
			activityInent.putExtra("e1", source_id);
			activityInent.setData(imageUri);
			startActivity(activityInent);
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		case R.id.layoutEffetcs:
			activityInent = new Intent(this, ImageEffects.class);
			activityInent.putExtra("e1", source_id);
			activityInent.setData(imageUri);
			startActivity(activityInent);
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		case R.id.layoutCrop:
			activityInent = new Intent(this, CropMainActivity.class);
			activityInent.putExtra("e1", source_id);
			activityInent.setData(imageUri);
			startActivity(activityInent);
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		case R.id.layoutTransparent:
			activityInent = new Intent(this, FingerTransparentActivity.class);
			activityInent.putExtra("e1", source_id);
			activityInent.setData(imageUri);
			startActivity(activityInent);
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		case R.id.txt_save_final:
			saveFinalImage(imgFinal);
			break;
		// Home is started and this screen finished, so back from home does not return here, while
		// settings below leaves this screen on the stack.
		case R.id.img_backtoscreen:
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			finish();
			break;
		case R.id.img_setting:
			startActivity(new Intent(this, SettingActivity.class));
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			break;
		default:
			break;
		}
	}

	Bitmap bitmap;

	/**
	 * Builds a free target path from the "name" preference (default "abc"), writes the view's
	 * cached bitmap to it, then opens the share screen. Any exception on the way shows a toast and
	 * leaves this screen open.
	 */
	private void saveFinalImage(ImageView layout_image_selected) {

		SharedPreferences shared = getSharedPreferences(
				"filename_pref", MODE_PRIVATE);
		String fileName = shared.getString("name",
				"abc");
		if (fileName.equalsIgnoreCase("abc")) {
		}
		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String folder_path = getResources().getString(R.string.final_folder_name);
		File folder = new File(path, folder_path);
		try {
			// Creates the output folder, with any missing parents, the first time a save runs.
			if (!folder.exists())
				folder.mkdirs();
		} catch (Exception e) {
		}
		int counter = 0;
		// find a file name that is not taken yet
		File myFile = new File(path, folder_path + "/" + fileName + ".png");
		// Probes until a free name is found. For example, if "name.png" exists it tries
		// "name(1).png", then "name(2).png", and so on.
		while (myFile.exists()) {
			counter++;
			myFile = new File(path, folder_path + "/" + fileName + "(" + counter
					+ ").png");
		}
		// The drawing cache must be enabled before getDrawingCache returns a bitmap; the bitmap is
		// the view's rendered content, not the file behind the URI, and the cache is switched off
		// again in the finally block.
		layout_image_selected.setDrawingCacheEnabled(true);
		Bitmap bitmap = layout_image_selected.getDrawingCache();
		Intent intentActivity = new Intent(FinalImageActivity.this,
				ImageShareActivity.class);
		// Clearing the task makes the share screen the only activity left, which is why its back
		// handling starts this screen again.
		intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentActivity.putExtra("e1", source_id);
		FileOutputStream ostream;
		try {
			if (!myFile.exists())
				myFile.createNewFile();
			ostream = new FileOutputStream(myFile);
			try {
				// PNG is lossless, so the quality value 10 has no effect; a false return becomes
				// an IOException so it reaches the catch below.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				// Closing in finally releases the stream even when compress fails.
				ostream.close();
			}
			layout_image_selected.invalidate();
			// delete the temporary working folder

			File file_DCIM = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// This folder comes from a different string resource than the output folder. Removing
			// it happens only after the PNG is fully written, and a failure here still skips the
			// share screen and shows the toast.
			String folder_DCIM = getResources().getString(R.string.folder_name);
			File filee_DCIM = new File(file_DCIM, folder_DCIM);
			DeleteRecursive(filee_DCIM);
			// This local shadows the field: the share screen gets the newly saved file, not the
			// incoming URI.
			Uri imageUri = Uri.fromFile(myFile);
			// open the share screen with the saved image
			intentActivity.setData(imageUri);
			startActivity(intentActivity);
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
			finish();

		} catch (Exception ex) {
			// Catches creation, write and delete failures alike, so the user sees the same message
			// for each.
			ex.printStackTrace();
			Toast.makeText(getApplicationContext(), "No File Found",
					Toast.LENGTH_SHORT).show();
		} finally {
			layout_image_selected.setDrawingCacheEnabled(false);
		}
	}

	/**
	 * Deletes depth first, children before their parent, because File.delete only removes empty
	 * directories; a path that does not exist is not a directory and its delete simply returns
	 * false.
	 */
	void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		}
		fileOrDirectory.delete();
	}
}
