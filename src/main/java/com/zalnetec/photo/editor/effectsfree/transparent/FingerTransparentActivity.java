/*
 * Shows a chosen image as the background of a frame layout and, when the save button is pressed,
 * writes that layout out as a PNG in a named folder under the public Pictures directory. onCreate
 * resolves the intent's data URI to a file and keeps it, along with the "e1" extra, in fields that
 * saveFinalImage reuses. The file's name seeds the output name, and the extra is passed on. On
 * success the result activity opens on the new file and this one finishes; otherwise a toast is
 * shown.
 */
package com.zalnetec.photo.editor.effectsfree.transparent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.library.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FingerTransparentActivity extends Activity {

	private Uri imageUri;
	FrameLayout layoutTransparent;
	File imageFile;
	private int source_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finger_transparent);
		// The "e1" value is only carried through, passed unchanged to the result screen under the
		// same key.
		source_id = getIntent().getExtras().getInt("e1");
		imageUri = getIntent().getData();
		layoutTransparent = (FrameLayout) findViewById(R.id.layoutFinger);
		Button btnSavButton = (Button) findViewById(R.id.btnSave);

		// The image is loaded by file path, so the URI must resolve to a real path on storage.
		imageFile = new File(Utils.getRealPathFromURI(this, imageUri));

		Drawable drawable = Drawable.createFromPath(imageFile.getAbsolutePath());
		layoutTransparent.setBackground(drawable);

		btnSavButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveFinalImage(layoutTransparent);
			}
		});
	}

	private void saveFinalImage(FrameLayout layoutTransparent) {
		int counter = 0;
		String fileName = imageFile.getName();
		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String folder_path = getResources().getString(R.string.folder_name);
		File folder = new File(path, folder_path);
		try {
			// mkdirs returns false rather than throwing when the folder exists or cannot be made;
			// a failure then surfaces as a write error below.
			folder.mkdirs();
		} catch (Exception e) {
		}
		// The first free name is used. For a source named a.jpg this tries a.jpg.png, then
		// a.jpg(1).png, a.jpg(2).png and so on.
		File file = new File(path, folder_path + "/" + fileName + ".png");

		// If file already exists change the name
		while (file.exists()) {
			counter++;
			file = new File(path, folder_path + "/" + fileName + "(" + counter
					+ ").png");
		}

		// With the drawing cache on, getDrawingCache returns the layout as currently drawn,
		// background included; the finally block turns it off again on every path.
		layoutTransparent.setDrawingCacheEnabled(true);

		Bitmap bitmap = layoutTransparent.getDrawingCache();
		try {
			if (!file.exists())
				file.createNewFile();
			FileOutputStream ostream = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument has no effect on the output.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				ostream.close();
			}
			layoutTransparent.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			// a file that was not fully written is no saved image
			file.delete();
		} finally {
			layoutTransparent.setDrawingCacheEnabled(false);
		}

		// Only a file written without error reaches this branch, since the catch block deletes it
		// on failure.
		if (file.exists()) {
			Intent intentActivity = new Intent(this, FinalImageActivity.class);
			intentActivity.putExtra("e1", source_id);
			// CLEAR_TOP removes activities above an existing result screen in the task instead of
			// stacking another copy.
			intentActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Uri newImageUri = Uri.fromFile(file);
			intentActivity.setData(newImageUri);
			startActivity(intentActivity);
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "No File Found",
					Toast.LENGTH_SHORT).show();
		}

	}

}
