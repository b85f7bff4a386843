/*
 * Controls a navigation header made of a left icon, title, right text, right icon button and right
 * progress bar found by id in a given view. Everything is hidden at construction. setHeader shows
 * right text, setHeaderWithRightHasIcon shows a right icon, and the two setProgress methods swap
 * the spinner with the icon or the text. Clicks are wired through setListener, with the left tap
 * area being the left_ib container.
 */
package com.dornelor.dribbly.Screens.Header;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;

@SuppressLint("ResourceAsColor")
public class HeaderNavigationLayout {

	public static final int RES_NONE = 0;

	private RelativeLayout mLeftClickIb;
	public ImageView mLeftIb;
	public ImageButton mRightIb;
	public TextView mTitleTv;
	public TextView mRightTv;
	private View mDropShowView;
	public ProgressBar mRightPb;
	public View containerView;

	public HeaderNavigationLayout(View view) {
		containerView = view;

		mLeftIb = (ImageButton) view.findViewById(R.id.left_ib_click);
		mLeftClickIb = (RelativeLayout) view.findViewById(R.id.left_ib);
		mRightIb = (ImageButton) view.findViewById(R.id.right_ib);
		mRightPb = (ProgressBar) view.findViewById(R.id.right_pb);
		mTitleTv = (TextView) view.findViewById(R.id.title_tv);
		mRightTv = (TextView) view.findViewById(R.id.right_tv);

		// Starting with every part GONE means the header shows nothing until a setHeader call
		// fills the slots.
		mLeftIb.setVisibility(View.GONE);
		mRightIb.setVisibility(View.GONE);
		mRightPb.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
		mRightTv.setVisibility(View.GONE);
	}

	/**
	 * True puts the spinner where the right icon button was; false hides the spinner and shows the
	 * icon again.
	 */
	public void setProgress(boolean runProgress) {
		if (runProgress) {
			mRightPb.setVisibility(View.VISIBLE);
			mRightIb.setVisibility(View.GONE);
		} else {
			mRightPb.setVisibility(View.GONE);
			mRightIb.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A nonzero id shows its slot; RES_NONE makes it INVISIBLE so the title keeps its place. The
	 * right icon button's visibility is left as it was; only the right text is set.
	 */
	public void setHeader(int leftResId, int titleResId, int rightResId) {
		if (leftResId != RES_NONE) {
			mLeftIb.setVisibility(View.VISIBLE);
			mLeftIb.setImageResource(leftResId);
		} else {
			mLeftIb.setVisibility(View.INVISIBLE);
		}

		if (titleResId != RES_NONE) {
			mTitleTv.setVisibility(View.VISIBLE);
			mTitleTv.setText(titleResId);
		} else {
			mTitleTv.setVisibility(View.INVISIBLE);
		}

		if (rightResId != RES_NONE) {
			mRightTv.setVisibility(View.VISIBLE);
			mRightTv.setText(rightResId);
		} else {
			mRightTv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Right side is an icon: the right text is made GONE first and rightResId is applied as a
	 * drawable to mRightIb.
	 */
	public void setHeaderWithRightHasIcon(int leftResId, int titleResId,
			int rightResId) {
		mRightTv.setVisibility(View.GONE);
		if (leftResId != RES_NONE) {
			mLeftIb.setVisibility(View.VISIBLE);
			mLeftIb.setImageResource(leftResId);
		} else {
			mLeftIb.setVisibility(View.INVISIBLE);
		}

		if (titleResId != RES_NONE) {
			mTitleTv.setVisibility(View.VISIBLE);
			mTitleTv.setText(titleResId);
		} else {
			mTitleTv.setVisibility(View.INVISIBLE);
		}

		if (rightResId != RES_NONE) {
			mRightIb.setVisibility(View.VISIBLE);
			mRightIb.setImageResource(rightResId);
		} else {
			mRightIb.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The left click lands on the left_ib container rather than the icon itself, giving a larger
	 * tap area.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList) {
		mLeftClickIb.setOnClickListener(leftList);
		mRightIb.setOnClickListener(rightList);
	}

	/**
	 * rightList handles taps on the right text and rightListIv handles taps on the right icon
	 * button.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList, OnClickListener rightListIv) {
		mLeftClickIb.setOnClickListener(leftList);
		mRightTv.setOnClickListener(rightList);
		mRightIb.setOnClickListener(rightListIv);
	}

	@SuppressLint("ResourceAsColor")
	public void setProgress(int uploading_progress) {
		if ((uploading_progress > 0) && (uploading_progress < 100)) {
			mRightPb.setVisibility(View.VISIBLE);
			mRightTv.setVisibility(View.GONE);
		} else {
			mRightPb.setVisibility(View.GONE);
			mRightTv.setVisibility(View.VISIBLE);
		}
	}

	public void setBackGroundColor(int resId) {
		containerView.setBackgroundColor(resId);
	}

	public void setBackGroundDrawable(Drawable res) {
		containerView.setBackgroundDrawable(res);
	}

	/**
	 * Has no effect unless mDropShowView refers to a view.
	 */
	public void setShadowVisibility(boolean isShow) {
		if (mDropShowView != null) {
			mDropShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
}
