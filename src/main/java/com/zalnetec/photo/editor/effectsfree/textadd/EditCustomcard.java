/*
 * Lets the user type text over a background photo, style it, turn it into bitmap stickers on a
 * PhotoSortrView layer and save the combined picture as a PNG. onCreate sets the background from
 * the intent's URI, or from HorizentalListAdapter.img_uri when Util.iv_fromuri is set, and wires
 * every control. The floating button resets the style and opens the editor panel. The done button
 * renders the text with drawText, stores its style in the "MyPref" preferences under a per-sticker
 * number and adds the sticker to pic_lay. The save button runs SaveImageTask, which captures the
 * background and sticker layers, overlays them, writes the file and opens FinalImageActivity. Most
 * editor state lives in public static fields.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chrismascard.imagetouch.PhotoSortrView;
import com.zalnetec.photo.editor.effectsfree.AdMobUtils;
import com.zalnetec.photo.editor.effectsfree.ApplicationUtil;
import com.zalnetec.photo.editor.effectsfree.FinalImageActivity;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.SettingActivity;
import com.zalnetec.photo.editor.effectsfree.library.Utils;
import com.zalnetec.photo.editor.effectsfree.textadd.GradientView.OnColorChangedListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EditCustomcard extends Activity implements OnClickListener {

	/**
	 * Touch-state codes for the mode field, which starts at NONE.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	private static final float MIN_ZOOM = 1f, MAX_ZOOM = 1f;

	int id;

	// start of text editor
	public static RelativeLayout _root;
	public static EditText addcameratext;
	public static SeekBar seekBar;
	public static ImageView btnsave;
	/**
	 * Shadow strength shared by the live EditText and the rendered sticker. The seek bar sets it,
	 * the floating button resets it to 0, and drawText stores it per sticker.
	 */
	public static int shadowvalue = 0;
	/**
	 * Stays true until the first color callback, which copies that color into fontstartcolor. The
	 * done handler later restores the EditText to that color.
	 */
	public static boolean firstcolor = true;
	public HorizontalListView fontstyl;
	/**
	 * Asset path of the chosen font, such as "fonts/" plus a Util.font entry. The floating button
	 * sets it to "notselect", and drawText stores it per sticker.
	 */
	public static String fontPath = null;

	ImageButton btn_dialogopen;
	Bitmap bitmap, bitmap1;
	public static RelativeLayout rel_edit, rel_shadow;
	private static final String TAG = "Touch";

	public static PhotoSortrView pic_lay;

	ScrollView colorpicker;

	private GradientView mTop;
	private GradientView mBottom;
	Button btndrawcancel, colorselect;
	ImageButton btncolorpick;
	private TextView txt_current_activity;
	public static ImageView imgback;
	public static ImageView clear;
	public static ImageView clear_last;
	/**
	 * When doubleedit is true, the done button replaces the sticker at indexdoubleedit instead of
	 * adding a new one. The floating button clears it so that a fresh sticker is always added.
	 */
	public static boolean mHasDoubleClicked = false;
	public static boolean doubleedit = false;
	public static int indexdoubleedit;
	Bitmap bitmapic;
	SeekBar seekBar2;
	TextPaint textPaint;
	/**
	 * Index into fontsizeet, from 0 to 11. The default 3 maps to "35", which matches the default
	 * fontsize.
	 */
	public static int txtsize = 3;
	TextView font_plus, font_minus, tv_cancel;
	ProgressDialog pdia;

	public static ImageView iv_left, iv_right, iv_center;
	public static String imagename;
	public static File savepicdir;
	public static String path;
	/**
	 * Number used in the preference keys of the next new sticker. It starts at 1 and is raised
	 * after each new sticker is stored.
	 */
	public static int textprefnum = 1;

	public static SharedPreferences pref;
	SharedPreferences.Editor editor;
	public static final int progress_bar_type = 0;
	public static RelativeLayout rel_top;

	static final float STEP = 200;
	Bitmap combbitrel_cam;

	public static Typeface tf;

	RelativeLayout.LayoutParams layoutParams;

	public static ImageView img_setting;

	public static TextView gettextbitmap;
	File imageFile;
	private int source_id;
	public static RelativeLayout rel_trans;

	private static final String default_text_mode = "Center";

	public static ImageView textimag;

	ArrayList<String> add_sticker;

	private Uri imageUri;

	/**
	 * Most recent text bitmap produced by drawText in the done handler.
	 */
	public static Bitmap bmp;

	float mRatio = 1.0f;
	int mBaseDist;
	float mBaseRatio;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	int mode = NONE;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	public float[] lastEvent = null;
	private float d = 0f;
	private float newRot = 0f;
	long lastPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_customcard);

		/**
		 * Get that activity is from where
		 * */
		Util.isStandardcard = false;

		// Increments the stored counter only while ApplicationUtil.isShowAdd rejects its current
		// value.
		checkPreferance();

		iv_left = (ImageView) findViewById(R.id.img_left);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras. Their "e1" int is passed on unchanged to
		// FinalImageActivity after saving.
		source_id = bundle.getInt("e1");

		// This URI must resolve to a file path. That file's name also becomes the base name of the
		// saved PNG.
		imageUri = getIntent().getData();

		/**
		 * To show AdMob Banner
		 * */
		AdMobUtils admob = new AdMobUtils(EditCustomcard.this);
		admob.loadBanner();

		imageFile = new File(Utils.getRealPathFromURI(this, imageUri));
		Drawable drawable = Drawable.createFromPath(imageFile.getAbsolutePath());

		iv_right = (ImageView) findViewById(R.id.img_right);

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar1);

		iv_center = (ImageView) findViewById(R.id.img_center);

		// Clearing the preferences on every creation means per-sticker keys such as "fontsize1"
		// never carry over from an earlier session.
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		editor.clear();
		editor.commit();

		add_sticker = new ArrayList<String>();

		clear_last = (ImageView) findViewById(R.id.img_clear);

		colorpicker = (ScrollView) findViewById(R.id.colorpicker);
		colorpicker.setVisibility(View.GONE);

		mTop = (GradientView) findViewById(R.id.top);
		mBottom = (GradientView) findViewById(R.id.bottom);

		// The top gradient is linked to the bottom one, and color changes are listened for on
		// mBottom only.
		mTop.setBrightnessGradientView(mBottom);

		btncolorpick = (ImageButton) findViewById(R.id.colorpick);
		colorselect = (Button) findViewById(R.id.colorselect);
		btndrawcancel = (Button) findViewById(R.id.btndrawcancel);

		clear = (ImageView) findViewById(R.id.img_clearall);
		clear.setVisibility(View.GONE);
		clear_last.setVisibility(View.GONE);


		txt_current_activity = (TextView) findViewById(R.id.txt_current_activity);
		txt_current_activity.setText(getResources().getString(R.string.add_text_heading));


		fontstyl = (HorizontalListView) findViewById(R.id.fontstylelist);
		imgback = (ImageView) findViewById(R.id.img_backtoscreen);
		font_plus = (TextView) findViewById(R.id.font_plus);
		font_minus = (TextView) findViewById(R.id.font_minus);
		tv_cancel = (TextView) findViewById(R.id.cancel);

		rel_edit = (RelativeLayout) findViewById(R.id.rel_edit);

		_root = (RelativeLayout) findViewById(R.id.rel_main);
		rel_shadow = (RelativeLayout) findViewById(R.id.rel_shadow);

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		addcameratext = (EditText) findViewById(R.id.addtextcamera);
		pic_lay = (PhotoSortrView) findViewById(R.id.picture_back);
		pic_lay.setVisibility(View.VISIBLE);

		btnsave = (ImageView) findViewById(R.id.img_final_sage_right);

		/**
		 * showing setting
		 * */
		img_setting = (ImageView) findViewById(R.id.img_setting);
		img_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Resources mResource = getResources();
				ApplicationUtil.callRippleBackground(img_setting, mResource);
				startActivity(new Intent(EditCustomcard.this, SettingActivity.class));
				overridePendingTransition(R.anim.left_to_right,
						R.anim.left_to_right_out);
			}
		});
		btndrawcancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (colorpicker.isShown())
					colorpicker.setVisibility(View.GONE);

				rel_shadow.setVisibility(View.VISIBLE);
				rel_edit.setVisibility(View.VISIBLE);
			}
		});
		gettextbitmap = (TextView) findViewById(R.id.done);

		// The background comes from the picked list image when Util.iv_fromuri is set, and
		// otherwise from the file behind the intent URI. The drop shadow is applied in both cases.
		if (Util.iv_fromuri) {
			Uri imageUri = HorizentalListAdapter.img_uri;
			Bitmap bitmaps = null;
			try {
				bitmaps = MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), imageUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// If loading fails, the exception is only printed and bitmaps stays null.
			Drawable dr = new BitmapDrawable(bitmaps);

			_root.setBackground(dr);
			set_shadow(rel_shadow);
		} else {
			_root.setBackground(drawable);
			set_shadow(rel_shadow);
		}

		// Leaves the editor without creating a sticker and empties the input. The clear buttons
		// come back only if at least one sticker exists.
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				temp = 0;
				pic_lay.setVisibility(View.VISIBLE);
				btnsave.setVisibility(View.VISIBLE);
				temp = 0;
				if (add_sticker.size() != 0) {
					clear.setVisibility(View.VISIBLE);
					clear_last.setVisibility(View.VISIBLE);
				}
				Util.firstfontsize = false;
				rel_edit.setVisibility(View.GONE);
				imgback.setVisibility(View.VISIBLE);
				btn_dialogopen.setVisibility(View.VISIBLE);
				addcameratext.setText("");
			}
		});

		// Left gravity matches the initial text_position value of "Left".
		addcameratext.setGravity(Gravity.LEFT);

		btncolorpick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {				
				if (checktextlenth()) {
					colorpicker.setVisibility(View.VISIBLE);
					rel_edit.setVisibility(View.GONE);
					rel_shadow.setVisibility(View.GONE);
				}
			}
		});
		seekBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes the touch, so the shadow bar cannot move while the text
				// is empty. checktextlenth shows the toast in that case.
				return !checktextlenth();
			}
		});
		colorselect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rel_shadow.setVisibility(View.VISIBLE);
				rel_edit.setVisibility(View.VISIBLE);
				rel_edit.bringToFront();
				colorpicker.setVisibility(View.GONE);

			}
		});

		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Uses radius = progress, dx = -progress and dy = progress. For example, progress
				// 4 gives a radius of 4 with the shadow 4 px to the left and 4 px down.
				addcameratext.setShadowLayer(progress, -progress, progress, Color.BLACK);
				shadowvalue = progress;
			}
		});
		iv_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checktextlenth()) {
					// The string in text_position selects the StaticLayout alignment in drawText.
					// The gravity here only affects the live preview.
					text_position = "Left";
					addcameratext.setGravity(Gravity.LEFT);
				}
			}
		});

		iv_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checktextlenth()) {
					text_position = "Right";
					addcameratext.setGravity(Gravity.RIGHT);
				}
			}
		});

		iv_center.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checktextlenth()) {
					text_position = "Center";
					addcameratext.setGravity(Gravity.CENTER_HORIZONTAL);
				}
			}
		});

		font_plus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checktextlenth()) {
					font_plus();
				}

			}
		});
		imgback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		font_minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (checktextlenth()) {
					// The first press after the editor opens jumps to index 2 ("30"), one step
					// below the default. Later presses step down, stopping at index 0 ("20").
					if (Util.firstfontsize) {
						txtsize = 2;
						Util.firstfontsize = false;
					} else if (txtsize > 0) {
						txtsize--;
					}
					// The entry is parsed to an int and used both for the preview size and for
					// fontsize, which drawText stores.
					addcameratext.setTextSize(Integer
							.parseInt(fontsizeet[txtsize]));
					fontsize = Integer.parseInt(fontsizeet[txtsize]);
				}
			}
		});

		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, text_direction);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing and undo are ignored while rel_trans is showing.
				if (!rel_trans.isShown()) {
					pic_lay.removeAllImages();
					add_sticker.clear();
					clear.setVisibility(View.GONE);
					clear_last.setVisibility(View.GONE);
				}
			}
		});

		mBottom.setOnColorChangedListener(new OnColorChangedListener() {

			@Override
			public void onColorChanged(GradientView view, int color) {
				// Integer.toHexString turns an opaque color such as 0xFF394572 into "ff394572".
				// parseColor("#ff394572") returns the same int. The extra format argument is not
				// referenced by the pattern.
				colorselect
						.setBackgroundColor(Color.parseColor(String.format(
								"#" + (Integer.toHexString(color)), color)));
				colorcode = Color.parseColor(String.format(
						"#" + (Integer.toHexString(color)), color));

				if (firstcolor) {
					fontstartcolor = Color.parseColor(String.format("#"
							+ (Integer.toHexString(color)), color));
					firstcolor = false;
				}
				addcameratext.setTextColor(Color.parseColor(String.format("#"
						+ (Integer.toHexString(color)), color)));
			}
		});

		// firstcolor is raised just before, so the first color reported afterwards becomes
		// fontstartcolor.
		int color = 0xFF394572;
		firstcolor = true;
		mTop.setColor(color);

		clear_last.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!rel_trans.isShown()) {
					// Pops the newest entry of add_sticker. A "text" entry also removes the newest
					// image from pic_lay. The clear buttons stay visible only while entries
					// remain.
					if (add_sticker.size() > 0) {
						if (add_sticker.get(add_sticker.size() - 1).equals(
								"text")) {
							add_sticker.remove(add_sticker.size() - 1);
							pic_lay.removeImage();
						} else {
							add_sticker.remove(add_sticker.size() - 1);
						}
					}
					if (add_sticker.size() > 0) {
						clear.setVisibility(View.VISIBLE);
						clear_last.setVisibility(View.VISIBLE);
					} else {
						clear.setVisibility(View.GONE);
						clear_last.setVisibility(View.GONE);
					}
				}
			}
		});

		// Finishes a sticker. The canvas controls come back, the typed text is rendered to a
		// bitmap and pic_lay gets a new image or a replaced one.
		gettextbitmap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checktextlenth()) {
					
					imgback.setVisibility(View.VISIBLE);
					btn_dialogopen.setVisibility(View.VISIBLE);
					btnsave.setVisibility(View.VISIBLE);
					pic_lay.setVisibility(View.VISIBLE);
					btnsave.setVisibility(View.VISIBLE);
					temp = 0;
					temp = 0;
					pic_lay.setVisibility(View.VISIBLE);
					temp = 0;
					clear.setVisibility(View.VISIBLE);
					clear_last.setVisibility(View.VISIBLE);
					rel_edit.setVisibility(View.GONE);
					// name must be set before drawText runs, because drawText stores name, not its
					// text argument, under the font_letter key.
					name = addcameratext.getText().toString();
					Display dview = getWindowManager().getDefaultDisplay();
					int width = dview.getWidth();
					// The screen width is the wrap limit. drawText takes the size from
					// addcameratext and does not read the 100.
					bmp = drawText(name, width, 100);

					// For a new sticker, drawText has already stored the style under the current
					// textprefnum, so the number is raised only afterwards. bitmapnum is passed as
					// it stands and is not changed in this class.
					if (doubleedit == false) {

						Util.isStandardcard = false;

						pic_lay.addImages(getApplicationContext(), bitmapnum);
						textprefnum++;
						add_sticker.add("text");
					} else {
						Util.isStandardcard = false;
						// Re-editing removes the old image at indexdoubleedit first, so the count
						// of images stays the same and no add_sticker entry is added.
						pic_lay.removeImage(indexdoubleedit);

						pic_lay.addImages(getApplicationContext(), bitmapnum);

					}

					// Resets the input to the starting color, the default typeface and size 35,
					// ready for the next sticker.
					addcameratext.setText("");
					addcameratext.setTextColor(fontstartcolor);
					addcameratext.setTypeface(null);
					addcameratext.setTextSize(35);
				}
			}
		});

		btnsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving is ignored while rel_trans is showing.
				if (!rel_trans.isShown()) {
					new SaveImageTask().execute();
				}
			}
		});

		rel_edit.setVisibility(View.GONE);

		FontstyleAdapter fontstyleadapter = new FontstyleAdapter(
				getApplicationContext(), Util.font);
		fontstyl.setAdapter(fontstyleadapter);

		fontstyl.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (checktextlenth()) {
					// With empty text, the toast is shown, tf keeps its previous typeface, and
					// that typeface is still applied below.
					fontPath = "fonts/" + Util.font[position];
					tf = Typeface.createFromAsset(getApplicationContext()
							.getAssets(), fontPath);
				}

				addcameratext.setTypeface(tf);
			}
		});

		// initUI assigns rel_trans and btn_dialogopen, which several listeners above read when
		// clicked. It must therefore run before any click is handled.
		initUI();
	}

	/**
	 * Reads the counter stored under ApplicationUtil.strPrefText, defaulting to 0, and writes back
	 * that value plus one unless isShowAdd accepts it.
	 */
	private void checkPreferance() {
		int pref_no = ApplicationUtil.getPreferace(getApplicationContext(),
				ApplicationUtil.strPrefText, 0);

		if (!ApplicationUtil.isShowAdd(pref_no)) {

			ApplicationUtil.setPreferace(getApplicationContext(),
					ApplicationUtil.strPrefText, (pref_no + 1));
		}
	}

	private void initUI() {
		rel_trans = (RelativeLayout) findViewById(R.id.rel_transperent);
		btn_dialogopen = (ImageButton) findViewById(R.id.fab_image_button);
		btn_dialogopen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the editor panel for a new sticker. It hides the canvas, the save button
				// and the clear buttons, and resets the shadow to 0, the font to "notselect" and
				// the size to index 3 / 35. Util.firstfontsize makes the next plus or minus press
				// jump relative to the default size.
				btn_dialogopen.setVisibility(View.GONE);
				btnsave.setVisibility(View.GONE);
				Util.firstfontsize = true;
				rel_trans.setVisibility(View.GONE);
				// a new sticker, even after a cancelled re-edit
				doubleedit = false;
				shadowvalue = 0;
				addcameratext
						.setShadowLayer(shadowvalue, -shadowvalue, shadowvalue,
								Color.BLACK);
				seekBar.setProgress(shadowvalue);
				fontPath = "notselect";
				fontsize = 35;
				txtsize = 3;
				pic_lay.setVisibility(View.GONE);
				temp = 0;
				temp = 0;
				btnsave.setVisibility(View.GONE);
				temp = 0;
				clear.setVisibility(View.GONE);
				clear_last.setVisibility(View.GONE);

				Util.firstfontsize = true;
				rel_edit.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Returns true for non-empty input. Otherwise it shows a toast and returns false, and every
	 * style control is gated on it.
	 */
	public boolean checktextlenth() {
		boolean flag = false;

		if (addcameratext.getText().length() > 0) {

			flag = true;
		} else {
			Toast.makeText(getApplicationContext(), "Please Enter Text",
					Toast.LENGTH_SHORT).show();
		}

		return flag;

	}

	/**
	 * Binds a drop shadow to the layout in semi-transparent black (0x77000000), with a 5 dp offset
	 * and radius converted to pixels.
	 */
	public void set_shadow(RelativeLayout rootLayout) {
		ShadowViewHelper
				.bindShadowHelper(new ShadowProperty()
						.setShadowColor(0x77000000)
						.setShadowDx(ABTextUtil.dip2px(getApplicationContext(), 5))
						.setShadowDy(ABTextUtil.dip2px(getApplicationContext(), 5))
						.setShadowRadius(
								ABTextUtil.dip2px(getApplicationContext(), 5)),
						rootLayout);
	}

	String temptext;
	int textwithtemp;

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The first press after the editor opens jumps to index 4 ("40"). Later presses step up,
	 * stopping at index 11 ("75").
	 */
	public void font_plus() {

		if (Util.firstfontsize) {
			txtsize = 4;
			Util.firstfontsize = false;
		} else if (txtsize < 11) {
			txtsize++;
		}

		addcameratext.setTextSize(Integer.parseInt(fontsizeet[txtsize]));
		fontsize = Integer.parseInt(fontsizeet[txtsize]);
		Util.firstfontsize = false;
	}

	/**
	 * Scales bmp1 to bmp2's height while keeping its aspect ratio and centers it horizontally.
	 * bmp2 is then drawn on top at the origin. The result has bmp2's size and bmp1's config.
	 */
	public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(),
				bmp2.getHeight(), bmp1.getConfig());
		// For example, bmp1 at 1000x500 and bmp2 at 720x1000 give a scale factor of 2, a new width
		// of 2000 and left = (720 - 2000) / 2 = -640, so 640 px are cut from each side.
		float left = (bmp2.getWidth() - bmp1.getWidth()
				* ((float) bmp2.getHeight() / bmp1.getHeight())) / 2;

		float bmp1newW = bmp1.getWidth()
				* ((float) bmp2.getHeight() / bmp1.getHeight());
		Bitmap bmp1new = getResizedBitmap(bmp1, bmp2.getHeight(),
				((int) bmp1newW));
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1new, left, 0, null);
		canvas.drawBitmap(bmp2, new Matrix(), null);
		return bmOverlay;
	}

	/**
	 * The parameter order is height, then width. Scaling 200x100 to width 400 and height 50 gives
	 * factors of 2 and 0.5.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Writes the image into a folder under the public Pictures directory. On success it opens
	 * FinalImageActivity with that file and finishes this activity. On failure it shows a toast
	 * and stays here.
	 */
	public void saveCaptureImage(Bitmap bitmapImage) {

		int counter = 0;



		// The name keeps its extension, so "photo.jpg" is saved as "photo.jpg.png", then
		// "photo.jpg(1).png", and so on.
		String fileName = imageFile.getName();

		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String folder_path = getResources().getString(R.string.folder_name);

		File folder = new File(path, folder_path);
		try {
			folder.mkdirs();
		} catch (Exception e) {

		}

		// pick the first name that is not taken yet: name.png, name(1).png, ...
		File file = new File(path, folder_path + "/" + fileName + ".png");
		while (file.exists()) {
			counter++;
			file = new File(path, folder_path + "/" + fileName + "(" + counter
					+ ").png");
		}
		// Static fields expose the chosen folder and file name after saving.
		savepicdir = folder;
		imagename = file.getName();

		Intent intentActivity = new Intent(this, FinalImageActivity.class);
		intentActivity.putExtra("e1", source_id);


		FileOutputStream ostream;

		try {
			if (!file.exists())
				file.createNewFile();

			ostream = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument of 10 does not change the pixels. A
				// false return is turned into an IOException so that the catch block deletes the
				// file.
				if (!bitmapImage.compress(Bitmap.CompressFormat.PNG, 10, ostream))
					throw new IOException("image not written");
			} finally {
				ostream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// a file that was not fully written is no saved image
			file.delete();
		}

		// Only a file that survived the write step leads to the result screen.
		if (file.exists()) {

			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Uri newImageUri = Uri.fromFile(file);
			intentActivity.setData(newImageUri);
			startActivity(intentActivity);
			finish();
			overridePendingTransition(R.anim.left_to_right,
					R.anim.left_to_right_out);
		} else {
			Toast.makeText(getApplicationContext(), "No File Found",
					Toast.LENGTH_SHORT).show();
		}

	}

	StaticLayout mTextLayout = null;
	int bitmapnum = 0;
	String text_position = "Left";

	/**
	 * Renders text to a transparent ARGB_8888 bitmap using the font, color, size and shadow of
	 * addcameratext. It wraps at textWidth and aligns by text_position. It also stores the
	 * sticker's style in the preferences. The text must be non-empty, because a zero-width layout
	 * would make Bitmap.createBitmap throw.
	 */
	@SuppressLint("ShowToast")
	public Bitmap drawText(String text, int textWidth, int textSize) {

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
				| Paint.LINEAR_TEXT_FLAG);

		textPaint.setTypeface(addcameratext.getTypeface());
		textPaint.setColor(addcameratext.getPaint().getColor());

		textPaint.setTextSize(addcameratext.getTextSize());
		textPaint.setShadowLayer(shadowvalue, -shadowvalue, shadowvalue,
				Color.BLACK);

		StaticLayout mTextLayout = null;
		// Adding 0.5 rounds the measured width to the nearest pixel. This width caps the layout so
		// that short text gets a bitmap no wider than itself.
		int mTextWidth = (int) (textPaint.measureText(text) + 0.5f);
		float baseline = -textPaint.ascent();
		int mTextHeight = (int) (baseline + textPaint.descent() + 0.5f);

		// Center mode wraps at the screen width when the text is wider than that. Otherwise the
		// layout is as wide as the text. Either way its lines are centered.
		if (text_position.equals(default_text_mode)) {

			// For example, text measuring 900 px on a 720 px screen gets a 720 px layout and
			// wraps. Text measuring 300 px gets a 300 px layout on one line.
			if (mTextWidth > textWidth) {
				mTextWidth = textWidth;
				mTextLayout = new StaticLayout(text, textPaint, mTextWidth,
						Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			} else {
				mTextLayout = new StaticLayout(text, textPaint, mTextWidth,
						Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			}

		} else if (text_position.equals("Right")) {
			// Right mode uses ALIGN_OPPOSITE with the same width rule: the screen width when the
			// text is wider, otherwise the text's own width.
			if (mTextWidth > textWidth) {

				mTextLayout = new StaticLayout(text, textPaint, textWidth,
						Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

			} else {
				mTextLayout = new StaticLayout(text, textPaint, mTextWidth,
						Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
			}
		} else {
			// Left mode, and any other value, uses ALIGN_NORMAL with the same width rule.
			if (mTextWidth > textWidth) {

				mTextLayout = new StaticLayout(text, textPaint, textWidth,
						Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			} else {
				mTextLayout = new StaticLayout(text, textPaint, mTextWidth,
						Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			}
		}

		// The bitmap takes the layout's full size, so wrapped lines add height. The TRANSPARENT
		// fill leaves the new bitmap's pixels clear.
		Bitmap b = Bitmap.createBitmap(mTextLayout.getWidth(),
				mTextLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setColor(Color.TRANSPARENT);
		c.drawPaint(paint);
		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();

		// store the text style of this sticker so it can be edited again later
		if (doubleedit) {
			// Keys end in the sticker's number, for example "fontsize1" for the first sticker. A
			// re-edit overwrites the keys of indexdoubleedit.
			editor.putString("font_letter" + indexdoubleedit, name);
			editor.putInt("fontsize" + indexdoubleedit, fontsize);
			System.out.println("Index=" + indexdoubleedit);
			editor.putString("font_typeface" + indexdoubleedit, fontPath);
			editor.putInt("shadow_value" + indexdoubleedit, shadowvalue);
			editor.putInt("font_color" + indexdoubleedit,
					addcameratext.getCurrentTextColor());
			editor.putInt("txtsize" + indexdoubleedit, txtsize);
			editor.commit();

		} else {
			// A new sticker uses the current textprefnum, which the done handler raises
			// afterwards.
			editor.putString("font_letter" + textprefnum, name);
			editor.putInt("fontsize" + textprefnum, fontsize);
			editor.putInt("shadow_value" + textprefnum, shadowvalue);
			editor.putString("font_typeface" + textprefnum, fontPath);
			editor.putInt("font_color" + textprefnum,
					addcameratext.getCurrentTextColor());
			editor.putInt("txtsize" + textprefnum, txtsize);
			editor.commit();
			System.out.println("Font size=" + fontsize);
			Toast.makeText(getApplicationContext(), "hi" + fontsize, Toast.LENGTH_SHORT);
			txtsize = pref.getInt("txtsize" + textprefnum, txtsize);
			System.out.println("Text size=" + txtsize);
			// After storing, the size returns to index 3 / 35 for the next sticker.
			txtsize=3;
			fontsize = 35;

		}

		return b;
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	int fontstartcolor;

	int colorcode;
	String[] fontcolor = { "#ED1C24", " #000000", "#880015", "#FFF200",
			"#22B14C", "#808000", "#00A2E8", "#A349A4", "#FE6DBC", "#008080",
			"#FFB90F", "#000080", "#FF5400", "#A4D11B", "#FF8E38" };

	/**
	 * Point size of the live text, kept equal to fontsizeet[txtsize] by the size buttons and
	 * stored per sticker.
	 */
	public static int fontsize = 35;
	int temp;

	String[] fontstyle = { "Sans", " Pacifico", "Ostrich", "Chunkfive",
			"Searsan", "Blox", "Chat_Moss", "Tonight", "Cartoon", "Wedgie",
			"Agent", "BetsyFlanagan", "GRANPS", "LineText", "Fire", "Arcade",
			"Broken", "Scrap", "Chrismas", "Box", "sample", "sample", "sample",
			"sample", "sample", "sample", "sample", "sample",
			"sample" };

	String name;

	/**
	 * Twelve sizes from 20 to 75 in steps of 5, indexed by txtsize.
	 */
	String[] fontsizeet = { "20", "25", "30", "35", "40", "45", "50", "55",
			"60", "65", "70", "75" };

	/**
	 * The first entry is default_text_mode ("Center"), the value drawText compares text_position
	 * against.
	 */
	String[] text_direction = new String[] { default_text_mode, "Right", "Left" };
	Boolean isInternetPresent = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Saves the current canvas. Views are captured on the UI thread, the overlay is built in the
	 * background, and the file is written in onPostExecute.
	 */
	class SaveImageTask extends AsyncTask<byte[], Void, Void> {

		@Override
		@SuppressLint("NewApi")
		protected void onPreExecute() {
			super.onPreExecute();

			// show a progress dialog while the image is being saved
			pdia = new ProgressDialog(EditCustomcard.this,
					ProgressDialog.THEME_HOLO_LIGHT);
			pdia.setMessage(getResources()
					.getString(R.string.progress_dialog_text));
			pdia.setIndeterminate(false);
			pdia.setCancelable(false);
			pdia.show();

			// Both layers are captured from their drawing caches here, on the UI thread that owns
			// the views.
			_root.setDrawingCacheEnabled(true);
			bitmap1 = _root.getDrawingCache();

			// The sticker layer is captured the same way. Either drawing cache can be null, which
			// later decides what gets saved.
			pic_lay.setDrawingCacheEnabled(true);
			bitmap = pic_lay.getDrawingCache();
		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(byte[]... data) {

			// The combined image is only built when both captures are non-null.
			if (bitmap1 != null && bitmap != null) {
				// combbitrel_cam is shared with onPostExecute, which reads it after this step
				// finishes.
				combbitrel_cam = overlay(bitmap1, bitmap);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With both captures present, the overlay is saved. Otherwise the background capture
			// alone is passed on.
			if (bitmap1 != null && bitmap != null) {
				saveCaptureImage(combbitrel_cam);
			} else {
				saveCaptureImage(bitmap1);
			}

			// The dialog is dismissed only after saveCaptureImage returns.
			pdia.cancel();
		}

	}
}
