/*
 * Lets the user crop one image and hands the result on to the next screen. The image named by the
 * launching intent's Uri is loaded into a CropImageView, and the ratio buttons change the crop
 * mode. The confirm button saves the cropped bitmap as a PNG under a folder in the public Pictures
 * directory, using the first file name that is not taken. It then starts ResultActivity with the
 * new file's Uri and the incoming "e1" value, and closes itself. Each launch also steps a
 * crop-screen counter in preferences.
 */
package com.zalnetec.photo.editor.effectsfree.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetec.photo.editor.effectsfree.AdMobUtils;
import com.zalnetec.photo.editor.effectsfree.ApplicationUtil;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.SettingActivity;
import com.zalnetec.photo.editor.effectsfree.library.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropMainActivity extends Activity implements View.OnClickListener {

	/**
	 * Bundle key under which mImageIndex survives recreation of the activity.
	 */
	private static final String KEY_IMG_INDEX = "img_index";

	private Uri imageUri;

	TextView txt_current_activity;
	
	private RelativeLayout mRootLayout;

	File imageFile;
	
	
	/**
	 * Kept through onSaveInstanceState and onRestoreInstanceState; it starts at 5.
	 */
	private int mImageIndex = 5;
	/**
	 * Read from the "e1" extra and forwarded to ResultActivity twice, as "e1" and as
	 * "crop_img_id".
	 */
	private int source_id;
	private CropImageView mCropView;
	/**
	 * Plain name of the source file, passed on as "crop_imgname" so the next screen knows which
	 * image was cropped.
	 */
	String cropImageFileName = "";
	
	ImageView img_setting;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		
		checkPreferance();
		
		// The launching intent must carry an extras bundle; when "e1" is absent, getInt yields 0.
		source_id = getIntent().getExtras().getInt("e1");	
		imageUri = getIntent().getData();
		
		AdMobUtils admob = new AdMobUtils(this);
		admob.loadBanner();
		
		// findViews must run before the bitmap is decoded, because it assigns mCropView, which
		// receives the bitmap below.
		findViews();
		imageFile = new File(Utils.getRealPathFromURI(CropMainActivity.this,imageUri));
		cropImageFileName = imageFile.getName();

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bmOptions);
		if (bitmap == null) {
			// no image can be read from the Uri: nothing to crop
			Toast.makeText(getApplicationContext(), "No File Found", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Scaling to the bitmap's own width and height leaves its size unchanged.
		bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),true);
		mCropView.setImageBitmap(bitmap);
		
		
		
		img_setting = (ImageView)findViewById(R.id.img_setting);
		img_setting.setOnClickListener(this);
		
	}
	
	/**
	 * Keeps a per-screen counter under strPrefCrop, starting from 0. While isShowAdd rejects the
	 * current count, the counter goes up by one on each launch. Once isShowAdd accepts it, the
	 * counter resets to 0, so the value cycles.
	 */
	private void checkPreferance()
    {
        int pref_no=ApplicationUtil.getPreferace(getApplicationContext(),ApplicationUtil.strPrefCrop,0);
        if (!ApplicationUtil.isShowAdd(pref_no))
		{
            ApplicationUtil.setPreferace(getApplicationContext(),ApplicationUtil.strPrefCrop,pref_no+1);			
		}
		else
		{
			ApplicationUtil.setPreferace(getApplicationContext(),ApplicationUtil.strPrefCrop,0);
		}
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_IMG_INDEX, mImageIndex);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the index that onSaveInstanceState stored; if the key is absent, getInt
        // returns 0.
        mImageIndex = savedInstanceState.getInt(KEY_IMG_INDEX);
    }


    /**
     * Binds the crop view and title, and routes the confirm, back and all ratio buttons through
     * btnListener. The title gets font style 1 and the back and ratio buttons get style 2; the
     * confirm button gets no font.
     */
    private void findViews() {
         
        mCropView = (CropImageView) findViewById(R.id.cropImageView);

        txt_current_activity = (TextView) findViewById(R.id.txt_current_activity);

        findViewById(R.id.img_final_sage_right).setOnClickListener(btnListener);
        findViewById(R.id.img_backtoscreen).setOnClickListener(btnListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(btnListener);
        findViewById(R.id.button1_1).setOnClickListener(btnListener);
        findViewById(R.id.button3_4).setOnClickListener(btnListener);
        findViewById(R.id.button4_3).setOnClickListener(btnListener);
        findViewById(R.id.button9_16).setOnClickListener(btnListener);
        findViewById(R.id.button16_9).setOnClickListener(btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(btnListener);
        findViewById(R.id.buttonCustom).setOnClickListener(btnListener);
        
        mRootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        
        txt_current_activity.setText(getResources().getString(R.string.menu_edit));
        
		ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.txt_current_activity), 1);
		
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.img_backtoscreen), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.buttonFitImage), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.button1_1), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.button3_4), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.button4_3), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.button9_16), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.button16_9), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.buttonFree), 2);
        ApplicationUtil.applyFont(getApplicationContext(), findViewById(R.id.buttonCustom), 2);
        
    }



    
    
    /**
     * Each case first plays the ripple on the tapped view, then acts on it. Ratio buttons only
     * change mCropView's mode and leave the screen open. Confirm saves the current crop, and back
     * closes the screen without saving.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
        public void onClick(View view) {

          	Resources mResource = getResources();
            switch (view.getId()) {
            case R.id.img_final_sage_right:
            	
            	ApplicationUtil.callRippleBackground(findViewById(R.id.img_final_sage_right),mResource);
            	
            	saveImage(mCropView.getCroppedBitmap());
            	
                break;
            case R.id.buttonFitImage:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.buttonFitImage),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
            	
                break;
            case R.id.button1_1:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.button1_1),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
            	
                break;
            case R.id.button3_4:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.button3_4),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            	
                break;
            case R.id.button4_3:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.button4_3),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            	            	
                break;
            case R.id.button9_16:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.button9_16),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);

                break;
            case R.id.button16_9:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.button16_9),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);

                break;
            case R.id.buttonFree:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.buttonFree),mResource);
            	mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);

                break;
            case R.id.buttonCustom:
                
            	ApplicationUtil.callRippleBackground(findViewById(R.id.buttonCustom),mResource);
                // The custom button always applies a fixed 7:5 ratio; it does not ask the user for
                // one.
                mCropView.setCustomRatio(7, 5);

                break;
                
            case R.id.img_backtoscreen:
            	
            	ApplicationUtil.callRippleBackground(findViewById(R.id.img_backtoscreen),mResource);
            	finish();
            	break;

            default:
                break;
            }
        }
    };

    /**
     * Writes finalBitmap to Pictures/<folder_name>/ without overwriting any existing file. On
     * success it replaces this screen with ResultActivity, passing the saved file's Uri as the
     * intent data. On failure it shows a toast and the user stays here.
     */
    protected void saveImage(Bitmap finalBitmap) {

		int counter = 0;
		
		// imageFile.getName() keeps its extension, so "a.jpg" is saved as "a.jpg.png", then
		// "a.jpg(1).png", and so on.
		String fileName = imageFile.getName();
		    File path = Environment
		    		.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);	
			String folder_path = getResources().getString(R.string.folder_name);
			File folder = new File(path, folder_path);
		    
			try {
				// If the folder cannot be created, no exception escapes here; the file write below
				// then fails and is handled by the catch block.
				folder.mkdirs();
			} catch (Exception e) {
			}
			File file = new File(path, folder_path + "/" + fileName + ".png");
			// pick the first free name: name.png, name(1).png, name(2).png, ...
			while (file.exists()) {
				counter++;
				// Example: if "a.jpg.png" and "a.jpg(1).png" already exist, counter reaches 2 and
				// the loop stops at "a.jpg(2).png".
				file = new File(path, folder_path + "/" + fileName+"("+counter+").png");
			}
			
			try {

			if (!file.exists()) {
				file.createNewFile();
			}

			// Opening the stream creates or truncates the chosen file, which is new because the
			// loop above skipped every taken name.
			FileOutputStream ostream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 10 has no effect.
			try {
				if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				// The stream is closed in finally so that a compress failure or the thrown
				// IOException does not leave the file open before the catch deletes it.
				ostream.close();
			}
			

			} catch (Exception e) {
			e.printStackTrace();
			// a file that was not fully written is no saved image
			file.delete();
		}
		
		
		// The file's existence is the success test: a write that failed has removed it.
		if(file.exists())
		{
			// ResultActivity receives the source id under two keys and the original file name,
			// while the cropped image itself travels as the intent's data Uri.
			Intent intentActivity = new Intent(CropMainActivity.this, ResultActivity.class);
			intentActivity.putExtra("e1",source_id);
			intentActivity.putExtra("crop_imgname",cropImageFileName);
			intentActivity.putExtra("crop_img_id",source_id);
			
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The Uri is built from a file path, so it points straight at the PNG just written.
			Uri newImageUri = Uri.fromFile(file);
			
			intentActivity.setData(newImageUri);
			
			startActivity(intentActivity);
			// finish runs after startActivity, so going back from ResultActivity skips this crop
			// screen.
			finish();
			overridePendingTransition(R.anim.left_to_right,R.anim.left_to_right_out);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "No File Found", Toast.LENGTH_SHORT).show();
		}
		// This transition is applied on both paths, after a failed save as well as after a
		// successful one.
		overridePendingTransition(R.anim.left_to_right,R.anim.left_to_right_out);
    }

	/**
	 * 画像のリソースIDを取得し、Bitmapとして返す.
	 *
	 * @param index 画像の番号
	 * @return 画像のBitmap
	 */
	public Bitmap getImageForIndex(int index) {
		// Builds a drawable name from the index, for example index 5 gives "fm5", and looks it up
		// at runtime. getIdentifier returns 0 when no drawable has that name.
		String fileName = "fm" + index;
		int resId = getResources().getIdentifier(fileName, "drawable", getPackageName());
		return BitmapFactory.decodeResource(getResources(), resId);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
	}

	/**
	 * Handles only the settings icon. SettingActivity opens on top of this screen, which stays in
	 * the back stack, so pressing back returns to the current crop.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_setting:
				Resources mResource = getResources();
				ApplicationUtil.callRippleBackground(img_setting,mResource);
				startActivity(new Intent(CropMainActivity.this, SettingActivity.class));
		        overridePendingTransition(R.anim.left_to_right,R.anim.left_to_right_out);
				break;
		default:
			break;
		}
		
	}

	
    
	
}
