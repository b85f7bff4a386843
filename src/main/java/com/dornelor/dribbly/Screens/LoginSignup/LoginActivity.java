/*
 * Logs a user in or sends them straight on. onCreate first checks for a stored session and, when
 * one exists and no LOGOUT extra is present, opens the lobby and finishes before any layout is
 * built. Otherwise the form is shown; the login button runs isLoginValid, which stores the trimmed
 * e-mail and password, and only then loginRequest posts them. onResponse gives the reply to
 * LoginParser and either opens the lobby or shows the parser's message.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.MD5Util;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.LoginParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

/**
 * Log-in screen with e-mail and password, and links to sign-up and password reset. A stored
 * session opens the lobby directly, unless the screen was started by a logout (extra "LOGOUT").
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {

    private ErrorLayout mErrorLayout;
    private Context mContext;

    /**
     * Set by isLoginValid and read by loginRequest, so validation has to run before each request.
     */
    private String mEmail, mPassword;
    /**
     * One request builder per screen, reused for every log-in attempt.
     */
    private HTTPRequest mHttpRequest;
    private LoginViewHolder loginViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Any LOGOUT value, even an empty string, forces the form; an empty or null session key
        // also shows it.
        if (getIntent().getStringExtra("LOGOUT") == null && checkNullNLength(new SessionParam(mContext).loginSessionKey)) {
            // Opened without the fade, before any layout is drawn.
            startActivity(LobbyActivity.getIntent(mContext));
            finish();
            // Returning here skips the layout, holder and error bar, so none of them exist on this
            // path.
            return;
        }
        setContentView(R.layout.login_activity);
        loginViewHolder = new LoginViewHolder(findViewById(R.id.container_rl), this);
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        mHttpRequest = new HTTPRequest();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The password is sent MD5-hashed, as sign-up sends it; no social account and no device id.
     */
    protected void loginRequest() {
        String data = mHttpRequest.getSignInJSON(mEmail, MD5Util.md5(mPassword), "", "", "", "", "");
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // The request code is matched in onResponse to route this reply.
        httpConnector.executeAsync("login/login", HTTPRequest.REQ_CODE_LOGIN, "post", false, data, null, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                if (isLoginValid()) {
                    loginRequest();
                }
                break;
            // Sign-up and password reset open above this screen without finishing it, so Back
            // returns to the form.
            case R.id.signup_tv:
                startActivityWithAnim(SignUpActivity.getIntent(mContext));
                break;
            case R.id.forgot_password_tv:
                startActivityWithAnim(ResetPasswordActivity.getIntent(mContext));
                break;
        }
    }

    /**
     * Stores the trimmed e-mail and password, and shows the first error.
     */
    protected boolean isLoginValid() {
        mEmail = loginViewHolder.mEmailEt.getText().toString().trim();
        // The password is trimmed before hashing, so " abc1 " is hashed as "abc1".
        mPassword = loginViewHolder.mPasswordEt.getText().toString().trim();
        // E-mail is checked first; only one error shows at a time.
        if (!ValidationUtil.isValidEmail(mEmail)) {
            mErrorLayout.showError(getResources().getString(R.string.Please_enter_valid_email_address), true);
            return false;
        } else if (!ValidationUtil.isValidPassword(mPassword)) {
            mErrorLayout.showError(getResources().getString(R.string.login_validation_password), true);
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(int requestCode, int responseCode, String data) {
        switch (requestCode) {
            case HTTPRequest.REQ_CODE_LOGIN:
                // The parser stores the session and profile only for a "200" reply.
                LoginParser loginParser = new LoginParser();
                if (loginParser.parse(data, mContext)) {
                    // The log-in screen finishes after opening the lobby, so Back from the lobby
                    // does not return here.
                    startActivityWithAnim(LobbyActivity.getIntent(mContext));
                    finish();
                } else {
                    // On failure the form stays with its entered values, and the dialog only
                    // closes itself.
                    DialogUtil.showOkDialog(mContext, loginParser.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Left empty: cancelling the progress dialog changes nothing on this screen.
     */
    @Override
    public void onCancel(boolean isCancelled) {

    }

    /**
     * Only the button and the two links get click listeners; the text fields need none.
     */
    public class LoginViewHolder {
        public EditText mEmailEt, mPasswordEt;
        public Button mLoginBtn;
        public TextView mSignupTv, mForgotPasswordTv;

        public LoginViewHolder(View view, View.OnClickListener onClickListener) {
            mEmailEt = (EditText) view.findViewById(R.id.email_et);
            mPasswordEt = (EditText) view.findViewById(R.id.password_et);
            mLoginBtn = (Button) view.findViewById(R.id.login_btn);
            mSignupTv = (TextView) view.findViewById(R.id.signup_tv);
            mForgotPasswordTv = (TextView) view.findViewById(R.id.forgot_password_tv);
            mLoginBtn.setOnClickListener(onClickListener);
            mSignupTv.setOnClickListener(onClickListener);
            mForgotPasswordTv.setOnClickListener(onClickListener);
        }
    }
}
