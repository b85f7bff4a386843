package com.dornelor.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-thumb range seek bar. Nothing places one on screen yet, so it has no thumbs or drawing;
 * only its listener type is in use.
 */
public class RangeDoubleSeekBar extends View {

	public RangeDoubleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * index tells the thumb (0 or 1), value its position.
	 */
	public interface RangeSeekBarListener {

		public void onCreate(RangeDoubleSeekBar rangeSeekBar, int index, float value);

		public void onSeek(RangeDoubleSeekBar rangeSeekBar, int index, float value);

		public void onSeekStart(RangeDoubleSeekBar rangeSeekBar, int index, float value);

		public void onSeekStop(RangeDoubleSeekBar rangeSeekBar, int index, float value);
	}
}
