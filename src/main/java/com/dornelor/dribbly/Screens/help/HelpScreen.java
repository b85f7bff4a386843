/*
 * Builds the information tab. onCreate activates the tab on the TabFragment that the layout holds,
 * binds the entry views to this activity's onClick, and sets a header without a back action. Three
 * entries hand fixed web addresses to an outside app, and two start in-app screens with the extra
 * "mComingFrom" set to 2. Each click is also passed on to the base class afterwards.
 */
package com.dornelor.dribbly.Screens.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.Screens.WebViewScreen;

/**
 * Information tab screen. It opens the about, rules and terms pages in a browser and opens the
 * contact form and the in-app legal page.
 */
public class HelpScreen extends BaseFragmentActivity implements View.OnClickListener {

    private Context context;
    private HelpViewHolder helpViewHolder;
    private HeaderNavigationLayout mHeaderLayout;
    private int headerString = 0;
    private String webUrl;
    private TabFragment mtabFragment;
    private int mComingFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        context = this;
        setTabFragment();
        // Built after setContentView, because the holder looks its views up in the inflated
        // layout.
        helpViewHolder = new HelpViewHolder(findViewById(R.id.container_rl), this);
        setHeader();
    }

    /**
     * Binds five of the seven declared views; mFaqsTv and mSupportTv are never looked up and stay
     * null.
     */
    public class HelpViewHolder {

        public TextView mFaqsTv;
        public TextView mLegalTv;
        public TextView mSupportTv;
        public TextView mAboutusTv;
        public TextView mContactUsTv;
        public TextView mRulesTv;
        public TextView mTermconditionTv;

        public HelpViewHolder(View view, View.OnClickListener listener) {
            mAboutusTv = (TextView) view.findViewById(R.id.aboutus_tv);
            mContactUsTv = (TextView) view.findViewById(R.id.contact_us_tv);
            mRulesTv = (TextView) view.findViewById(R.id.rules_tv);
            mTermconditionTv = (TextView) view.findViewById(R.id.termcondition_tv);
            mLegalTv = (TextView) view.findViewById(R.id.legal_tv);
            mLegalTv.setOnClickListener(listener);
            mAboutusTv.setOnClickListener(listener);
            mContactUsTv.setOnClickListener(listener);
            mRulesTv.setOnClickListener(listener);
            mTermconditionTv.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutus_tv:
                OpenURLonBrowser("http://blog.empresa.example/sobre/");
                break;
            case R.id.termcondition_tv:
                OpenURLonBrowser("https://empresa.example/terms");
                break;

            case R.id.contact_us_tv:
                // Tags the contact screen with "mComingFrom" = 2, the same value the legal entry
                // sends.
                startActivityWithAnim(ContactUsActivity.getIntent(context).putExtra("mComingFrom", 2));
                break;

            case R.id.rules_tv:
                OpenURLonBrowser("https://empresa.example/regras");
                break;
            case R.id.legal_tv:
                startActivityWithAnim(WebViewScreen.getIntent(context).putExtra("mComingFrom", 2));
                break;
        }
        // Runs for every click, whether or not a case above matched.
        super.onClick(v);

    }

    /**
     * Leaves the choice of app to the system's resolution of ACTION_VIEW for the parsed address.
     */
    private void OpenURLonBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    private void setTabFragment() {
        // Assumes the layout declares the tabfragment; activateTab is called on the result
        // directly.
        mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
        mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_INFORMATION, updateAccountBallanceListner);
    }

    @Override
    public void UpdateAccountBallanceListneronClickListner() {

    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HelpScreen.class);
        return intent;
    }

    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.INFORMATION, 0);
    }
}
