/*
 * Collects an email address, checks it and posts a forgot-password request, then returns to the
 * login screen when the server replies with code 200. The header's left icon closes the screen.
 * Its right icon runs validation, which stores the trimmed email in mEmail, before
 * recoverLoginRequest builds the JSON body from that field, so validation has to run first. A text
 * watcher attached by the view holder swaps the email icon as the field fills or empties. The
 * server reply comes back through onResponse, matched by request code 3.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dribbly.R;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

public class ResetPasswordActivity extends BaseActivity implements
        android.view.View.OnClickListener, HttpConnector.HttpResponseListener {

    private HeaderLayout mHeaderLayout;
    private ErrorLayout mErrorLayout;
    private Context mContext;

    private String mEmail;
    private HTTPRequest mHttpRequest;
    private ResetPasswordActivityViewHolder resetViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        mContext = this;
        // The holder attaches textChangeListner, an instance field already set up when the
        // activity object was built, and sends clicks on the container and the email field to this
        // activity's onClick.
        resetViewHolder = new ResetPasswordActivityViewHolder(findViewById(R.id.container_ll), this);
        mHttpRequest = new HTTPRequest();

        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        mErrorLayout = new ErrorLayout(findViewById(R.id.error_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.icon_back, R.string.FORGET_PASSWORD_TITLE, R.drawable.icon_arrow_right);

        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRecoverValid stores mEmail as a side effect, so recoverLoginRequest only ever
                // sends an address that just passed the email check.
                if (isRecoverValid()) {
                    recoverLoginRequest();
                }
            }
        });

    }

    protected void recoverLoginRequest() {

        // Reads mEmail as set by the last isRecoverValid call, so calling this method directly
        // skips the email check.
        String data = mHttpRequest.getRecoverLoginJSON(mEmail);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // The request code 3 given here is the value onResponse switches on, so changing one
        // without the other leaves the reply unhandled.
        httpConnector.executeAsync("login/forgot_password/", 3, "post", false, data, null, 1, true);

    }

    private TextWatcher textChangeListner = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any character, even a space, switches to the hover icon, and clearing the field
            // restores the plain one.
            if (s.length() > 0) {
                resetViewHolder.mImageEmail.setImageResource(R.drawable.profile_msg_icon_hover);
            } else {
                resetViewHolder.mImageEmail.setImageResource(R.drawable.profile_msg_icon);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    public static Intent getIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    protected boolean isRecoverValid() {
        boolean flag = true;
        // The trimmed text is both what gets checked and what is later sent, so leading or
        // trailing spaces never reach the request.
        mEmail = resetViewHolder.mEmailResetEt.getText().toString().trim();
        if (!ValidationUtil.isValidEmail(mEmail)) {
            // On failure the error layout shows the message and no request is made.
            mErrorLayout.showError(getResources().getString(R.string.Please_enter_valid_email_address), true);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onResponse(int requestCode, int responseCode, String data) {
        switch (requestCode) {

            case 3:
                BaseParser baseParser = new BaseParser();
                baseParser.parse(data);
                Toast.makeText(mContext, baseParser.getMessage(), Toast.LENGTH_SHORT).show();
                // The code is compared as a string, ignoring case. Any other value only shows the
                // toast and keeps this screen open, so the user can correct the address and try
                // again.
                if (baseParser.getResponseCode().equalsIgnoreCase("200")) {
                    // These flags clear the current task, so the login screen becomes its root and
                    // Back cannot return to this screen.
                    startActivityWithAnim(LoginActivity.getIntent(mContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
                break;

        }
    }

    @Override
    public void onCancel(boolean isCancelled) {

    }

    public class ResetPasswordActivityViewHolder {
        public LinearLayout mEmailLl, mContainerLl;
        public TextView mEmailHeaderTv;
        public EditText mEmailResetEt;
        public ImageView mImageEmail;

        /**
         * Clicks on the container and the email field go to the listener passed in, and the email
         * field also gets the icon-swapping text watcher.
         */
        public ResetPasswordActivityViewHolder(View mContainerView, View.OnClickListener onClickListener) {
            mContainerLl = (LinearLayout) mContainerView.findViewById(R.id.container_ll);
            mEmailResetEt = (EditText) mContainerView.findViewById(R.id.gameName_et);
            mImageEmail = (ImageView) mContainerView.findViewById(R.id.email_iv);
            mContainerLl.setOnClickListener(onClickListener);
            mEmailResetEt.setOnClickListener(onClickListener);
            mEmailResetEt.addTextChangedListener(textChangeListner);
        }

    }

}
