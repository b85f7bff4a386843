/*
 * Drives a header whose left slot can be a text label (left_tv) or an icon, with a title and
 * either right text or a right icon. The constructor finds the children by id and hides all of
 * them. One of the three setHeader methods then shows the chosen slots. setListener attaches
 * clicks, with the left click going to the left_ib container that holds both left widgets.
 */
package com.dornelor.dribbly.Screens.Header;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;

@SuppressLint("ResourceAsColor")
public class HeaderLeftTextLayout {

	public static final int RES_NONE = 0;

	private RelativeLayout mLeftClickIb;
	public TextView mLefttV;
	public ImageButton mRightIb;
	public TextView mTitleTv;
	public TextView mRightTv;
	private ImageButton mLeftIb;
	private View mDropShowView;
	public View containerView;

	public HeaderLeftTextLayout(View view) {

		containerView = view;
		
		mLefttV = (TextView) view.findViewById(R.id.left_tv);
		mLeftClickIb = (RelativeLayout) view.findViewById(R.id.left_ib);
		mRightIb = (ImageButton) view.findViewById(R.id.right_ib);
		mLeftIb = (ImageButton) view.findViewById(R.id.left_ib_click);
		mTitleTv = (TextView) view.findViewById(R.id.title_tv);
		mRightTv = (TextView) view.findViewById(R.id.right_tv);
		// All parts start GONE, so each slot takes no space until a setHeader call shows it.
		mLefttV.setVisibility(View.GONE);
		mLeftIb.setVisibility(View.GONE);
		mRightIb.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
		mRightTv.setVisibility(View.GONE);
	}

	/**
	 * The left slot is text here: leftResId is a string resource for mLefttV. Unset slots become
	 * INVISIBLE to keep their width. Neither the left icon nor the right icon button is changed.
	 */
	public void setHeader(int leftResId, int titleResId, int rightResId) {
		if (leftResId != RES_NONE) {
			mLefttV.setVisibility(View.VISIBLE);
			mLefttV.setText(leftResId);
		} else {
			mLefttV.setVisibility(View.INVISIBLE);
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
	 * Left text, title and right icon. The right text is made GONE, so its space is freed, while
	 * an unset slot stays INVISIBLE and keeps its width.
	 */
	public void setHeaderWithRightHasIcon(int leftResId, int titleResId,
			int rightResId) {
		mRightTv.setVisibility(View.GONE);
		if (leftResId != RES_NONE) {
			mLefttV.setVisibility(View.VISIBLE);
			mLefttV.setText(leftResId);
		} else {
			mLefttV.setVisibility(View.INVISIBLE);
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
	 * The left slot is an icon: leftResId is a drawable for mLeftIb. The left text view is not
	 * changed, so if an earlier setHeader call showed it, it stays shown beside the icon.
	 */
	public void setHeaderWithLefttHasIcon(int leftResId, int titleResId,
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
	 * The left listener sits on the left_ib container, so it fires whether the left text or the
	 * left icon is showing.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList) {
		mLeftClickIb.setOnClickListener(leftList);
		mRightIb.setOnClickListener(rightList);
	}

	/**
	 * Use this when both the right text and the right icon can appear: rightList goes on the text
	 * and rightListIv on the icon button.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList, OnClickListener rightListIv) {
		mLeftClickIb.setOnClickListener(leftList);
		mRightTv.setOnClickListener(rightList);
		mRightIb.setOnClickListener(rightListIv);
	}


	public void setBackGroundColor(int resId) {
		containerView.setBackgroundColor(resId);
	}

	public void setBackGroundDrawable(Drawable res) {
		containerView.setBackgroundDrawable(res);
	}

	/**
	 * Has no effect unless mDropShowView refers to a view; false hides it with GONE.
	 */
	public void setShadowVisibility(boolean isShow) {
		if (mDropShowView != null) {
			mDropShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

}
