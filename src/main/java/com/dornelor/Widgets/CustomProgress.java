package com.dornelor.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar: the progress colour fills the given fraction of the width from the left, over
 * the background colour.
 */
public class CustomProgress extends View {

	private float maximumPercentage = 0;
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressPaint.setColor(Color.GREEN);
		backgroundPaint.setColor(Color.LTGRAY);
	}

	/**
	 * A fraction of the width, so 0.25 fills a quarter. The bar is clipped to the view, so 1 or
	 * more fills it.
	 */
	public void setMaximumPercentage(float maximumPercentage) {
		this.maximumPercentage = maximumPercentage;
		invalidate();
	}

	public void setProgressColor(int progressColor) {
		progressPaint.setColor(progressColor);
		invalidate();
	}

	public void setProgressBackgroundColor(int progressBackgroundColor) {
		backgroundPaint.setColor(progressBackgroundColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
		canvas.drawRect(0, 0, getWidth() * maximumPercentage, getHeight(), progressPaint);
	}
}
