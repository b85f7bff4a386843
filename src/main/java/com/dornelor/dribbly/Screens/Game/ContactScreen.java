/*
 * Lets the user pick device contacts to invite by email and returns the chosen addresses as one
 * comma-separated string. onCreate reads a previously chosen list from the STRING_EMAIL extra into
 * emailSet, installs the list adapter, and asks Utility.getNameEmailDetails to load device emails.
 * onComplete receives them, pre-selects those already in emailSet and hands the list to the
 * adapter. The adapter reports each checkbox toggle through setSelectedUser, which keeps
 * mTempContactEmailModels as the current selection. The right header button merges the kept
 * previous emails with the newly selected ones and finishes with RESULT_OK and an EMAIL extra,
 * while the back button finishes with RESULT_CANCELED.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.EmailListAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.listner.DeviceEmailFatchListner;
import com.dornelor.dribbly.listner.SelectedUserIdListner;
import com.dornelor.dribbly.model.ContactEmailModel;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContactScreen extends BaseActivity implements View.OnClickListener,
        HttpConnector.HttpResponseListener, DeviceEmailFatchListner, SelectedUserIdListner {

    private HeaderLayout mHeaderLayout;
    private Context context;
    private ErrorLayout mErrorLayout;
    private String mEmailAdd = "";
    private int mComingFrom;
    private String mGameUniqueId = "";
    protected String mEmailEt = "";
    private String previousEmail;
    private InviteFriendsViewHolder friendsViewHolder;
    private ProgressBar progressBar;
    /**
     * Comma-separated emails from the STRING_EMAIL extra. It is null when the extra is absent,
     * which setPreviousEmailList and the header handler both check.
     */
    private String EMAILIST = "";
    private ArrayList<ContactEmailModel> mContactEmailModels;
    private EmailListAdapter mEmailListAdapter;
    /**
     * Emails from EMAILIST. onComplete uses them to pre-select matching contacts, and the result
     * builder uses them to avoid appending those contacts a second time.
     */
    private Set<String> emailSet = new HashSet<String>();
    /**
     * Current selection: onComplete fills it with the pre-selected contacts, then setSelectedUser
     * grows and shrinks it. Stays null until onComplete runs.
     */
    private ArrayList<ContactEmailModel> mTempContactEmailModels;
    /**
     * Each toggle appends a copy of the contact carrying its status before the toggle, so one
     * contact can appear many times.
     */
    private ArrayList<ContactEmailModel> mTempPosition;
    private boolean revert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_screen);
        friendsViewHolder = new InviteFriendsViewHolder(
                findViewById(R.id.container_rl), this);
        context = this;
        progressBar = (ProgressBar) findViewById(R.id.progresspb);
        // Stays visible until onComplete hides it after the contacts arrive.
        progressBar.setVisibility(View.VISIBLE);
        previousEmail = getIntent().getStringExtra("previousEmail");
        EMAILIST = getIntent().getStringExtra("STRING_EMAIL");
        // Must run before getUserEmail, since onComplete reads emailSet to decide what to
        // pre-select.
        setPreviousEmailList();
        mGameUniqueId = getIntent().getStringExtra("game_unique_id");

        mComingFrom = getIntent().getIntExtra("mComingFrom", 0);

        setHeader();
        // The adapter has to exist before getUserEmail, because onComplete calls setList on it.
        showContact();
        getUserEmail();
    }

    /**
     * Splits on commas with no trimming, so "a@x, b@x" stores " b@x" with its leading space, and
     * that entry will not match a contact email.
     */
    private void setPreviousEmailList() {
        if (EMAILIST != null && EMAILIST.length() > 0) {
            String[] seprateEmails = EMAILIST.split(",");
            if (seprateEmails != null && seprateEmails.length > 0) {
                for (int i = 0; i < seprateEmails.length; i++) {
                    emailSet.add(seprateEmails[i]);
                }
            }
        }
    }

    /**
     * True only for an email that belongs to a loaded device contact and is no longer selected. An
     * email not among the contacts counts as kept. Before onComplete has run, nothing counts as
     * deselected.
     */
    private boolean isDeselectedContact(String email) {
        if (mContactEmailModels == null || mTempContactEmailModels == null) {
            return false;
        }
        for (ContactEmailModel model : mTempContactEmailModels) {
            if (email.equals(model.getmUserEmail())) {
                return false;
            }
        }
        for (ContactEmailModel model : mContactEmailModels) {
            if (email.equals(model.getmUserEmail())) {
                return true;
            }
        }
        return false;
    }

    public void showContact() {

        mTempPosition = new ArrayList<ContactEmailModel>();
        mEmailListAdapter = new EmailListAdapter(context, this);
        friendsViewHolder.mContactLv.setAdapter(mEmailListAdapter);

    }

    private void getUserEmail() {

        // This activity is passed as the DeviceEmailFatchListner, so the loaded list comes back
        // through onComplete.
        Utility.getNameEmailDetails(context, DialogUtil.createProgressDialog(this,0),
                false, this);
    }

    private void setHeader() {
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow,
                R.string.EMAIL_INVITATION, R.drawable.icon_arrow_right);
        mHeaderLayout.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View mView) {
                // Rebuilds the previous list without the entries the user unchecked, keeping their
                // order. Splitting with limit -1 keeps empty trailing entries, which match no
                // contact and so are kept.
                String mNewTemp = "";
                if (EMAILIST != null && EMAILIST.length() > 0) {
                    boolean mFirst = true;
                    for (String mPrev : EMAILIST.split(",", -1)) {
                        if (!isDeselectedContact(mPrev)) {
                            mNewTemp += (mFirst ? "" : ",") + mPrev;
                            mFirst = false;
                        }
                    }
                }
                String mTemp = "";
                // mEmailEt is cleared here, so in the loop below its branches only insert a comma
                // between emails.
                mEmailEt = "";

                // Example: EMAILIST "a@x,b@x", contacts a, b and c; the user unchecks b and checks
                // c. mNewTemp is "a@x" because b is dropped. mTemp skips a, which is already in
                // emailSet, and becomes "c@x". The result is "a@x,c@x".
                if (mTempContactEmailModels != null) {
                    // Collect selected emails that are not already part of the previous list
                    for (int i = 0; i < mTempContactEmailModels.size(); i++) {
                        if (emailSet.contains(mTempContactEmailModels.get(i)
                                .getmUserEmail())) {
                            continue;
                        } else {
                            if (mEmailEt.length() > 0 || mTemp.length() > 0) {
                                if (mTemp.length() > 0) {
                                    mTemp += ","
                                            + (mEmailEt.length() > 0 ? (mEmailEt + ",")
                                                    : "")
                                            + mTempContactEmailModels.get(i)
                                                    .getmUserEmail();
                                } else {
                                    mTemp = mEmailEt
                                            + ","
                                            + mTempContactEmailModels.get(i)
                                                    .getmUserEmail();
                                }
                            } else {
                                mTemp += mTempContactEmailModels.get(i)
                                        .getmUserEmail();
                            }
                        }
                    }
                }


                // Previous emails go first, then the new ones, joined by a comma only when both
                // are non-empty.
                if (mNewTemp.length() > 0) {
                    mTemp = mNewTemp + (mTemp.length() > 0 ? ("," + mTemp) : "");
                }
                Utility.showLog(mTemp);
                Intent intent = new Intent();
                intent.putExtra("EMAIL", mTemp);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Trims, drops one trailing comma, then checks each comma-separated part with ValidationUtil.
     * Only when every part passes is the cleaned string kept in mEmailAdd. Input of zero or one
     * character returns false.
     */
    protected boolean isEmailareValid(String emailList) {
        emailList = emailList.toString().trim();
        if (emailList.length() > 1) {
            if (emailList.substring(emailList.length() - 1).equalsIgnoreCase(
                    ","))
                emailList = emailList.substring(0, emailList.length() - 1);
            String[] seprateEmails = emailList.split(",");
            for (String mEmail : seprateEmails) {
                if (!(ValidationUtil.isValidEmail(mEmail))) {
                    return false;
                }
            }
            mEmailAdd = emailList;
            return true;
        } else
            return false;
    }

    /**
     * Builds a bare explicit intent; the caller must add the extras that onCreate reads, such as
     * STRING_EMAIL and game_unique_id.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ContactScreen.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
    }

    @Override
    public void onCancel(boolean canceled) {
    }

    public class InviteFriendsViewHolder {
        public RelativeLayout mContainerRl;
        private ListView mContactLv;

        public InviteFriendsViewHolder(View view, View.OnClickListener onClickListener) {

            mContainerRl = (RelativeLayout) view
                    .findViewById(R.id.container_rl);
            mContactLv = (ListView) view.findViewById(R.id.user_lv);
        }

    }

    @Override
    public void setSelectedUser(int mPosition, boolean selected, boolean mOldStatus) {
        if (selected) {
            mTempContactEmailModels.add(mContactEmailModels.get(mPosition));
        } else {
            mTempContactEmailModels.remove(mContactEmailModels.get(mPosition));
        }
        // The copy gets an empty third constructor argument and the pre-toggle status mOldStatus.
        ContactEmailModel mNewTemp = new ContactEmailModel(mContactEmailModels.get(mPosition).getmUserName(), mContactEmailModels.get(mPosition).getmUserEmail(), "");
        mNewTemp.setmUserSelected(mOldStatus);
        mTempPosition.add(mNewTemp);
    }

    @Override
    public void onComplete(ArrayList<ContactEmailModel> mContactEmailModelss) {
        // The adapter receives this same list, so setting the selected flag on its items below is
        // what shows them checked.
        mContactEmailModels = mContactEmailModelss;
        mTempContactEmailModels = new ArrayList<ContactEmailModel>();
        if (emailSet != null && emailSet.size() > 0) {
            for (int i = 0; i < mContactEmailModels.size(); i++) {
                if (emailSet.contains(mContactEmailModels.get(i).getmUserEmail())) {
                    mTempContactEmailModels.add(mContactEmailModels.get(i));
                    mContactEmailModels.get(i).setmUserSelected(true);
                }
            }
        }
        // The view updates are posted with runOnUiThread so they run on the main thread, whichever
        // thread delivers the result.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                mEmailListAdapter.setList(mContactEmailModels);
            }
        });
    }

}
