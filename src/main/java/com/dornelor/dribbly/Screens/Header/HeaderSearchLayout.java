/*
 * Runs a header with a left icon, title, right icon and search button, plus a search bar
 * (header_rl_text) that has its own left button and right text. The constructor finds these by id
 * and hides only the left icon, right icon and title. setSearchBar fades the bar in, focuses the
 * caller's EditText and opens the keyboard. removeSearch clears the text, hides the bar and closes
 * the keyboard. The EditText is passed in by the caller and stored by setSearchBar, so
 * getSearchText returns null until setSearchBar has run once.
 */
package com.dornelor.dribbly.Screens.Header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;

@SuppressLint("ResourceAsColor")
public class HeaderSearchLayout {

	public static final int RES_NONE = 0;

	private RelativeLayout mLeftClickIb;
	public ImageView mLeftIb;
	public ImageButton mRightIb;
	public TextView mTitleTv;
	private View mDropShowView;
	public View containerView;
	public ImageButton mSearchIb;
	/**
	 * The search bar container. setSearchBar makes it VISIBLE and removeSearch makes it GONE.
	 */
	private RelativeLayout mSearchLayout;
	private ImageView mSearchCrowssIv;
	private RelativeLayout mLeftClickIbtxt;
	private ImageButton mLeftIbtxt;
	private TextView mRightTvtxt;
	/**
	 * Assigned only in setSearchBar.
	 */
	private EditText mSearchEt;

	public HeaderSearchLayout(View view) {
		containerView = view;

		mLeftIb = (ImageButton) view.findViewById(R.id.left_ib_click);
		mLeftClickIb = (RelativeLayout) view.findViewById(R.id.left_ib);
		mRightIb = (ImageButton) view.findViewById(R.id.right_ib);
		mSearchIb = (ImageButton) view.findViewById(R.id.search_ib);
		mSearchLayout = (RelativeLayout) view
				.findViewById(R.id.header_rl_text);

		mLeftIbtxt = (ImageButton) view
				.findViewById(R.id.left_ib_click_text);
		mLeftClickIbtxt = (RelativeLayout) view
				.findViewById(R.id.left_ib_text);
		mRightTvtxt = (TextView) view.findViewById(R.id.right_tv_text);

		mTitleTv = (TextView) view.findViewById(R.id.title_tv);

		// The search button and the search bar keep whatever visibility the layout file gives
		// them.
		mLeftIb.setVisibility(View.GONE);
		mRightIb.setVisibility(View.GONE);
		mTitleTv.setVisibility(View.GONE);
	}

	/**
	 * Each nonzero id shows its slot; RES_NONE makes it INVISIBLE so it still holds its width.
	 * leftResId and rightResId are drawables, titleResId is a string.
	 */
	public void setHeaderWithRightHasIcon(int leftResId, int titleResId,
			int rightResId) {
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
	 * rightList is attached to the search button and rightListIv to the right icon button. The
	 * left listener goes on the left_ib container.
	 */
	public void setListener(OnClickListener leftList, OnClickListener rightList, OnClickListener rightListIv, OnClickListener searchIv) {
		mLeftClickIb.setOnClickListener(leftList);
		mSearchIb.setOnClickListener(rightList);
		mRightIb.setOnClickListener(rightListIv);
	}

	/**
	 * Click targets inside the search bar: leftList on its left container, rightList on its right
	 * text.
	 */
	public void setListenerSearchBar(OnClickListener leftList,
			OnClickListener rightList) {
		mLeftClickIbtxt.setOnClickListener(leftList);
		mRightTvtxt.setOnClickListener(rightList);
	}

	public void setBackGroundColor(int resId) {
		containerView.setBackgroundColor(resId);
	}

	public void setBackGroundDrawable(Drawable res) {
		containerView.setBackgroundDrawable(res);
	}

	public void setShadowVisibility(boolean isShow) {
		if (mDropShowView != null) {
			mDropShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Stores the given EditText for getSearchText, then plays the fade-in on the search bar. The
	 * 500 ms duration and zero offset set here replace those loaded from the animation resource.
	 */
	public void setSearchBar(final Context context,
			final EditText mSearchEt) {
		this.mSearchEt = mSearchEt;
		Animation animd = AnimationUtils.loadAnimation(context,
				R.anim.fade_in_anim);
		animd.setStartOffset(0);
		animd.setDuration(500);
		animd.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The bar must be visible when the fade starts, or the animation would play on a
				// hidden view.
				mSearchLayout.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Focus and the keyboard wait for the end of the fade, so the keyboard opens only
				// once the bar is fully shown.
				mSearchEt.requestFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mSearchEt, InputMethodManager.SHOW_IMPLICIT);

			}
		});
		mSearchLayout.startAnimation(animd);
	}

	/**
	 * Clears the text at once and plays a 1000 ms fade-out. It acts on the EditText passed in, and
	 * the stored mSearchEt is left unchanged.
	 */
	public void removeSearch(final Context context,
			final EditText mSearchEt) {
		Animation animd = AnimationUtils.loadAnimation(context,
				R.anim.fade_out_anim);
		mSearchEt.setText("");
		animd.setStartOffset(0);
		animd.setDuration(1000);
		animd.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The bar is set GONE and the keyboard hidden as soon as the animation starts,
				// rather than after it ends.
				mSearchLayout.setVisibility(View.GONE);
				Utility.hideSoftKeyboard(mSearchEt);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		mSearchLayout.startAnimation(animd);
	}
	
	
	/**
	 * Returns the EditText last given to setSearchBar, or null if setSearchBar has not been
	 * called.
	 */
	public EditText getSearchText()
	{
		return mSearchEt;
	}

}
