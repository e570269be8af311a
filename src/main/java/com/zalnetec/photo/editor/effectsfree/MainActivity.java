/*
 * Lets the user take a photo with the camera or pick one from the gallery, and passes the result
 * on. The camera path first creates a folder under the public Pictures directory and builds a file
 * URI in it. That URI is kept in cameraUri and given to the camera app as its output.
 * onActivityResult then sends either that URI or the gallery's returned URI onward, so a camera
 * result depends on cameraUri having been set by onClick in this same activity instance.
 */
package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zalnetec.photo.editor.effectsfree.library.Constants;
import com.zalnetec.photo.editor.effectsfree.library.Toaster;

import java.io.File;

/**
 * Start screen: takes a photo with the camera or picks one from the gallery, then opens
 * FinalImageActivity with the request code as "e1" and the image's URI as data.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Set just before the camera starts and read back when its result comes in. With EXTRA_OUTPUT,
	 * the returned intent may carry no URI, so this field is the only record of where the photo
	 * was written.
	 */
	private Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btnCamera).setOnClickListener(this);
		findViewById(R.id.btnGallery).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCamera:
			File folder = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES), getString(R.string.folder_name));
			// mkdirs also creates any missing parent folders, and does no harm when the folder
			// already exists.
			folder.mkdirs();
			// The file is named IMG_ followed by the millisecond clock, so each shot gets a new
			// file.
			cameraUri = Uri.fromFile(new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg"));
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(camera, Constants.REQUEST_CAMERA);
			break;
		case R.id.btnGallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.REQUEST_GALLERY);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK, from either request, shows a toast and opens nothing.
		if (resultCode != RESULT_OK) {
			Toaster.make(this, R.string.pick_cancelled);
			return;
		}
		Intent intent = new Intent(this, FinalImageActivity.class);
		intent.putExtra(Constants.EXTRA_KEY_IMAGE_SOURCE, requestCode);
		// For a camera request this uses the stored cameraUri; for a gallery request it uses the
		// picked item's URI from data.
		intent.setData(requestCode == Constants.REQUEST_CAMERA ? cameraUri : data.getData());
		startActivity(intent);
		overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right_out);
	}
}
