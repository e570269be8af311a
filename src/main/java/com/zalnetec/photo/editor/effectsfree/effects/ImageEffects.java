/*
 * Lets the user preview and choose image effects on a photo passed as the starting intent's data
 * URI, then saves the shown result as a PNG and opens FinalImageActivity with it. onCreate binds
 * the views and decodes a downscaled copy of the photo into origional_image_bitmap. It then wires
 * the slider listeners and starts a background task that renders effect thumbnails into the bottom
 * strip. The apply methods copy origional_image_bitmap, run one filter from BitmapProcessing or
 * BitmapFilter, leave the output in temp_effect_bitmap and, when asked, show it in the main view,
 * so effects replace each other rather than stack. Slider positions live in static fields shared
 * by every instance of the screen.
 */
package com.zalnetec.photo.editor.effectsfree.effects;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetec.photo.editor.effectsfree.AdMobUtils;
import com.zalnetec.photo.editor.effectsfree.ApplicationUtil;
import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.SettingActivity;
import com.zalnetec.photo.editor.effectsfree.api.BitmapFilter;
import com.zalnetec.photo.editor.effectsfree.library.Constants;
import com.zalnetec.photo.editor.effectsfree.library.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Three bitmaps carry the state: the decoded photo, which is the base for every effect; a mutable
 * working copy that is remade before each filter; and the last filter output. The thumbnail task
 * and the UI-thread handlers both write the last two.
 */
public class ImageEffects extends Activity {

	/**
	 * img_origional shows the current result, and saveImage reads its drawing cache, so what this
	 * view displays is exactly what gets written to disk. image_save_effect acts as the save
	 * button.
	 */
	ImageView img_origional, image_save_effect;
	/**
	 * Read from the "e1" extra in onCreate and passed on unchanged under the same key to
	 * FinalImageActivity when saving.
	 */
	private int source_id;
	/**
	 * origional_image_bitmap is replaced only by setOrigionalImage or by a gallery result.
	 * copy_created_bitmap is rebuilt by copyBitmap before each filter and is also what decodeUri
	 * falls back to. temp_effect_bitmap holds the latest filter output, and chooseOptions sets it
	 * to null after each choice.
	 */
	Bitmap origional_image_bitmap,copy_created_bitmap, temp_effect_bitmap;
	/**
	 * Effect names loaded from a string array. Label N shows entry N, except that labels 0 and 1
	 * take entries 1 and 0.
	 */
	String[] effetc_list;
	ArrayAdapter<String> adapter;
	/**
	 * One holder per adjustable effect. hideAllLayout hides all ten, and chooseOptions then shows
	 * at most one of them.
	 */
	LinearLayout layoutSeekbarBrightness, layoutSeekbarHue, layoutSeekbarTint, layoutSeekbarGaama, layoutSeekbarcFilter,
			layoutSeekbarcDepth, layoutSeekbarBoost,layoutSeekbarContrast,layoutSeekbarSaturation,layoutSeekbarRotate;

	/**
	 * These are static, so they keep their values for any later instance of this screen in the
	 * same process. Brightness is stored raw and shifted by -200 in applyBrightnessEffects, so the
	 * default of 180 gives -20.
	 */
	public static int seek_brightness_value = 180;
	/**
	 * Stored raw and handed unchanged to applyHueEffects by the hue slider and by chooseOptions.
	 */
	public static int seek_hue_value = 200;
	/**
	 * Each gamma channel is shifted by -24 in applyGaamaEffects, so 24 means no change for that
	 * channel, and for example 30 becomes 6.
	 */
	public static int seek_gaama_red_value = 24, seek_gaama_green_value = 24, seek_gaama_blue_value = 24;
	/**
	 * Colour balance channels reach BitmapProcessing.cfilter unchanged. Each channel's listener
	 * reads the other two from here, so moving one slider keeps the other channels' last values.
	 */
	public static int seek_cfilter_red_value = 100, seek_cfilter_green_value = 100, seek_cfilter_blue_value = 100;
	/**
	 * Used as an exponent in applycDepth: the default 1 becomes 2^(1+4) = 32.
	 */
	public static int seek_cdepth_value = 1;
	/**
	 * Passed unchanged as the boost amount, together with boost_type.
	 */
	public static int seek_boost_value = 100;
	public static int seek_saturation_value = 100;
	/**
	 * Saturation and contrast values reach their BitmapProcessing calls unchanged.
	 */
	public static int seek_contrast_value = 50;
	/**
	 * Passed unchanged as the rotation argument to BitmapProcessing.rotate.
	 */
	public static int seek_rotate_value = 0;
	/**
	 * Set from a button tag in onClickBoostType, and read by the boost slider on every move.
	 */
	public static int boost_type = 1;
	/**
	 * Passed as setToImage for each step in setAllEffect. While it is false, building the
	 * thumbnails leaves the main view untouched.
	 */
	public static boolean setOrigionalImageUser = false;

	/**
	 * Each of these gets a change listener in onCreate that re-renders the main image from the
	 * original on every move.
	 */
	SeekBar seekbar_brightness, seekbar_hue, seekbar_Gaama_redvalue, seekbar_Gaama_greenvalue, seekbar_Gaama_Bluevalue,
			seekbar_cfilter_Bluevalue, seekbar_cfilter_greenvalue, seekbar_cfilter_redvalue, seekbar_Cdepth, seekbar_Boost,
			seekbar_contrast,seekbar_saturation,seekbar_rotate;

	Button btn_boost_red, btn_boost_green, btn_boost_blue;
	TextView txt_current_activity;
	/**
	 * Labels for the thumbnail slots. Only the indexes looked up in onCreate are assigned; the
	 * others stay null, and nothing here reads them.
	 */
	TextView txt_effect_name_0, txt_effect_name_1, txt_effect_name_2, txt_effect_name_3, txt_effect_name_4,
			txt_effect_name_5, txt_effect_name_6, txt_effect_name_7, txt_effect_name_8,
			txt_effect_name_9, txt_effect_name_10, txt_effect_name_11, txt_effect_name_12, txt_effect_name_13,
			txt_effect_name_14, txt_effect_name_15, txt_effect_name_16, txt_effect_name_17, txt_effect_name_18,
			txt_effect_name_19, txt_effect_name_20, txt_effect_name_21, txt_effect_name_22, txt_effect_name_23,
			txt_effect_name_24, txt_effect_name_25, txt_effect_name_26, txt_effect_name_27, txt_effect_name_28,
			txt_effect_name_29, txt_effect_name_30, txt_effect_name_31, txt_effect_name_32, txt_effect_name_33,
			txt_effect_name_34, txt_effect_name_35, txt_effect_name_36,txt_effect_name_37,
			txt_effect_name_38,txt_effect_name_39,txt_effect_name_40;
	/**
	 * Thumbnail views, each filled by setEffectToSeeUser under the matching slot number. As with
	 * the labels, only the indexes looked up in onCreate are assigned.
	 */
	ImageView image_effect_0, image_effect_1, image_effect_2, image_effect_3, image_effect_4,
			image_effect_5, image_effect_6, image_effect_7, image_effect_8,
			image_effect_9, image_effect_10, image_effect_11, image_effect_12, image_effect_13, image_effect_14,
			image_effect_15, image_effect_16, image_effect_17, image_effect_18, image_effect_19, image_effect_20,
			image_effect_21, image_effect_22, image_effect_23, image_effect_24, image_effect_25, image_effect_26,
			image_effect_27, image_effect_28, image_effect_29, image_effect_30, image_effect_31, image_effect_32,
			image_effect_33, image_effect_34,  image_effect_35, image_effect_36,
			image_effect_37,image_effect_38,image_effect_39,image_effect_40;

	/**
	 * Header buttons: one leaves this screen, the other opens SettingActivity.
	 */
	ImageView img_backtoscreen,img_setting;
	
	/**
	 * Built from the resolved path of imageUri. Only its name is used, as the base of the saved
	 * file name.
	 */
	File imageFile;
	/**
	 * Taken from the starting intent's data. setOrigionalImage decodes it into the base bitmap.
	 */
	private Uri imageUri;
	
	/**
	 * The order matters here: the views must be bound before setOrigionalImage, and
	 * setOrigionalImage must run before the thumbnail task starts or any slider fires, because
	 * every effect copies origional_image_bitmap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageeffect);

		// Updates the stored counter before anything else on the screen is set up.
		checkPreferance();
		
		// getExtras() returns null when the intent carries no extras, and then this line throws a
		// NullPointerException.
		source_id = getIntent().getExtras().getInt("e1");
		imageUri = getIntent().getData();
		
		AdMobUtils admob = new AdMobUtils(this);
		admob.loadBanner();
		
		// new File(String) throws a NullPointerException if the resolved path is null.
		imageFile = new File(Utils.getRealPathFromURI(this, imageUri));
		
		txt_current_activity = (TextView) findViewById(R.id.txt_current_activity);
		img_origional = (ImageView) findViewById(R.id.imgEffects);
		image_save_effect = (ImageView) findViewById(R.id.img_final_sage_right);
		// The array must have at least 40 entries, since index 39 is read below.
		effetc_list = getResources().getStringArray(R.array.img_effect_name);

		img_backtoscreen = (ImageView) findViewById(R.id.img_backtoscreen);
		img_setting=(ImageView)findViewById(R.id.img_setting);	

		layoutSeekbarBrightness = (LinearLayout) findViewById(R.id.holder_brightness);
		layoutSeekbarHue = (LinearLayout) findViewById(R.id.holder_hue);
		layoutSeekbarTint = (LinearLayout) findViewById(R.id.holder_tint);
		layoutSeekbarGaama = (LinearLayout) findViewById(R.id.holder_gamma);
		layoutSeekbarcFilter = (LinearLayout) findViewById(R.id.holder_cbalance);
		layoutSeekbarcDepth = (LinearLayout) findViewById(R.id.holder_cdepth);
		layoutSeekbarBoost = (LinearLayout) findViewById(R.id.holder_boost);
		layoutSeekbarSaturation=(LinearLayout)findViewById(R.id.holder_saturation);
		layoutSeekbarContrast=(LinearLayout)findViewById(R.id.holder_contrast);
		layoutSeekbarRotate=(LinearLayout)findViewById(R.id.holder_rotation);
		
		seekbar_brightness = (SeekBar) findViewById(R.id.brightness_value);
		seekbar_hue = (SeekBar) findViewById(R.id.hue_value);
		seekbar_Gaama_redvalue = (SeekBar) findViewById(R.id.gRed_value);
		seekbar_Gaama_greenvalue = (SeekBar) findViewById(R.id.gGreen_value);
		seekbar_Gaama_Bluevalue = (SeekBar) findViewById(R.id.gBlue_value);
		seekbar_cfilter_redvalue = (SeekBar) findViewById(R.id.bRed_value);
		seekbar_cfilter_greenvalue = (SeekBar) findViewById(R.id.bGreen_value);
		seekbar_cfilter_Bluevalue = (SeekBar) findViewById(R.id.bBlue_value);
		seekbar_Cdepth = (SeekBar) findViewById(R.id.cdepth_value);
		seekbar_Boost = (SeekBar) findViewById(R.id.boost_value);
		seekbar_saturation=(SeekBar)findViewById(R.id.sat_value);
		seekbar_contrast=(SeekBar)findViewById(R.id.contrast_value);
		seekbar_rotate=(SeekBar)findViewById(R.id.rotation_value);
		

		btn_boost_red = (Button) findViewById(R.id.boost_red);
		btn_boost_green = (Button) findViewById(R.id.boost_green);
		btn_boost_blue = (Button) findViewById(R.id.boost_blue);
		image_effect_0 = (ImageView) findViewById(R.id.img_effect_0);
		image_effect_1 = (ImageView) findViewById(R.id.img_effect_1);
		image_effect_3 = (ImageView) findViewById(R.id.img_effect_3);
		image_effect_4 = (ImageView) findViewById(R.id.img_effect_4);
		image_effect_5 = (ImageView) findViewById(R.id.img_effect_5);
		image_effect_6 = (ImageView) findViewById(R.id.img_effect_6);
		image_effect_7 = (ImageView) findViewById(R.id.img_effect_7);
		image_effect_8 = (ImageView) findViewById(R.id.img_effect_8);
		image_effect_9 = (ImageView) findViewById(R.id.img_effect_9);
		image_effect_10 = (ImageView) findViewById(R.id.img_effect_10);
		image_effect_11 = (ImageView) findViewById(R.id.img_effect_11);
		image_effect_12 = (ImageView) findViewById(R.id.img_effect_12);
		image_effect_13 = (ImageView) findViewById(R.id.img_effect_13);
		image_effect_16 = (ImageView) findViewById(R.id.img_effect_16);
		image_effect_17 = (ImageView) findViewById(R.id.img_effect_17);
		image_effect_18 = (ImageView) findViewById(R.id.img_effect_18);
		image_effect_19 = (ImageView) findViewById(R.id.img_effect_19);
		image_effect_20 = (ImageView) findViewById(R.id.img_effect_20);
		image_effect_21 = (ImageView) findViewById(R.id.img_effect_21);
		image_effect_22 = (ImageView) findViewById(R.id.img_effect_22);
		image_effect_23 = (ImageView) findViewById(R.id.img_effect_23);
		image_effect_24 = (ImageView) findViewById(R.id.img_effect_24);
		image_effect_25 = (ImageView) findViewById(R.id.img_effect_25);
		image_effect_26 = (ImageView) findViewById(R.id.img_effect_26);
		image_effect_27 = (ImageView) findViewById(R.id.img_effect_27);
		image_effect_28 = (ImageView) findViewById(R.id.img_effect_28);
		image_effect_29 = (ImageView) findViewById(R.id.img_effect_29);
		image_effect_30 = (ImageView) findViewById(R.id.img_effect_30);
		image_effect_32 = (ImageView) findViewById(R.id.img_effect_32);
		image_effect_36 = (ImageView) findViewById(R.id.img_effect_36);
		image_effect_37 = (ImageView) findViewById(R.id.img_effect_37);
		image_effect_38 = (ImageView) findViewById(R.id.img_effect_38);
		image_effect_39 = (ImageView) findViewById(R.id.img_effect_39);

		txt_effect_name_0 = (TextView) findViewById(R.id.txt_effect_name_0);
		txt_effect_name_1 = (TextView) findViewById(R.id.txt_effect_name_1);
		txt_effect_name_3 = (TextView) findViewById(R.id.txt_effect_name_3);
		txt_effect_name_4 = (TextView) findViewById(R.id.txt_effect_name_4);
		txt_effect_name_5 = (TextView) findViewById(R.id.txt_effect_name_5);
		txt_effect_name_6 = (TextView) findViewById(R.id.txt_effect_name_6);
		txt_effect_name_7 = (TextView) findViewById(R.id.txt_effect_name_7);
		txt_effect_name_8 = (TextView) findViewById(R.id.txt_effect_name_8);
		txt_effect_name_9 = (TextView) findViewById(R.id.txt_effect_name_9);
		txt_effect_name_10 = (TextView) findViewById(R.id.txt_effect_name_10);
		txt_effect_name_11 = (TextView) findViewById(R.id.txt_effect_name_11);
		txt_effect_name_12 = (TextView) findViewById(R.id.txt_effect_name_12);
		txt_effect_name_13 = (TextView) findViewById(R.id.txt_effect_name_13);
		txt_effect_name_16 = (TextView) findViewById(R.id.txt_effect_name_16);
		txt_effect_name_17 = (TextView) findViewById(R.id.txt_effect_name_17);
		txt_effect_name_18 = (TextView) findViewById(R.id.txt_effect_name_18);
		txt_effect_name_19 = (TextView) findViewById(R.id.txt_effect_name_19);
		txt_effect_name_20 = (TextView) findViewById(R.id.txt_effect_name_20);
		txt_effect_name_21 = (TextView) findViewById(R.id.txt_effect_name_21);
		txt_effect_name_22 = (TextView) findViewById(R.id.txt_effect_name_22);
		txt_effect_name_23 = (TextView) findViewById(R.id.txt_effect_name_23);
		txt_effect_name_24 = (TextView) findViewById(R.id.txt_effect_name_24);
		txt_effect_name_25 = (TextView) findViewById(R.id.txt_effect_name_25);
		txt_effect_name_26 = (TextView) findViewById(R.id.txt_effect_name_26);
		txt_effect_name_27 = (TextView) findViewById(R.id.txt_effect_name_27);
		txt_effect_name_28 = (TextView) findViewById(R.id.txt_effect_name_28);
		txt_effect_name_29 = (TextView) findViewById(R.id.txt_effect_name_29);
		txt_effect_name_30 = (TextView) findViewById(R.id.txt_effect_name_30);
		txt_effect_name_32 = (TextView) findViewById(R.id.txt_effect_name_32);
		txt_effect_name_36 = (TextView) findViewById(R.id.txt_effect_name_36);
		txt_effect_name_37 = (TextView) findViewById(R.id.txt_effect_name_37);
		txt_effect_name_38 = (TextView) findViewById(R.id.txt_effect_name_38);
		txt_effect_name_39 = (TextView) findViewById(R.id.txt_effect_name_39);
		
		// Slots 0 and 1 swap names because slot 0 holds the brightness thumbnail and slot 1 holds
		// the plain original; the other labels use their own index.
		txt_effect_name_0.setText(effetc_list[1]);
		txt_effect_name_1.setText(effetc_list[0]);
		txt_effect_name_3.setText(effetc_list[3]);
		txt_effect_name_4.setText(effetc_list[4]);
		txt_effect_name_5.setText(effetc_list[5]);
		txt_effect_name_6.setText(effetc_list[6]);
		txt_effect_name_7.setText(effetc_list[7]);
		txt_effect_name_8.setText(effetc_list[8]);
		txt_effect_name_9.setText(effetc_list[9]);
		txt_effect_name_10.setText(effetc_list[10]);
		txt_effect_name_11.setText(effetc_list[11]);
		txt_effect_name_12.setText(effetc_list[12]);
		txt_effect_name_13.setText(effetc_list[13]);
		txt_effect_name_16.setText(effetc_list[16]);
		txt_effect_name_17.setText(effetc_list[17]);
		txt_effect_name_18.setText(effetc_list[18]);
		txt_effect_name_19.setText(effetc_list[19]);
		txt_effect_name_20.setText(effetc_list[20]);
		txt_effect_name_21.setText(effetc_list[21]);
		txt_effect_name_22.setText(effetc_list[22]);
		txt_effect_name_23.setText(effetc_list[23]);
		txt_effect_name_24.setText(effetc_list[24]);
		txt_effect_name_25.setText(effetc_list[25]);
		txt_effect_name_26.setText(effetc_list[26]);
		txt_effect_name_27.setText(effetc_list[27]);
		txt_effect_name_28.setText(effetc_list[28]);
		txt_effect_name_29.setText(effetc_list[29]);
		txt_effect_name_30.setText(effetc_list[30]);
		txt_effect_name_32.setText(effetc_list[32]);
		txt_effect_name_36.setText(effetc_list[36]);
		txt_effect_name_37.setText(effetc_list[37]);
		txt_effect_name_38.setText(effetc_list[38]);
		txt_effect_name_39.setText(effetc_list[39]);
	
		
		// The title uses font style 1 and every effect label uses style 2, as
		// ApplicationUtil.applyFont defines them.
		ApplicationUtil.applyFont(getApplicationContext(), txt_current_activity, 1);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_0, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_1, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_3, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_4, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_5, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_6, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_7, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_8, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_9, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_10, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_11, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_12, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_13, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_16, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_17, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_18, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_19, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_20, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_21, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_22, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_23, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_24, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_25, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_26, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_27, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_28, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_29, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_30, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_32, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_36, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_37, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_38, 2);
		ApplicationUtil.applyFont(getApplicationContext(), txt_effect_name_39, 2);
	
		// Opens settings without finishing this screen, so going back returns here with the same
		// bitmaps.
		img_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Resources mResource = getResources();
				ApplicationUtil.callRippleBackground(img_setting, mResource);
				startActivity(new Intent(ImageEffects.this,SettingActivity.class));
				overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right_out);
			}
		});
		// Ends the screen without saving anything.
		img_backtoscreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Resources mResource = getResources();
				ApplicationUtil.callRippleBackground(img_backtoscreen, mResource);
				finish();
			}
		});

		txt_current_activity.setText(getResources().getString(R.string.menu_effects));

		// Decodes the photo and shows it, which fills origional_image_bitmap for all the effect
		// methods below.
		setOrigionalImage(img_origional);

		// Saves whatever img_origional currently displays and moves on to the final screen.
		image_save_effect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			      Resources mResource = getResources();
	              ApplicationUtil.callRippleBackground(image_save_effect,
	                            mResource);
	              saveImage();
			}

		});

		/*
		 * Seek bar Listener
		 */

		seekbar_rotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			// Lifting the finger renders once more with the stored value. That value equals the
			// last progress, because onProgressChanged stores it on every move.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyRotateEffects(seek_rotate_value, true);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Each move re-filters a fresh copy of the original on the UI thread. The new
				// progress is passed directly and stored only after rendering.
				applyRotateEffects(progress, true);
				seek_rotate_value = progress;
			}
		});
		
		// Same pattern as rotation: render on every move, store the value, and render again on
		// release.
		seekbar_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyContrastEffects(seek_contrast_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyContrastEffects(progress, true);
				seek_contrast_value = progress;
			}
		});
		
		// Same pattern as rotation: render on every move, store the value, and render again on
		// release.
		seekbar_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applySaturationEffects(seek_saturation_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applySaturationEffects(progress, true);
				seek_saturation_value = progress;
			}
		});
		
		// The boost channel comes from boost_type, which onClickBoostType sets, so only the amount
		// follows this slider.
		seekbar_Boost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyBoostEffects(boost_type, seek_boost_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyBoostEffects(boost_type, progress, true);
				seek_boost_value = progress;
			}
		});

		// The progress is used as an exponent, so progress 0 gives 16, 1 gives 32 and 2 gives 64.
		seekbar_Cdepth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applycDepth(seek_cdepth_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applycDepth(progress, true);
				seek_cdepth_value = progress;
			}
		});

		// The red slider passes its new progress along with the stored green and blue values, so
		// the three channels always render together.
		seekbar_cfilter_redvalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applycfilterEffects(seek_cfilter_red_value, seek_cfilter_green_value, seek_cfilter_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applycfilterEffects(progress, seek_cfilter_green_value, seek_cfilter_blue_value, true);
				seek_cfilter_red_value = progress;

			}
		});

		// Passes the new green value along with the stored red and blue.
		seekbar_cfilter_greenvalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applycfilterEffects(seek_cfilter_red_value, seek_cfilter_green_value, seek_cfilter_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applycfilterEffects(seek_cfilter_red_value, progress, seek_cfilter_blue_value, true);
				seek_cfilter_green_value = progress;
			}
		});

		// Passes the new blue value along with the stored red and green.
		seekbar_cfilter_Bluevalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applycfilterEffects(seek_cfilter_red_value, seek_cfilter_green_value, seek_cfilter_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applycfilterEffects(seek_cfilter_red_value, seek_cfilter_green_value, progress, true);
				seek_cfilter_blue_value = progress;
			}
		});

		// The three gamma sliders work like the colour balance ones: the moved channel comes from
		// progress and the other two from the static fields.
		seekbar_Gaama_redvalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyGaamaEffects(seek_gaama_red_value, seek_gaama_green_value, seek_gaama_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyGaamaEffects(progress, seek_gaama_green_value, seek_gaama_blue_value, true);
				seek_gaama_red_value = progress;
			}
		});

		seekbar_Gaama_greenvalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyGaamaEffects(seek_gaama_red_value, seek_gaama_green_value, seek_gaama_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyGaamaEffects(seek_gaama_red_value, progress, seek_gaama_blue_value, true);
				seek_gaama_green_value = progress;
			}
		});

		seekbar_Gaama_Bluevalue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyGaamaEffects(seek_gaama_red_value, seek_gaama_green_value, seek_gaama_blue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyGaamaEffects(seek_gaama_red_value, seek_gaama_green_value, progress, true);
				seek_gaama_blue_value = progress;
			}
		});

		// The hue value is passed on unchanged and stored in seek_hue_value.
		seekbar_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyHueEffects(seek_hue_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyHueEffects(progress, true);
				seek_hue_value = progress;
			}
		});

		// Because of the -200 shift in applyBrightnessEffects, progress 250 brightens by 50 and
		// progress 150 darkens by 50.
		seekbar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				applyBrightnessEffects(seek_brightness_value, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				applyBrightnessEffects(progress, true);
				seek_brightness_value = progress;
			}
		});

		// Builds every thumbnail off the UI thread behind a non-cancelable progress dialog.
		new setUserShowEffectsToBottom().execute();
	}

	/**
	 * Reads an int preference with a default of 0. When ApplicationUtil.isShowAdd rejects the
	 * stored number, the method stores that number plus one.
	 */
	private void checkPreferance() {
		
		int pref_no = ApplicationUtil.getPreferace(getApplicationContext(), ApplicationUtil.strPrefEffect, 0);
		if(!ApplicationUtil.isShowAdd(pref_no)){
			ApplicationUtil.setPreferace(getApplicationContext(), ApplicationUtil.strPrefEffect, pref_no+1);
		}
	}

	/**
	 * Writes what the main view displays as a PNG under the pictures folder, in a subfolder named
	 * by a string resource. On success it opens FinalImageActivity with the file URI and closes
	 * this screen; on failure it shows a toast.
	 */
	protected void saveImage() {
		int counter = 0;
		String fileName = imageFile.getName();
		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String folder_path = getResources().getString(R.string.folder_name);
		File folder = new File(path,folder_path);
		try {
			// If the folder cannot be created, the error is ignored here. Writing the file then
			// fails below and ends in the toast.
			folder.mkdirs();
		} catch (Exception e) {
		}
		// The saved name is the source file's full name plus ".png". For example, "photo.jpg"
		// gives "photo.jpg.png". The loop then tries "photo.jpg(1).png", "photo.jpg(2).png" and so
		// on until a name is free, so an existing file is never overwritten.
		File file = new File(path, folder_path+"/" + fileName + ".png");
		while (file.exists()) {
			counter++;
			file = new File(path, folder_path+"/" + fileName + "(" + counter
					+ ").png");
		}

		// The drawing cache holds the view's rendered pixels at its on-screen size, not
		// origional_image_bitmap at its decoded size. It is turned off again in the finally block,
		// so the cache is not kept.
		img_origional.setDrawingCacheEnabled(true);
		Bitmap bitmap = img_origional.getDrawingCache();

		// The intent is built before the write so it can carry source_id. It gets its data URI
		// only if the file exists afterwards.
		Intent intentActivity = new Intent(this, FinalImageActivity.class);
		intentActivity.putExtra("e1", source_id);
		try {
			if (!file.exists())
				file.createNewFile();
			// The inner finally closes the stream even when compress returns false or throws.
			FileOutputStream ostream = new FileOutputStream(file);
			try {
				// A false result from compress becomes an IOException, so it reaches the same
				// delete-and-report path as any other write error.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				ostream.close();
			}
			img_origional.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			// a file that was not fully written is no saved image
			file.delete();
		} finally {
			img_origional.setDrawingCacheEnabled(false);
		}
		// The next screen is opened only when the file really exists after the write attempt. A
		// failure, which removes the file, shows the toast instead.
		if (file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// finish() below takes this screen off the back stack, so going back from
			// FinalImageActivity does not return here.
			Uri newImageUri = Uri.fromFile(file);
			intentActivity.setData(newImageUri);
			startActivity(intentActivity);
			finish();
			overridePendingTransition(R.anim.left_to_right,R.anim.left_to_right_out);
		} else {
			Toast.makeText(getApplicationContext(), "No File Found",
					Toast.LENGTH_SHORT).show();
		}

	}
	/*
	 * AsyncTask for show All effects bottom
	 */
	public class setUserShowEffectsToBottom extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Created in the constructor and shown in onPreExecute. setCancelable(false) keeps it on
		 * screen until onPostExecute closes it.
		 */
		ProgressDialog pDialog;
		
		public setUserShowEffectsToBottom() {
			pDialog = new ProgressDialog(ImageEffects.this, ProgressDialog.THEME_HOLO_LIGHT);	}
		
		@Override
		protected void onPreExecute() {
			pDialog.setMessage(getResources().getString(R.string.progress_dialog_text));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			
			return setAllEffect();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (result) {
				if (pDialog.isShowing())
					pDialog.cancel();
			}
		}
		
	}
	/*
	 * set all effects image To Bottom Bar
	 */
	private boolean setAllEffect() {

		// Each step pairs one effect with one slot: it renders into temp_effect_bitmap and hands
		// that reference to setEffectToSeeUser. The runnable captures the bitmap passed in, so
		// when the next step reassigns temp_effect_bitmap, thumbnails already queued keep their
		// own image. Brightness 300 is shifted to +100.
		applyBrightnessEffects(300, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 0);

		// Slot 1 shows the unfiltered base bitmap itself, which matches chooseOptions showing a
		// plain copy for option 1.
		setEffectToSeeUser(origional_image_bitmap, 1);

		applyHueEffects(230, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 2);

		applyTintEffects(Color.RED, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 3);

		// After the -24 shift in applyGaamaEffects, these render as red 11, green 11 and blue -4.
		applyGaamaEffects(35, 35, 20, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 4);

		applyInvertEffect(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 5);

		applyGrayScaleEffect(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 6);

		applySepiaEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 7);

		applySharpenEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 8);

		applyGaussianEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 9);

		// Colour balance of 120 on all three channels.
		applycfilterEffects(120, 120, 120, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 10);

		// Depth 2 becomes 2^(2+4) = 64 in applycDepth.
		applycDepth(2, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 11);

		applyEmbossEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 12);

		// Boost type 1 with amount 125, set here independently of boost_type and seek_boost_value.
		applyBoostEffects(1, 125, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 13);

		applyVignetteEffects(setOrigionalImageUser);
		// Slots 14 and 15 have no step. The slot numbers follow the tags that chooseOptions
		// switches on, not a running count.
		setEffectToSeeUser(temp_effect_bitmap, 16);

		applySaturationEffects(125, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 17);

		applyContrastEffects(70, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 18);
		
		// From here on most thumbnails come from BitmapFilter.changeStyle, each with its own fixed
		// style number.
		applyReliefEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 19);
		
		applyOilEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 20);
		
		applyNeonEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 21);
		
		applyTVEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 22);
		
		applyBlockEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 23);
		
		applyOLDEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 24);
		
		applyLightEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 25);
		
		applyPhotographyEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 26);
		
		applyBlaskFilterEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 27);
		
		applyShadingFilterEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 28);
		
		applySaturationFilterEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 29);
		
		applyReflectionEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 30);
		
		applyFlyEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 32);
		
		applyLomoEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 34);
		
		applyRoundCournerEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 36);
		
		applyMeanEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 37);
		
		applyMarkEffects(setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 38);
		
		// Rotation thumbnail with an argument of 180 passed to BitmapProcessing.rotate.
		applyRotateEffects(180, setOrigionalImageUser);
		setEffectToSeeUser(temp_effect_bitmap, 39);
		
		// The AsyncTask uses this to decide whether to close its progress dialog.
		return true;
	}
	
	
	/**
	 * Draws the fixed text "Photo Mark" in black onto a copy of the original through
	 * BitmapProcessing.mark; the numeric and boolean arguments are fixed here.
	 */
	private void applyMarkEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.mark(copy_created_bitmap, "Photo Mark", Color.BLACK, 0, 30, false);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Mean removal filter on a fresh copy. Like the others, it never reads an earlier effect's
	 * output.
	 */
	protected void applyMeanEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.applyMeanRemoval(copy_created_bitmap);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}
	
	/*
	 *  On Click method start .......
	 */
	public void onClickBoostType(View view) {

		// The ripple is applied to the tapped view before the effect renders.
		Resources mResource = getResources();
		ApplicationUtil.callRippleBackground(view, mResource);
		
		// The tag must hold an integer string, or parseInt throws NumberFormatException. The value
		// is stored statically, so later boost slider moves use this channel.
		boost_type = Integer.parseInt(view.getTag().toString());
		// Renders with amount 100 whatever seek_boost_value holds at the time.
		applyBoostEffects(boost_type, 100, true);
	}

	public void onClickEffectSet(View view) {

		Resources mResource = getResources();
		ApplicationUtil.callRippleBackground(view, mResource);

		// The tag number is the same slot number used by setEffectToSeeUser and chooseOptions, so
		// thumbnail N selects option N.
		int chooseEffect = Integer.parseInt(view.getTag().toString());
		chooseOptions(chooseEffect);

	}

	/**
	 * Contrast value passed unchanged to BitmapProcessing.contrast; the default is 50 and the
	 * thumbnail uses 70.
	 */
	protected void applyContrastEffects(int conValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.contrast(copy_created_bitmap, conValue);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}
	
	/**
	 * Rotation value passed unchanged to BitmapProcessing.rotate.
	 */
	protected void applyRotateEffects(int rotateValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.rotate(copy_created_bitmap, rotateValue);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	protected void applyhighlightImageEffects(int light, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.highlightImage(copy_created_bitmap, light);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Saturation value passed unchanged; the default is 100 and the thumbnail uses 125.
	 */
	protected void applySaturationEffects(int satValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.saturation(copy_created_bitmap, satValue);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * The type selects the channel and the value sets the amount. Both go to
	 * BitmapProcessing.boost unchanged.
	 */
	protected void applyBoostEffects(int boostType, int boostValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.boost(copy_created_bitmap, boostType, boostValue);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Subtracting 24 from each channel turns the stored position into a signed offset: 24 means
	 * none, 0 means -24, and 48 means +24.
	 */
	protected void applyGaamaEffects(int RValue, int GValue, int BValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.gamma(copy_created_bitmap, RValue - 24, GValue - 24, BValue - 24);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Math.pow returns a double, which is cast back to int. Input 0 gives 16, 1 gives 32 and 3
	 * gives 128.
	 */
	protected void applycDepth(int CdepthValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.cdepth(copy_created_bitmap, (int) Math.pow(2, (CdepthValue + 4)));
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * The three channels reach BitmapProcessing.cfilter unchanged.
	 */
	protected void applycfilterEffects(int RValue, int GValue, int BValue, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.cfilter(copy_created_bitmap, RValue, GValue, BValue);
		if(setToImage)
		setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Color.parseColor accepts forms such as "#FF0000" or a colour name. Any other tag makes it
	 * throw IllegalArgumentException.
	 */
	public void applyTint(View view) {
		applyTintEffects(Color.parseColor(view.getTag().toString()), true);
	}

	/**
	 * Tints a fresh copy with the given ARGB colour; the thumbnail pass uses Color.RED.
	 */
	protected void applyTintEffects(int tintColor, boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.tint(copy_created_bitmap, tintColor);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * The 200 offset makes the slider signed: 180 gives -20 and 300 gives +100.
	 */
	protected void applyBrightnessEffects(int brightnessValue, boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.brightness(copy_created_bitmap, (brightnessValue - 200));

		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	protected void applyHueEffects(int hue_value, boolean setToImage) {

	}

	/**
	 * Gives each filter a mutable copy in the source's own config, so a filter that writes pixels
	 * in place cannot change origional_image_bitmap. A null source throws a NullPointerException
	 * here.
	 */
	private void copyBitmap(Bitmap sourceBitmap) {
		copy_created_bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
	}

	/**
	 * runOnUiThread runs the action at once when called on the UI thread and posts it otherwise.
	 * That is why the background thumbnail task and the UI handlers can share this method.
	 */
	protected void setBitmapToImage(final Bitmap effectBitmap) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				img_origional.setImageBitmap(effectBitmap);
			}
		});

	}

	/**
	 * Routes a bitmap to the thumbnail view for the given slot, always through runOnUiThread
	 * because setAllEffect may call it from a worker thread. A slot number with no case falls
	 * through to default and changes nothing.
	 */
	protected void setEffectToSeeUser(final Bitmap decodedBitmap, int effect) {

		switch (effect) {

		case 0:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_0.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 1:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_1.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 2:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});

			break;
		case 3:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_3.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 4:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_4.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 5:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_5.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 6:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_6.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 7:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_7.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 8:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_8.setImageBitmap(decodedBitmap);
				}
			});

			break;

		case 9:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_9.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 10:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_10.setImageBitmap(decodedBitmap);
				}
			});

			break;
		case 11:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_11.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 12:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_12.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 13:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_13.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 16:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_16.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 17:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_17.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 18:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_18.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 19:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_19.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 20:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_20.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 21:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_21.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 22:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_22.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 23:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_23.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 24:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_24.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 25:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_25.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 26:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_26.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 27:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_27.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 28:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_28.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 29:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_29.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 30:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_30.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 32:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_32.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 34:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
			break;
		case 36:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_36.setImageBitmap(decodedBitmap);
				}
			});
			break;	
		case 37:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_37.setImageBitmap(decodedBitmap);
				}
			});
			break;	
		case 38:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_38.setImageBitmap(decodedBitmap);
				}
			});
			break;
		case 39:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					image_effect_39.setImageBitmap(decodedBitmap);
				}
			});
			break;
		default:
			break;

		}
	}

	/**
	 * Loads the intent's photo at reduced size through decodeUri and makes it the base for every
	 * effect. If decoding fails, the base and the view both get whatever decodeUri returned.
	 */
	protected void setOrigionalImage(ImageView imageView) {
		
		System.out.println("=== Image Uri : " + imageUri);
		Bitmap bmp = decodeUri(imageUri);
		origional_image_bitmap = bmp;
		imageView.setImageBitmap(bmp);
	}

	/**
	 * Handles a tap on a thumbnail. Effects without settings render at once; adjustable ones
	 * reveal their slider holder, and only some of those render straight away.
	 */
	protected void chooseOptions(int option) {

		// A fresh copy is made first, so the default case has an unfiltered image to show.
		copyBitmap(origional_image_bitmap);
		// Hiding every holder first means at most one slider group is visible after any choice.
		hideAllLayout();
		switch (option) {

		// Brightness and hue render immediately with their stored values, so reopening them shows
		// the last slider setting.
		case 0:
			showseekBarLayout(layoutSeekbarBrightness);
			applyBrightnessEffects(seek_brightness_value, true);
			break;
		case 2:
			showseekBarLayout(layoutSeekbarHue);
			applyHueEffects(seek_hue_value, true);
			break;
		// Tint only reveals its holder. The image changes when applyTint receives a colour from a
		// tagged view.
		case 3:
			showseekBarLayout(layoutSeekbarTint);
			break;
		case 4:
			showseekBarLayout(layoutSeekbarGaama);
			break;
		case 5:
			applyInvertEffect(true);
			break;
		case 6:
			applyGrayScaleEffect(true);
			break;
		case 7:
			applySepiaEffects(true);
			break;
		case 8:
			applySharpenEffects(true);
			break;
		case 9:
			applyGaussianEffects(true);
			break;
		case 10:
			showseekBarLayout(layoutSeekbarcFilter);
			break;
		case 11:
			showseekBarLayout(layoutSeekbarcDepth);
			break;
		case 12:
			applyEmbossEffects(true);
			break;
		case 13:
			showseekBarLayout(layoutSeekbarBoost);
			break;
		case 16:
			applyVignetteEffects(true);
			break;
		case 17:
			showseekBarLayout(layoutSeekbarSaturation);
			break;
		case 18:
			showseekBarLayout(layoutSeekbarContrast);
			break;
		case 19:
			applyReliefEffects(true);
			break;
		case 20:
			applyOilEffects(true);
			break;
		case 21:
			applyNeonEffects(true);
			break;
		case 22:
			applyTVEffects(true);
			break;
		case 23:
			applyBlockEffects(true);
			break;
		case 24:
			applyOLDEffects(true);
			break;
		case 25:
			applyLightEffects(true);
			break;
		case 26:
			applyPhotographyEffects(true);
			break;
		case 27:
			applyBlaskFilterEffects(true);
			break;
		case 28:
			applyShadingFilterEffects(true);
			break;
		case 29:
			applySaturationFilterEffects(true);
			break;
		case 30:
			applyReflectionEffects(true);
			break;
		case 32:
			applyFlyEffects(true);
			break;
		case 34:
			applyLomoEffects(false);
			break;
		case 36:
			applyRoundCournerEffects(true);
			break;
		case 37:
			applyMeanEffects(true);
			break;
		case 38:
			applyMarkEffects(true);
			break;
		case 39:
			showseekBarLayout(layoutSeekbarRotate);
			break;
		// Option 1 has no case and lands here, which shows the untouched copy; any other number
		// without a case does the same.
		default:
			setBitmapToImage(copy_created_bitmap);
			break;

		}
		// The view keeps its own reference to the displayed bitmap, so clearing this field does
		// not blank the screen.
		if (temp_effect_bitmap != null)
			temp_effect_bitmap = null;
	}

	/**
	 * The changeStyle wrappers all follow one pattern: copy the original, pass the copy with a
	 * fixed style number to BitmapFilter, and optionally display the result. The number alone
	 * decides the style inside BitmapFilter.
	 */
	private void applyRoundCournerEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 23);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}
	
	private void applyLomoEffects(boolean setToImage) {
		
	}

	/**
	 * Style 15 through BitmapFilter.changeStyle, shown in slot 32.
	 */
	private void applyFlyEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 15);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Style 31 through BitmapFilter.changeStyle, shown in slot 30.
	 */
	private void applyReflectionEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 31);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applySaturationFilterEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 29);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyShadingFilterEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 28);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyBlaskFilterEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 27);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Style 16 through BitmapFilter.changeStyle, shown in slot 26.
	 */
	private void applyPhotographyEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 16);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyLightEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 12);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyOLDEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 10);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyBlockEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 9);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyTVEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 7);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyNeonEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 5);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyOilEffects(boolean setToImage) {
		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 4);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Style 2 through BitmapFilter.changeStyle, shown in slot 19.
	 */
	private void applyReliefEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapFilter.changeStyle(copy_created_bitmap, 2);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Vignette from BitmapProcessing, with no parameters, on a fresh copy.
	 */
	private void applyVignetteEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.vignette(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applyEmbossEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.emboss(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Gaussian filter from BitmapProcessing, with no parameters, on a fresh copy.
	 */
	private void applyGaussianEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.gaussian(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applySharpenEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.sharpen(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	private void applySepiaEffects(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.sepia(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Grayscale on a fresh copy; the result replaces the view's image only when setToImage is
	 * true.
	 */
	private void applyGrayScaleEffect(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.grayscale(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Inverts a fresh copy, shown in slot 5 or in the main view when chosen.
	 */
	private void applyInvertEffect(boolean setToImage) {

		copyBitmap(origional_image_bitmap);
		temp_effect_bitmap = BitmapProcessing.invert(copy_created_bitmap);
		if (setToImage)
			setBitmapToImage(temp_effect_bitmap);
	}

	/**
	 * Covers all ten slider holders, so a newly added holder must also be added here or it stays
	 * visible after switching effects.
	 */
	private void hideAllLayout() {
		hideseekBarLayout(layoutSeekbarBrightness);
		hideseekBarLayout(layoutSeekbarHue);
		hideseekBarLayout(layoutSeekbarTint);
		hideseekBarLayout(layoutSeekbarGaama);
		hideseekBarLayout(layoutSeekbarcFilter);
		hideseekBarLayout(layoutSeekbarcDepth);
		hideseekBarLayout(layoutSeekbarBoost);
		hideseekBarLayout(layoutSeekbarSaturation);
		hideseekBarLayout(layoutSeekbarContrast);
		hideseekBarLayout(layoutSeekbarRotate);
	}

	private void hideseekBarLayout(LinearLayout layoutSeekbar) {
		// GONE removes the holder from layout entirely, so hidden holders take no space.
		layoutSeekbar.setVisibility(View.GONE);
	}

	private void showseekBarLayout(LinearLayout layoutSeekbar) {
		layoutSeekbar.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps in a photo picked from the gallery as the new base and rebuilds all thumbnails for it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A gallery pick is the only request handled. Any other result, a cancel, or missing
			// data shows the "not picked" toast.
			if (requestCode == Constants.REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
				// data.getData() may return null, and decodeUri then fails inside the try; the
				// catch turns that into the "Something went wrong" toast.
				final Uri selectedImage = data.getData();
				Bitmap map = decodeUri(selectedImage);
				setBitmapToImage(map);
				temp_effect_bitmap = map;
				// From now on every effect copies the newly picked photo instead of the one from
				// the intent.
				origional_image_bitmap = temp_effect_bitmap;

				// Reads back the bitmap the view now shows and sets it again.
				setBitmapToImage(getBitmapFromImageView());
				// Here setAllEffect runs on the UI thread, so each runOnUiThread call inside it
				// executes at once, and all thumbnails are updated before this method returns.
				setAllEffect();
			} else {
				Toast.makeText(ImageEffects.this, "You haven't picked Image", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(ImageEffects.this, "Something went wrong", Toast.LENGTH_LONG).show();
		}
	}

	/*
	 * url to Bitmap
	 */
	private Bitmap decodeUri(Uri selectedImage) {

		// Decodes in two passes: first only the image bounds, then the pixels with a power-of-two
		// sample size chosen from those bounds.
		Bitmap bitmap = null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
		// and outHeight.
		o.inJustDecodeBounds = true;
		try {
			InputStream stream = getContentResolver().openInputStream(selectedImage);
			BitmapFactory.decodeStream(stream, null, o);
			stream.close();
			// The minimum size, in pixels, that neither side may drop below when halved.
			final int REQUIRED_SIZE = 200;

			// If the bounds could not be read, both values are -1, the loop exits at once and the
			// scale stays 1.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halve both sides while each half would still be at least 200. For 1000x800: 500x400
			// gives scale 2, then 250x200 gives scale 4, then 125 is below 200, so the loop stops
			// with scale 4.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// inSampleSize 4 decodes about one pixel in four per side, so a 1000x800 photo loads
			// as roughly 250x200.
			o2.inSampleSize = scale;
			// The stream is opened again because the first pass consumed the previous one.
			stream = getContentResolver().openInputStream(selectedImage);
			bitmap = BitmapFactory.decodeStream(stream, null, o2);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// If the URI cannot be opened or read, the result falls back to whatever
			// copy_created_bitmap holds. During onCreate no copy has been made yet, so that is null.
			bitmap = copy_created_bitmap;
		}
		return bitmap;
	}

	/*
	 * Image view to Bitmap
	 */

	private Bitmap getBitmapFromImageView() {
		// Assumes the view's drawable is a BitmapDrawable. Any other drawable throws
		// ClassCastException, and no drawable throws NullPointerException.
		return ((BitmapDrawable) img_origional.getDrawable()).getBitmap();
	}

	@Override
	public void onBackPressed() {
		// Leaves the screen without saving, like the header's back button.
		super.onBackPressed();
		finish();
	}

}
