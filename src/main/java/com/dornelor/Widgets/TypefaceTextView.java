package com.dornelor.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dornelor.Utility.TypefaceUtil;

/**
 * A TextView in the app's regular font (assets/fonts/Roboto-Regular.ttf).
 */
public class TypefaceTextView extends TextView {

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			// If the asset font cannot load, the view keeps its default typeface.
			setTypeface(TypefaceUtil.getTypeface(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
