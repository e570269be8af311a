package com.example.chrismascard.imagetouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnetec.photo.editor.effectsfree.textadd.EditCustomcard;

import java.util.ArrayList;

/**
 * The layer over the photo holding the text stickers: draws each bitmap at its position and lets
 * the user drag the touched one.
 */
public class PhotoSortrView extends View {

	private final ArrayList<Bitmap> images = new ArrayList<Bitmap>();
	private final ArrayList<PointF> positions = new ArrayList<PointF>();
	private PointF dragged, last = new PointF();

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds EditCustomcard.bmp, the sticker just drawn, centred on the layer. */
	public void addImages(Context context, int num) {
		Bitmap b = EditCustomcard.bmp;
		images.add(b);
		positions.add(new PointF((getWidth() - b.getWidth()) / 2f, (getHeight() - b.getHeight()) / 2f));
		invalidate();
	}

	public void removeImage() {
		if (!images.isEmpty())
			removeImage(images.size() - 1);
	}

	public void removeImage(int index) {
		images.remove(index);
		positions.remove(index);
		invalidate();
	}

	public void removeAllImages() {
		images.clear();
		positions.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < images.size(); i++)
			canvas.drawBitmap(images.get(i), positions.get(i).x, positions.get(i).y, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			// the topmost sticker under the finger
			for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
				PointF p = positions.get(i);
				if (x >= p.x && y >= p.y && x < p.x + images.get(i).getWidth()
						&& y < p.y + images.get(i).getHeight())
					dragged = p;
			}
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
