package com.dornelor.Widgets.tabView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A tab row. Only its type is in use so far (the player card screen's unused field), so it shows
 * nothing of its own.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
