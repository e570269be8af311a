/*
 * setImageBitmap, setCropMode and setCustomRatio all go through setRatio, which stores the ratio
 * and resets the frame to the largest centred frame of that ratio. scale(), offsetX() and
 * offsetY() fit the bitmap inside the view and centre it. onDraw uses them to turn the frame into
 * view coordinates, and onTouchEvent uses them to turn touches back into bitmap coordinates. The
 * ratio is kept even while there is no bitmap, so a mode can be set before or after the image.
 * getCroppedBitmap needs a bitmap to be set first.
 */
package com.zalnetec.photo.editor.effectsfree.cropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap scaled to fit with a crop frame over it; the part outside the frame is dimmed.
 * Dragging moves the frame inside the image; in RATIO_FREE mode dragging a corner resizes it. The
 * frame is kept in bitmap coordinates, so getCroppedBitmap() is at the bitmap's own resolution.
 */
public class CropImageView extends View {

	/**
	 * A ratio of 0:0, used by RATIO_FIT_IMAGE and RATIO_FREE, makes the frame cover the whole
	 * image. Only RATIO_FREE also allows dragging the corners.
	 */
	public enum CropMode {
		RATIO_FIT_IMAGE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16),
		RATIO_16_9(16, 9), RATIO_FREE(0, 0);

		final int w, h;

		CropMode(int w, int h) {
			this.w = w;
			this.h = h;
		}
	}

	private Bitmap mBitmap;
	/**
	 * This starts as true, so before any mode is chosen the corners can be dragged and the 0:0
	 * ratio gives a frame over the whole image.
	 */
	private boolean mFree = true;
	private int mRatioX, mRatioY;
	private final RectF mFrame = new RectF();
	private final Paint mDimPaint = new Paint(), mFramePaint = new Paint();
	// touch state: the last point in bitmap coordinates and the dragged corner (-1: moving)
	private float mLastX, mLastY;
	private int mCorner;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDimPaint.setColor(0xAA000000);
		mFramePaint.setColor(Color.WHITE);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setImageBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		// Setting the stored ratio again resets the frame to fit the new bitmap.
		setRatio(mRatioX, mRatioY);
	}

	public void setCropMode(CropMode mode) {
		mFree = mode == CropMode.RATIO_FREE;
		setRatio(mode.w, mode.h);
	}

	public void setCustomRatio(int ratioX, int ratioY) {
		mFree = false;
		setRatio(ratioX, ratioY);
	}

	/** The largest centred ratioX:ratioY frame in the image; 0:0 gives the whole image. */
	private void setRatio(int ratioX, int ratioY) {
		mRatioX = ratioX;
		mRatioY = ratioY;
		if (mBitmap == null)
			return;
		float w = mBitmap.getWidth(), h = mBitmap.getHeight();
		if (ratioX > 0) {
			// The frame keeps the image's full height when the image is wider than the ratio, and
			// its full width otherwise. For example, a 1000×800 image at 3:4 gives 4000 > 2400, so
			// w = 600 and left = 200.
			if (w * ratioY > h * ratioX)
				w = h * ratioX / ratioY;
			else
				h = w * ratioY / ratioX;
		}
		float left = (mBitmap.getWidth() - w) / 2, top = (mBitmap.getHeight() - h) / 2;
		mFrame.set(left, top, left + w, top + h);
		invalidate();
	}

	public Bitmap getCroppedBitmap() {
		// For example, left 100.5 rounds to 101 and width 899.5 rounds to 900. On a 1000-wide
		// bitmap, min(900, 899) = 899 keeps the cut inside the bitmap.
		int left = Math.round(mFrame.left), top = Math.round(mFrame.top);
		return Bitmap.createBitmap(mBitmap, left, top,
				Math.min(Math.round(mFrame.width()), mBitmap.getWidth() - left),
				Math.min(Math.round(mFrame.height()), mBitmap.getHeight() - top));
	}

	/** The bitmap's scale on screen. */
	private float scale() {
		// The smaller of the two ratios keeps the whole bitmap visible. For example, a 500×800
		// view with a 1000×800 bitmap gives min(0.5, 1) = 0.5.
		return Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
	}

	private float offsetX() {
		return (getWidth() - mBitmap.getWidth() * scale()) / 2;
	}

	/**
	 * In that example the bitmap is drawn 400 pixels high, so offsetY = (800 − 400) / 2 = 200.
	 */
	private float offsetY() {
		return (getHeight() - mBitmap.getHeight() * scale()) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null)
			return;
		float s = scale(), x = offsetX(), y = offsetY();
		RectF image = new RectF(x, y, x + mBitmap.getWidth() * s, y + mBitmap.getHeight() * s);
		RectF frame = new RectF(x + mFrame.left * s, y + mFrame.top * s, x + mFrame.right * s, y + mFrame.bottom * s);
		canvas.drawBitmap(mBitmap, null, image, null);
		// Two full-width bands cover the areas above and below the frame. The side pieces only
		// span frame.top to frame.bottom, so no area is dimmed twice.
		canvas.drawRect(image.left, image.top, image.right, frame.top, mDimPaint);
		canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mDimPaint);
		canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mDimPaint);
		canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mDimPaint);
		canvas.drawRect(frame, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBitmap == null)
			return false;
		float s = scale();
		float x = (event.getX() - offsetX()) / s, y = (event.getY() - offsetY()) / s;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mCorner = -1;
			if (mFree) {
				// corners 0..3: top-left, top-right, bottom-left, bottom-right
				float slop = 24 * getResources().getDisplayMetrics().density / s;
				for (int i = 0; i < 4; i++) {
					float cx = i % 2 == 0 ? mFrame.left : mFrame.right;
					float cy = i < 2 ? mFrame.top : mFrame.bottom;
					if (Math.abs(x - cx) <= slop && Math.abs(y - cy) <= slop)
						mCorner = i;
				}
			}
			// Returning false here means the view gets no further events from this gesture.
			if (mCorner < 0 && !mFrame.contains(x, y))
				return false;
			break;
		case MotionEvent.ACTION_MOVE:
			int bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
			if (mCorner < 0) {
				// The move is clamped so the frame stays inside the bitmap. For example, with left
				// at 10, a drag of −30 moves it only −10.
				float dx = Math.max(-mFrame.left, Math.min(bw - mFrame.right, x - mLastX));
				float dy = Math.max(-mFrame.top, Math.min(bh - mFrame.bottom, y - mLastY));
				mFrame.offset(dx, dy);
			} else {
				// The touch point is clamped to the bitmap, and each side stays at least a tenth
				// of the shorter side away from the opposite side (80 on a 1000×800 bitmap).
				float min = Math.min(bw, bh) / 10f;
				x = Math.max(0, Math.min(bw, x));
				y = Math.max(0, Math.min(bh, y));
				if (mCorner % 2 == 0)
					mFrame.left = Math.min(x, mFrame.right - min);
				else
					mFrame.right = Math.max(x, mFrame.left + min);
				if (mCorner < 2)
					mFrame.top = Math.min(y, mFrame.bottom - min);
				else
					mFrame.bottom = Math.max(y, mFrame.top + min);
			}
			invalidate();
			break;
		default:
			break;
		}
		// In a corner drag this stores the clamped point. On a down event it stores the touch
		// point itself, so the first move is measured from there.
		mLastX = x;
		mLastY = y;
		return true;
	}
}
