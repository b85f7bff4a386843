/*
 * Draws a circular progress ring with centred text. Each setter stores a value, or a paint colour
 * or size, and calls invalidate. onDraw reads all of that state and rebuilds the ring geometry
 * from the current view size, so the setters may be called in any order, even before layout.
 */
package com.dornelor.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress / max, with prefix + text +
 * suffix in the centre and a smaller line of text below it.
 */
public class DonutProgress extends View {

	/**
	 * The filled share is progress / max, clamped in onDraw; e.g. progress 30 with max 120 sweeps
	 * 360 * 30 / 120 = 90 degrees.
	 */
	private int progress = 0;
	private int max = 100;
	private String text = "";
	private String prefixText = "";
	private String suffixText = "";
	private String innerBottomText = "";

	/**
	 * Shared by both ring paints and used in onDraw to inset the radius.
	 */
	private final float strokeWidth;
	private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint innerBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused and reset on every draw rather than allocated in onDraw.
	 */
	private final RectF ringRect = new RectF();

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		finishedPaint.setStyle(Paint.Style.STROKE);
		finishedPaint.setStrokeWidth(strokeWidth);
		finishedPaint.setColor(Color.rgb(76, 175, 80));
		unfinishedPaint.setStyle(Paint.Style.STROKE);
		unfinishedPaint.setStrokeWidth(strokeWidth);
		unfinishedPaint.setColor(Color.rgb(204, 204, 204));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(spToPx(18));
		innerBottomTextPaint.setTextAlign(Paint.Align.CENTER);
		innerBottomTextPaint.setColor(Color.BLACK);
		innerBottomTextPaint.setTextSize(spToPx(10));
	}

	/**
	 * The sp unit also scales with the user's font size setting, not only with screen density.
	 */
	private float spToPx(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int textColor) {
		textPaint.setColor(textColor);
		invalidate();
	}

	public void setPrefixText(String prefixText) {
		this.prefixText = prefixText;
		invalidate();
	}

	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
		invalidate();
	}

	public void setInnerBottomText(String innerBottomText) {
		this.innerBottomText = innerBottomText;
		invalidate();
	}

	public void setInnerBottomTextColor(int innerBottomTextColor) {
		innerBottomTextPaint.setColor(innerBottomTextColor);
		invalidate();
	}

	/**
	 * The size is in sp, as for TextView.setTextSize(float).
	 */
	public void setInnerBottomTextSize(float innerBottomTextSize) {
		innerBottomTextPaint.setTextSize(spToPx(innerBottomTextSize));
		invalidate();
	}

	public void setFinishedStrokeColor(int finishedStrokeColor) {
		finishedPaint.setColor(finishedStrokeColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Half the stroke lies outside the path, so the radius is inset by it to keep the ring
		// inside the view; e.g. a 200 by 100 view with a 4-pixel stroke gives radius 50 - 2 = 48.
		float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2;
		ringRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		// Progress beyond max draws a full ring, and a max of 0 or less an empty one.
		float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0;
		canvas.drawArc(ringRect, -90, sweep, false, finishedPaint);
		// Starts where the finished arc ends, so the two arcs always make a full circle.
		canvas.drawArc(ringRect, -90 + sweep, 360 - sweep, false, unfinishedPaint);

		String centerText = prefixText + text + suffixText;
		// ascent is negative and descent positive, so this lowers the baseline by half the glyph
		// height; e.g. ascent -20 and descent 5 give centerY + 7.5, centring the glyphs on
		// centerY.
		float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(centerText, centerX, textY, textPaint);
		if (innerBottomText != null && innerBottomText.length() > 0) {
			// The second baseline sits below the first line's descent by the smaller text's ascent
			// height, so the two lines do not overlap.
			canvas.drawText(innerBottomText, centerX, textY + textPaint.descent()
					- innerBottomTextPaint.ascent(), innerBottomTextPaint);
		}
	}
}
