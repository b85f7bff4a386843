/*
 * Collects bank details and an amount, sends a withdrawal request, and shows the server's answer.
 * onCreate builds the header (error bar, balance, back arrow) and then the view holder, which
 * wires the withdraw text to onClick. A tap runs isAllFieldValid, which fills the four shared
 * string fields; only when all pass does HitRequestForWithdraw turn them into JSON and post them
 * asynchronously behind a progress dialog. onResponse parses the reply: success stores the
 * returned balance, redraws the header and shows a dialog whose OK closes the screen; failure
 * shows the message and keeps the form.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.AppConstant;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

/**
 * Asks the server to pay an amount of the balance out to a bank account (CLABE number, bank
 * name, holder's full name).
 */
public class WithdrawAmntActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {

    /**
     * Holds this activity for the dialogs and SessionParam created inside onResponse and its
     * anonymous listeners.
     */
    private Context context;
    private HeaderNavigationLayout mHeaderLayout;
    private ErrorLayout mErrorLayout;
    private WithdrawAmntViewHolder withdrawViewHolder;
    /**
     * Written only by isAllFieldValid and read by HitRequestForWithdraw, so the request must
     * follow a passing validation.
     */
    private String mClabeNum, mBankName, mFullName, mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_amnt_activity);
        context = this;
        // Runs after setContentView, since the error bar, balance view and header are all looked
        // up in this layout.
        setHeader();
        withdrawViewHolder = new WithdrawAmntViewHolder(findViewById(R.id.container_rl), this);
    }

    private void setHeader() {
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        setAccountBalance();
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.WITHDRAW, 0);
        // The header's back arrow closes the screen plainly, without the fade of
        // finishActivityWithAnim.
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /**
     * Carries no extras; the screen starts with empty fields.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, WithdrawAmntActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_tv:
                // A failed check has already shown its message, so nothing is sent.
                if (isAllFieldValid()) {
                    HitRequestForWithdraw();
                }
                break;
        }
    }

    private void HitRequestForWithdraw() {
        HTTPRequest httpRequest = new HTTPRequest();
        // The amount is sent as the trimmed text the user typed; it is not parsed or formatted
        // here.
        String Json = httpRequest.getWithdrawalJson(mClabeNum, mBankName, mFullName, mAmount);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // The request code passed here is the one onResponse switches on to recognise this reply.
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_withdraw", HTTPRequest.REQ_CODE_GET_WITHDRAW, "post", false, Json, null, 1, true);
    }

    /**
     * Reads the trimmed fields and shows the first one that fails.
     */
    private boolean isAllFieldValid() {
        // Every field is trimmed before checking and sending, so " 500 " is stored and sent as
        // "500".
        mClabeNum = withdrawViewHolder.mClabeNumEt.getText().toString().trim();
        mBankName = withdrawViewHolder.mBankNameEt.getText().toString().trim();
        mFullName = withdrawViewHolder.mFullnameEt.getText().toString().trim();
        mAmount = withdrawViewHolder.mAmountEt.getText().toString().trim();
        // Checked in order CLABE, bank, name, amount; only the first failing field's message is
        // shown.
        if (!ValidationUtil.isValidString(mClabeNum)) {
            mErrorLayout.showError(getResources().getString(R.string.withdraw_validation_clabe), true);
        } else if (!ValidationUtil.isValidString(mBankName)) {
            mErrorLayout.showError(getResources().getString(R.string.withdraw_validation_bank), true);
        } else if (!ValidationUtil.isValidString(mFullName)) {
            mErrorLayout.showError(getResources().getString(R.string.withdraw_validation_name), true);
        } else if (!ValidationUtil.isValidString(mAmount)) {
            mErrorLayout.showError(getResources().getString(R.string.amount_validation_d), true);
        } else {
            return true;
        }
        // Reached by each failing branch; the else branch returns true before this.
        return false;
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case HTTPRequest.REQ_CODE_GET_WITHDRAW:
                BaseParser baseParser = new BaseParser();
                if (baseParser.parse(json)) {
                    // The reply's current_balance becomes the stored balance shown in the headers.
                    SessionParam sessionParam = new SessionParam(context);
                    // optDouble falls back to the balance already stored when current_balance is
                    // absent or not a number; a reply of 120.5 stores 120.5f.
                    sessionParam.setmBalance((float) baseParser.getDataObject().optDouble("current_balance", sessionParam.mBalance));
                    // Called after the new balance is stored so the header is rebuilt with it.
                    setAccountBalance();
                    // The text is the server message, a line break, then the current-balance label
                    // and the amount formatted by Utility.getFormatAmount.
                    DialogUtil.showOkDialog(context, baseParser.getMessage() + "\n" + getResources().getString(R.string.current_balance) + " " + Utility.getFormatAmount(sessionParam.mBalance), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is read from the button's tag, which the OK button must
                            // carry for this cast to work.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            // The screen closes only after a successful withdrawal, once the user
                            // confirms the dialog.
                            finish();
                        }
                    });
                } else {
                    // A failed reply only dismisses the dialog, leaving the entered fields for
                    // another try.
                    DialogUtil.showOkDialog(context, baseParser.getMessage(), new View.OnClickListener() {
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

    @Override
    public void onCancel(boolean canceled) {

    }

    public class WithdrawAmntViewHolder {
        public EditText mClabeNumEt, mBankNameEt, mFullnameEt, mAmountEt;
        public TextView mWithdrawTv;

        public WithdrawAmntViewHolder(View view, View.OnClickListener listener) {
            // The CLABE field's layout id is cable_num_et.
            mClabeNumEt = (EditText) view.findViewById(R.id.cable_num_et);
            mBankNameEt = (EditText) view.findViewById(R.id.bank_name_et);
            mFullnameEt = (EditText) view.findViewById(R.id.fullname_et);
            mAmountEt = (EditText) view.findViewById(R.id.withdraw_amount_et);
            mWithdrawTv = (TextView) view.findViewById(R.id.withdraw_tv);
            // Only the withdraw text gets a listener; the input fields need none.
            mWithdrawTv.setOnClickListener(listener);
        }
    }
}
