package com.zalnetec.photo.editor.effectsfree.textadd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour-picker bar. A view linked to a brightness bar (setBrightnessGradientView) shows the hues;
 * the linked bar runs from black through the hue's colour to white and reports the colour picked
 * on it, or the colour it was given.
 */
public class GradientView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(GradientView view, int color);
	}

	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED };

	private final Paint mPaint = new Paint();
	private GradientView mBrightness;
	private OnColorChangedListener mListener;
	private int mColor = Color.BLACK;
	private float mPos = 0.5f;

	public GradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrightnessGradientView(GradientView brightness) {
		mBrightness = brightness;
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	/** Selects an opaque colour; a hue bar passes it on to its brightness bar. */
	public void setColor(int color) {
		mColor = color | 0xFF000000;
		float[] hsv = new float[3];
		Color.colorToHSV(mColor, hsv);
		mPos = mBrightness != null ? hsv[0] / 360 : 0.5f;
		invalidate();
		if (mBrightness != null)
			mBrightness.setColor(mColor);
		else if (mListener != null)
			mListener.onColorChanged(this, mColor);
	}

	/** The colour at fraction f of the bar. */
	private int colorAt(float f) {
		if (mBrightness != null)
			return Color.HSVToColor(new float[] { f * 360, 1, 1 });
		int to = f < 0.5f ? mColor : Color.WHITE, from = f < 0.5f ? Color.BLACK : mColor;
		float t = f < 0.5f ? f * 2 : f * 2 - 1;
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		mPaint.setShader(new LinearGradient(0, 0, w, 0, mBrightness != null ? HUES
				: new int[] { Color.BLACK, mColor, Color.WHITE }, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, mPaint);
		mPaint.setShader(null);
		mPaint.setColor(Color.GRAY);
		canvas.drawRect(mPos * w - 3, 0, mPos * w + 3, h, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float f = Math.max(0, Math.min(1, event.getX() / getWidth()));
		if (mBrightness != null)
			setColor(colorAt(f));
		else if (mListener != null)
			mListener.onColorChanged(this, colorAt(f));
		mPos = f;
		invalidate();
		return true;
	}
}
