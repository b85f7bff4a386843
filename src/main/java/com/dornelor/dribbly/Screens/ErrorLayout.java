/*
 * Shows a message in a view's error TextView for a fixed time with slide animations. Each call
 * slides the text down and posts a delayed task that slides it back up. An atomic flag stops a
 * second message from starting while one is showing.
 */
package com.dornelor.dribbly.Screens;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dribbly.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows a temporary, animated error message in a view's error text.
 *
 */
public class ErrorLayout {

    /**
     * Delays in milliseconds, passed to postDelayed: short is 2.5 s, long is 5.5 s.
     */
    public static final long LENGTH_SHORT = 2500;
    public static final long LENGTH_LONG = 5500;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, so this object must
     * be built on the UI thread.
     */
    private final Handler handler = new Handler();

    // Views
    public TextView mErrorTv;

    private Animation mMoveUpAnim;
    private Animation mMoveDownAnim;
    /**
     * True from the start of a message until its delayed slide-up runs.
     */
    private AtomicBoolean mErrorShown;

    public ErrorLayout(View v) {
        mErrorTv = (TextView) v.findViewById(R.id.error_tv);
        mErrorTv.setVisibility(View.GONE);
        mMoveUpAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.move_up);
        mMoveDownAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.move_down);
        mErrorShown = new AtomicBoolean(false);
    }

    public void showError(String errorMessage, boolean isSmall) {
        // Stops any running animation first, so the new state does not start in the middle of an
        // old animation.
        mErrorTv.clearAnimation();
        // An empty or null message hides the view at once. It does not cancel a pending slide-up
        // or reset the flag.
        if(TextUtils.isEmpty(errorMessage)) {
            mErrorTv.setVisibility(View.GONE);
        } else if (!mErrorShown.get()) {
            mErrorShown.set(true);
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(errorMessage);
            mErrorTv.startAnimation(mMoveDownAnim);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mErrorTv.startAnimation(mMoveUpAnim);
                    // The flag is cleared only here, so the next message can start once the
                    // slide-up has begun.
                    mErrorShown.set(false);
                }
            }, isSmall ? LENGTH_SHORT : LENGTH_LONG);
        }
    }
}
