package com.dornelor.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView that moves one image, placed in its scrolled content, at half the scroll speed, so
 * the image lags behind the content above and below it.
 */
public class ParallaxScrollView extends ScrollView {

	private ImageView mImageView;

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageViewToParallax(ImageView imageView) {
		mImageView = imageView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mImageView != null) {
			// The content moves up by t; shifting the image down by t / 2 makes it move up by
			// only half as much.
			mImageView.setTranslationY(t / 2f);
		}
	}
}
