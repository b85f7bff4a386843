/*
 * Shows the user's finance screen: the account and bonus balances read from SessionParam, a titled
 * header, the finance tab and three buttons that open the withdraw, transaction history and
 * deposit amount screens. onCreate binds the views through FinanceViewHolder, which routes taps on
 * those three views back to this activity's onClick. Both onStart and the
 * UpdateAccountBallanceListneronClickListner override call setData, so the shown amounts are
 * re-read from a fresh SessionParam each time. The HTTP response and cancel callbacks do nothing
 * here.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.text.DecimalFormat;

public class FinanceActivity extends BaseFragmentActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {

    private Context context;
    private FinanceViewHolder financeViewHolder;
    private HeaderNavigationLayout mHeaderLayout;
    private HTTPRequest mHttpRequest;
    private TabFragment mtabFragment;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity);
        context = this;
        // The holder looks views up under the container and registers this activity as the click
        // listener, so it must be built after setContentView.
        financeViewHolder = new FinanceViewHolder(findViewById(R.id.container_rl), this);
        setHeader();
        setTabFragment();

    }

    @Override
    protected void onStart() {
        // Amounts are refreshed on every start, so values changed on screens opened from here show
        // up on return.
        setData();
        super.onStart();
    }

    /**
     * Formats balance and bonus for display. Amounts whose integer part has more than four
     * characters are divided by 1000 and get a "k" suffix, e.g. 12345.6 gives "12345", length 5,
     * becomes 12.3456 and shows "$ 12.35k", while 1234.5 stays "$ 1,234.5". The pattern keeps at
     * most two decimals and drops trailing zeros.
     */
    private void setData() {
        DecimalFormat formatter = new DecimalFormat("$ #,###.##");
        SessionParam sessionParam  = new SessionParam(context);
        String postText = "";
        float finalaccountBalance = sessionParam.mBalance;
        float finalaccountBonus = sessionParam.mBonusBalance;
        // A zero balance skips scaling and always shows "$0".
        if (sessionParam.mBalance!=0){
            String accountBal = sessionParam.mBalance+"";
            // Only the digits before the decimal point count toward the four-character threshold.
            if (accountBal.contains(".")){
                accountBal = accountBal.split("\\.")[0];
            }
            if (accountBal.length()>4){
                finalaccountBalance/=1000.0f;
                postText = "k";
            }
            financeViewHolder.mAccountTv.setText( (finalaccountBalance!=0 ? formatter.format(finalaccountBalance):"")+postText );
        }else{
            financeViewHolder.mAccountTv.setText((sessionParam.mBalance!=0 ? formatter.format(sessionParam.mBalance):"$0"));
        }
        // A zero bonus leaves the bonus text view untouched.
        if (sessionParam.mBonusBalance!=0){

            String accountBonus = sessionParam.mBonusBalance+"";
            if (accountBonus.contains(".")){
                accountBonus = accountBonus.split("\\.")[0];
            }
            if (accountBonus.length()>4){
                finalaccountBonus/=1000.0f;
                postText = "k";
            }
            financeViewHolder.mBonusTv.setText( (finalaccountBonus!=0 ? formatter.format(finalaccountBonus):"")+postText );
            // Sets the bonus text to the full formatted bonus without scaling or suffix, replacing
            // the text set on the line above.
            financeViewHolder.mBonusTv.setText((sessionParam.mBonusBalance!=0 ? formatter.format(sessionParam.mBonusBalance):"$0"));
        }
    }

    /**
     * Setting header layout
     */
    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        // Passing 0 for both icon resources gives a header with only the finance title.
        mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.MY_FINANCE, 0);
    }


    private void setTabFragment() {
        // The tab fragment is declared in the layout, so it is looked up by id rather than added
        // here.
        mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
        mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_FINANCE, updateAccountBallanceListner);
    }


    /**
     * Overrides the base activity's hook; it redraws both amounts from the session values.
     */
    @Override
    public  void  UpdateAccountBallanceListneronClickListner(){
        setData();
    }
    /**
     * Builds the intent other screens use to open this activity.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, FinanceActivity.class);
        return intent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finance_witdrw_tv:
                startActivityWithAnim(WithdrawAmntActivity.getIntent(context));
                break;
            case R.id.finance_trans_tv:
                startActivityWithAnim(HistoryTransactionActivity.getIntent(context));
                break;

            case R.id.deposite_btn:
                startActivityWithAnim(AmountSelectionActivity.getIntent(context));
                break;

        }
    }


    /**
     * Class holding view instances
     */
    public class FinanceViewHolder {
        public RelativeLayout mContainerRl;
        public RelativeLayout mContainerHeaderRl;
        public LinearLayout mProfileDetailLl;
        public TextView mFinanceWitdrwTv;
        public TextView mFinanceTransTv;
        public RelativeLayout mHeaderRl;
        public RelativeLayout mProfileHeaderRl;
        public ImageView mProfileImageIv;
        public TextView mDepositeBtn;
        /**
         * Account and bonus text views are written only by setData.
         */
        private TextView mAccountTv;
        private TextView mBonusTv;

        public FinanceViewHolder(View view, View.OnClickListener mOnclickListener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mContainerHeaderRl = (RelativeLayout) view.findViewById(R.id.container_header_rl);
            mProfileDetailLl = (LinearLayout) view.findViewById(R.id.profile_detail_ll);
            mFinanceWitdrwTv = (TextView) view.findViewById(R.id.finance_witdrw_tv);
            mFinanceTransTv = (TextView) view.findViewById(R.id.finance_trans_tv);
            mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mProfileHeaderRl = (RelativeLayout) view.findViewById(R.id.profile_header_rl);
            mProfileImageIv = (ImageView) view.findViewById(R.id.profile_image_iv);
            mDepositeBtn = (TextView) view.findViewById(R.id.deposite_btn);
            mAccountTv = (TextView) view.findViewById(R.id.account_tv);
            mBonusTv = (TextView) view.findViewById(R.id.bonus_tv);
            mDepositeBtn.setOnClickListener(mOnclickListener);
            mFinanceWitdrwTv.setOnClickListener(mOnclickListener);
            mFinanceTransTv.setOnClickListener(mOnclickListener);
        }
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String strResponse) {

    }

    @Override
    public void onCancel(boolean falg) {

    }
}
