package com.example.chrismascard.imagetouch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalnetec.photo.editor.effectsfree.textadd.EditCustomcard;
import com.zalnetec.photo.editor.effectsfree.textadd.Util;

import java.util.ArrayList;

/**
 * The layer over the photo holding the text stickers: draws each bitmap at its position, lets
 * the user drag the touched one and opens a double-tapped one in EditCustomcard's editor again.
 * Each sticker keeps the number its text style is stored under in EditCustomcard.pref.
 */
public class PhotoSortrView extends View {

	private final ArrayList<Bitmap> images = new ArrayList<Bitmap>();
	private final ArrayList<PointF> positions = new ArrayList<PointF>();
	private final ArrayList<Integer> keys = new ArrayList<Integer>();
	private PointF dragged, last = new PointF();
	/** Where the sticker dropped by removeImage(int) stood, for the re-edited one. */
	private int replaced;
	private PointF replacedAt;

	private final GestureDetector taps = new GestureDetector(getContext(),
			new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					int i = stickerAt(e.getX(), e.getY());
					if (i >= 0)
						edit(keys.get(i));
					return i >= 0;
				}
			});

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds EditCustomcard.bmp, the sticker just drawn, centred on the layer under
	 * EditCustomcard.textprefnum; a re-edited one takes the place of the one it replaces.
	 */
	public void addImages(Context context, int num) {
		Bitmap b = EditCustomcard.bmp;
		if (EditCustomcard.doubleedit && replacedAt != null) {
			images.add(replaced, b);
			positions.add(replaced, replacedAt);
			keys.add(replaced, EditCustomcard.indexdoubleedit);
			replacedAt = null;
			EditCustomcard.doubleedit = false;
		} else {
			images.add(b);
			positions.add(new PointF((getWidth() - b.getWidth()) / 2f, (getHeight() - b.getHeight()) / 2f));
			keys.add(EditCustomcard.textprefnum);
		}
		invalidate();
	}

	public void removeImage() {
		if (!images.isEmpty())
			remove(images.size() - 1);
	}

	/** Drops the sticker stored under key, remembering its place for the next addImages. */
	public void removeImage(int key) {
		replaced = keys.indexOf(key);
		replacedAt = positions.get(replaced);
		remove(replaced);
	}

	private void remove(int index) {
		images.remove(index);
		positions.remove(index);
		keys.remove(index);
		invalidate();
	}

	public void removeAllImages() {
		images.clear();
		positions.clear();
		keys.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < images.size(); i++)
			canvas.drawBitmap(images.get(i), positions.get(i).x, positions.get(i).y, null);
	}

	/** The index of the topmost sticker under (x, y), or -1. */
	private int stickerAt(float x, float y) {
		for (int i = images.size() - 1; i >= 0; i--) {
			PointF p = positions.get(i);
			if (x >= p.x && y >= p.y && x < p.x + images.get(i).getWidth()
					&& y < p.y + images.get(i).getHeight())
				return i;
		}
		return -1;
	}

	/** Opens the editor on the sticker stored under key, filled with its stored style. */
	private void edit(int key) {
		SharedPreferences pref = EditCustomcard.pref;
		EditCustomcard.doubleedit = true;
		EditCustomcard.indexdoubleedit = key;
		EditCustomcard.addcameratext.setText(pref.getString("font_letter" + key, ""));
		EditCustomcard.addcameratext.setTextColor(pref.getInt("font_color" + key, 0));
		EditCustomcard.fontsize = pref.getInt("fontsize" + key, 35);
		EditCustomcard.addcameratext.setTextSize(EditCustomcard.fontsize);
		EditCustomcard.fontPath = pref.getString("font_typeface" + key, "notselect");
		EditCustomcard.tf = EditCustomcard.fontPath.equals("notselect") ? null
				: Typeface.createFromAsset(getContext().getAssets(), EditCustomcard.fontPath);
		EditCustomcard.addcameratext.setTypeface(EditCustomcard.tf);
		EditCustomcard.seekBar.setProgress(pref.getInt("shadow_value" + key, 0));
		EditCustomcard.txtsize = pref.getInt("txtsize" + key, 3);
		// A+ and A- step from the stored size, not from the default
		Util.firstfontsize = false;
		setVisibility(View.GONE);
		EditCustomcard.btnsave.setVisibility(View.GONE);
		EditCustomcard.imgback.setVisibility(View.GONE);
		EditCustomcard.clear.setVisibility(View.GONE);
		EditCustomcard.clear_last.setVisibility(View.GONE);
		EditCustomcard.rel_edit.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		taps.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			int i = stickerAt(x, y);
			dragged = i < 0 ? null : positions.get(i);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.offset(x - last.x, y - last.y);
				invalidate();
			}
			break;
		default:
			dragged = null;
		}
		last.set(x, y);
		return dragged != null;
	}
}
