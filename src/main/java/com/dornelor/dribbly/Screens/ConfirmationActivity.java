/*
 * Returns one chosen option to the activity that started this screen. onCreate reads the ASK_FOR
 * extra once per group and makes either the photo group or the history group visible; the view
 * holder registers this activity as the click listener of all six buttons. onClick maps the tapped
 * button's id to a result string, and sendResult sets it and finishes, so exactly one answer
 * leaves per tap.
 */
package com.dornelor.dribbly.Screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dribbly.R;
import com.dornelor.dribbly.Base.BaseActivity;

/**
 * Chooser started for a result. The "ASK_FOR" extra picks the options: "TAKE_PHOTO" answers
 * "CAMERA" or "GALLERY", "TAKE_HISTORY" answers "DEPOSIT", "WITHDRAW" or "take_all_btn", in the
 * "result" extra with RESULT_OK. Cancel and Back answer RESULT_CANCELED.
 */
public class ConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept for the views looked up in onCreate; onClick works from the view id and does not read
     * it.
     */
    private ConfirmationViewHolder confirmationViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_activity);
        confirmationViewHolder = new ConfirmationViewHolder(findViewById(R.id.container_ll), this);
        // The constant is compared first, so a missing extra (null) matches neither branch and
        // neither group is made visible by this code.
        if ("TAKE_PHOTO".equals(getIntent().getStringExtra("ASK_FOR"))) {
            confirmationViewHolder.mPhotoLl.setVisibility(View.VISIBLE);
        } else if ("TAKE_HISTORY".equals(getIntent().getStringExtra("ASK_FOR"))) {
            confirmationViewHolder.mHistoryLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds no ASK_FOR extra, so the caller has to put one on the returned intent before starting
     * it for a result.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ConfirmationActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn:
                sendResult("CAMERA");
                break;
            case R.id.gallery_btn:
                sendResult("GALLERY");
                break;
            case R.id.deposit_btn:
                sendResult("DEPOSIT");
                break;
            case R.id.withdraw_btn:
                sendResult("WITHDRAW");
                break;
            // This answer is the button's id name, unlike the upper-case words of the others; the
            // caller must compare with this exact text.
            case R.id.take_all_btn:
                sendResult("take_all_btn");
                break;
            // Cancel sends no data intent, so the caller gets no "result" extra.
            case R.id.cancel_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * The result is set before finish so it is delivered with this screen's close.
     */
    private void sendResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    /**
     * Built once in onCreate; the ids it looks up must exist in confirmation_activity or the casts
     * and listener calls fail.
     */
    public class ConfirmationViewHolder {
        public LinearLayout mPhotoLl, mHistoryLl;
        public Button mCameraBtn, mGalleryBtn, mDepositBtn, mWithdrawBtn, mTakeAllBtn, mCancelBtn;

        public ConfirmationViewHolder(View view, View.OnClickListener onClickListener) {
            mPhotoLl = (LinearLayout) view.findViewById(R.id.photo_ll);
            mHistoryLl = (LinearLayout) view.findViewById(R.id.history_ll);
            mCameraBtn = (Button) view.findViewById(R.id.camera_btn);
            mGalleryBtn = (Button) view.findViewById(R.id.gallery_btn);
            mDepositBtn = (Button) view.findViewById(R.id.deposit_btn);
            mWithdrawBtn = (Button) view.findViewById(R.id.withdraw_btn);
            mTakeAllBtn = (Button) view.findViewById(R.id.take_all_btn);
            mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            mCameraBtn.setOnClickListener(onClickListener);
            mGalleryBtn.setOnClickListener(onClickListener);
            mDepositBtn.setOnClickListener(onClickListener);
            mWithdrawBtn.setOnClickListener(onClickListener);
            mTakeAllBtn.setOnClickListener(onClickListener);
            mCancelBtn.setOnClickListener(onClickListener);
        }
    }
}
