/*
 * Shows a cropped image and lets the user go back, open settings, or save it. The image comes from
 * the file behind the intent's data URI. Saving writes what the image view currently renders as a
 * PNG into a folder under the public Pictures directory, using the first unused name. It then
 * opens FinalImageActivity with the saved file's URI and the source id taken from the
 * "crop_img_id" extra. onCreate fills every field that onClick and saveImage read, so the click
 * handlers rely on it having run first.
 */
package com.zalnetec.photo.editor.effectsfree.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetec.photo.editor.effectsfree.ApplicationUtil;
import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.SettingActivity;
import com.zalnetec.photo.editor.effectsfree.library.Constants;
import com.zalnetec.photo.editor.effectsfree.library.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResultActivity extends Activity implements View.OnClickListener {
	
	ImageView imgCropAccept,imgCropCancel,imgcropResult;
	File imageFile;
	Uri imageUri;
	String image_name;
	private int source_id;
	ImageView img_setting;
	TextView txt_current_activity;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_result);
		
		// The launching intent must carry extras, because getExtras() is dereferenced directly;
		// "crop_imgname" becomes the base name of the saved PNG.
		source_id=getIntent().getExtras().getInt("crop_img_id");
		image_name=getIntent().getExtras().getString("crop_imgname");
		imageUri=getIntent().getData();
		imgCropAccept=(ImageView)findViewById(R.id.img_final_sage_right);
		imgCropCancel=(ImageView)findViewById(R.id.img_backtoscreen);
		imgcropResult=(ImageView)findViewById(R.id.result_image);
		img_setting=(ImageView)findViewById(R.id.img_setting);
		txt_current_activity=(TextView)findViewById(R.id.txt_current_activity);
		txt_current_activity.setText(getResources().getString(R.string.menu_edit));
		FontUtils.setFont((ViewGroup) findViewById(R.id.layout_root));
		// Utils resolves the content URI to a file path, and the preview drawable is decoded
		// straight from that path.
		imageFile = new File(Utils.getRealPathFromURI(ResultActivity.this,imageUri));
        
		 Drawable d = Drawable.createFromPath(imageFile.getAbsolutePath());
         imgcropResult.setImageDrawable(d);
         
         ApplicationUtil.applyFont(getApplicationContext(), txt_current_activity, 1);
         
         imgCropAccept.setOnClickListener(this);
         imgCropCancel.setOnClickListener(this);
         img_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Resources mResource=getResources();
		switch (v.getId()) {
		case R.id.img_backtoscreen:
			ApplicationUtil.callRippleBackground(imgCropCancel, mResource);
			finish();
			break;
		case R.id.img_setting:
			ApplicationUtil.callRippleBackground(img_setting, mResource);
			startActivity(new Intent(this, SettingActivity.class));
			overridePendingTransition(R.anim.left_to_right,R.anim.left_to_right_out);
			break;
		case R.id.img_final_sage_right:
			ApplicationUtil.callRippleBackground(imgCropAccept, mResource);
			saveImage();
			break;
		default:
			break;
		}
	}
	
	private void saveImage() {
		String fileName = image_name;
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String folder_path = getResources().getString(R.string.folder_name);
		File dir = new File(path, folder_path);
		File file;
		int i = 0;
		
		try {
			// mkdirs reports failure by returning false rather than throwing, so a missing folder
			// only shows up later when the output stream cannot be opened.
			dir.mkdirs();
		} catch (Exception e) {

		}
		// pick the first free name: name.png, name(1).png, name(2).png, ...
		file = new File(path, folder_path + "/" + fileName + ".png");
		// For example, if name.png and name(1).png already exist, the loop settles on name(2).png.
		while (file.exists()) {
			i++;
			file = new File(path, folder_path + "/" + fileName + "(" + i
					+ ").png");
		}

		// The drawing cache must be enabled before getDrawingCache, and the bitmap it returns is
		// the view's on-screen rendering at the view's size, not the source file.
		imgcropResult.setDrawingCacheEnabled(true);
		Bitmap bitmap = imgcropResult.getDrawingCache();
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream ostream = new FileOutputStream(file);
			try {
				// PNG is lossless, so Bitmap.compress ignores the quality value of 10 here.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				ostream.close();
			}
			imgcropResult.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			// a file that was not fully written is no saved image
			file.delete();
		} finally {
			// Turning the cache off in finally releases it whether or not the write succeeded.
			imgcropResult.setDrawingCacheEnabled(false);
		}

		// Because a failed write deletes the file, its existence here means the PNG was written
		// completely.
		if (file.exists()) {
			Intent intentActivity = new Intent(this,
					FinalImageActivity.class);
			intentActivity.putExtra(Constants.EXTRA_KEY_IMAGE_SOURCE, source_id);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Uri fileUri = Uri.fromFile(file);
			intentActivity.setData(fileUri);
			startActivity(intentActivity);
			// The activity is finished as the next screen starts, so going back from
			// FinalImageActivity does not return here.
			finish();
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
		} else {
			Toast.makeText(getApplicationContext(), "No File Found", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
