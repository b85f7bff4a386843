/*
 * Wraps an already-inflated header view and switches its left icon, title, right text, right icon
 * button and right progress bar on and off. The constructor looks up each child by id and hides
 * them all. Nothing shows until setHeader or setHeaderWithRightHasIcon chooses what the right-hand
 * slot holds. The progress setters then swap that slot between the spinner and the icon or text.
 * The listener setters wire clicks, with the left click going to the surrounding left_ib
 * container.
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
public class HeaderLayout {

	/**
	 * Marks a slot that should stay empty; Android never hands out 0 as a resource id, so it
	 * cannot clash with a real one.
	 */
	public static final int RES_NONE = 0;

	private RelativeLayout mLeftClickIb;
	public ImageView mLeftIb;
	public ImageButton mRightIb;
	public TextView mTitleTv;
	public TextView mRightTv;
	private View mDropShowView;
	public ProgressBar mRightPb;
	public View containerView;

	public HeaderLayout(View view) {

		containerView = view;

		// left_ib_click is the image inside the left area, while left_ib below is the clickable
		// container that setListener uses.
		mLeftIb = (ImageButton) view.findViewById(R.id.left_ib_click);
		mLeftClickIb = (RelativeLayout) view.findViewById(R.id.left_ib);
		mRightIb = (ImageButton) view.findViewById(R.id.right_ib);
		mRightPb = (ProgressBar) view.findViewById(R.id.right_pb);
		mTitleTv = (TextView) view.findViewById(R.id.title_tv);
		mRightTv = (TextView) view.findViewById(R.id.right_tv);
		// Every part starts GONE, so the header takes no space for any slot until a setHeader call
		// picks what to show.
		mLeftIb.setVisibility(View.GONE);
		mRightIb.setVisibility(View.GONE);
		mRightPb.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
		mRightTv.setVisibility(View.GONE);
	}

	public TextView getRighText()
	{
		return mRightTv;
	}

	/**
	 * True shows the spinner in place of the right icon button; false brings the icon back. The
	 * right text is not touched here.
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
	 * Header with text on the right: a left icon drawable, a title string and a right string, each
	 * a resource id or RES_NONE. An empty slot becomes INVISIBLE rather than GONE, so it keeps its
	 * width and the title does not shift. The right icon button is also made visible, next to the
	 * right text.
	 */
	public void setHeader(int leftResId, int titleResId, int rightResId) {
		mRightIb.setVisibility(View.VISIBLE);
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
	 * Same slots as setHeader, but the right side is an icon. The right text is hidden first and
	 * rightResId is a drawable for mRightIb.
	 */
	public void setHeaderWithRightHasIcon(int leftResId, int titleResId,
			int rightResId) {
		mRightTv.setVisibility(View.INVISIBLE);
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
	 * The left listener goes on the left_ib container, so a tap anywhere in the left area counts,
	 * not just on the image.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList) {
		mLeftClickIb.setOnClickListener(leftList);
		mRightIb.setOnClickListener(rightList);
	}

	/**
	 * For headers that show both right text and a right icon: rightList handles the text and
	 * rightListIv handles the icon button.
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
	 * Has no effect unless mDropShowView refers to a view; false uses GONE, so the shadow gives up
	 * its space.
	 */
	public void setShadowVisibility(boolean isShow) {
		if (mDropShowView != null) {
			mDropShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
}
