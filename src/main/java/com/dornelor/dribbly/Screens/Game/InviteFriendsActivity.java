/*
 * Lets the user invite people to a game by email, typing addresses into a comma-separated field or
 * ticking device contacts fetched in the background. onCreate starts the fetch, and onComplete
 * stores the contacts and fresh selection sets on the handler. If showContact ran before the list
 * arrived (ADAPTERSET false), onComplete calls setContactList. While the list is open,
 * setSelectedUser records ticks in the add and remove sets; the header tick applies them to the
 * chosen set and writes it back to the field, and Back discards them. In form mode the tick
 * validates and posts the invite; on success it sends an analytics event and goes to the lobby or
 * the games screen.
 */
package com.dornelor.dribbly.Screens.Game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dribbly.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.EmailListAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderLeftTextLayout;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.SharedPref;
import com.dornelor.dribbly.listner.DeviceEmailFatchListner;
import com.dornelor.dribbly.listner.SelectedUserIdListner;
import com.dornelor.dribbly.model.ContactEmailModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, DeviceEmailFatchListner, SelectedUserIdListner {


    /**
     * Result of isEmailareValid: set true before checking the entries and cleared by any entry
     * that fails.
     */
    private boolean revert;

    private Context context;

    private Dialog dialog;

    /**
     * Comma-separated addresses with one trailing comma removed, stored by isEmailareValid and
     * sent by InviteFriends.
     */
    private String mEmailAdd = "";

    /**
     * Read from the "game_unique_id" intent extra; sent with the invite and added to the analytics
     * event.
     */
    private String mGameUniqueId = "";

    private EmailListAdapter mEmailListAdapter;

    /**
     * Device contacts delivered by onComplete; null until the fetch finishes. Positions passed to
     * setSelectedUser index into this list.
     */
    private ArrayList<ContactEmailModel> mContactEmailModels;

    /**
     * Addresses currently chosen for the field: ticked contacts plus typed-only addresses, which
     * are held as models with empty name and extra fields.
     */
    private Set<ContactEmailModel> mTempContactEmailModels;

    /**
     * Contacts ticked since the list was last opened. setSelectedUser moves a contact between this
     * set and the remove set, so one contact is never in both.
     */
    private Set<ContactEmailModel> mAddContactEmailModels;

    private Set<ContactEmailModel> mRemoveContactEmailModels;

    /**
     * Copies of each toggled contact with its state before the toggle, appended by
     * setSelectedUser. It is re-created each time the list opens, and must exist before the first
     * toggle.
     */
    private ArrayList<ContactEmailModel> mTempPosition;

    /**
     * Built during field initialisation, so its posts run on the thread that constructed the
     * activity; onComplete and both list-showing methods go through it.
     */
    private Handler mGetEmailHandler = new Handler();

    /**
     * Field text captured when the list opens; cleared when the tick applies the selection.
     */
    protected String mEmailEt = "";

    private int[] mPositionArray;

    /**
     * Set false by showContact or setContactList when no contacts could be shown, which makes the
     * next onComplete call setContactList.
     */
    protected boolean ADAPTERSET = true;

    /**
     * Exit target: 1019 goes to LobbyActivity, any other value (default 0) to MyGamesActivity
     * brought to front.
     */
    private int mComingFrom;
    private ErrorLayout mErrorLayout;
    private HeaderLeftTextLayout mHeaderLayout;
    private InviteFriendsViewHolder friendsViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friends_activity);
        friendsViewHolder = new InviteFriendsViewHolder(findViewById(R.id.container_rl), this);
        context = this;
        // Non-cancelable progress dialog; it is dismissed when a non-empty contact list is shown.
        dialog = DialogUtil.createProgressDialog(context,
                0);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mGameUniqueId = getIntent().getStringExtra("game_unique_id");
        mComingFrom = getIntent().getIntExtra("mComingFrom", 0);
        // Starts in form mode: Skip on the left, send tick on the right.
        setHeader(false);
        mEmailListAdapter = new EmailListAdapter(context, this);
        friendsViewHolder.mContactLv.setAdapter(mEmailListAdapter);
        // The result arrives in onComplete, and the progress bar stays visible until a list is
        // shown.
        getUserEmail();
    }

    private void getUserEmail() {
        friendsViewHolder.progressBar.setVisibility(View.VISIBLE);
        // Passes this activity as the listener, so the fetched list comes back through onComplete.
        Utility.getNameEmailDetails(context, DialogUtil.createProgressDialog(this, 0), false, this);
    }

    public void showContact(View v) {
        // The button is re-enabled once the list is shown or the contacts are known to be empty.
        friendsViewHolder.mShowContactIv.setEnabled(false);
        // Three outcomes: with contacts, the field and the chosen set are reconciled and the list
        // opens. With an empty list only the button is re-enabled. With no list yet, the list view
        // is shown with the progress bar still running, and ADAPTERSET false lets onComplete
        // finish the job.
        mGetEmailHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (mContactEmailModels != null && mContactEmailModels.size() > 0) {
                    ADAPTERSET = true;

                    // Order matters: first drop chosen contacts deleted from the field, then add
                    // typed addresses. For example, chosen {a, b} with field "a,c" becomes {a} (b
                    // unticked), then {a, c}.
                    retainTypedEmails(friendsViewHolder.mEmailAddressesEt.getText().toString().trim());
                    CreateFinalSet(friendsViewHolder.mEmailAddressesEt.getText().toString().trim(), mTempContactEmailModels);

                    Utility.hideSoftKeyboard(friendsViewHolder.mEmailAddressesEt);
                    mTempPosition = new ArrayList<ContactEmailModel>();
                    // Pending ticks are cleared so that Back or tick only act on changes made
                    // during this visit to the list.
                    mAddContactEmailModels.clear();
                    mRemoveContactEmailModels.clear();
                    friendsViewHolder.mScrollView.setVisibility(View.INVISIBLE);
                    friendsViewHolder.mContactLv.setVisibility(View.VISIBLE);
                    Log.d("COntact ;list", "" + (mContactEmailModels != null ? mContactEmailModels.size() + " Size " : " Empty "));
                    mEmailListAdapter.setList(mContactEmailModels);
                    // The header is rebuilt in list mode, so Back and tick now act on the
                    // selection instead of leaving or sending.
                    setHeader(true);
                    mEmailEt = friendsViewHolder.mEmailAddressesEt.getText().toString().trim();
                    friendsViewHolder.progressBar.setVisibility(View.GONE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            friendsViewHolder.mShowContactIv.setEnabled(true);
                        }
                    });
                } else if (mContactEmailModels != null) {
                    friendsViewHolder.mShowContactIv.setEnabled(true);
                } else {
                    friendsViewHolder.mScrollView.setVisibility(View.INVISIBLE);
                    friendsViewHolder.mContactLv.setVisibility(View.VISIBLE);
                    ADAPTERSET = false;
                }
            }
        }, 300);
    }

    /**
     * Same as the filled branch of showContact, but called from onComplete. If it is still empty,
     * the form is shown again.
     */
    protected void setContactList() {
        // Runs the filled branch of showContact without retainTypedEmails, so it only adds typed
        // addresses. The add and remove sets were just re-created by onComplete.
        mGetEmailHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (mContactEmailModels != null && mContactEmailModels.size() > 0) {
                    ADAPTERSET = true;
                    CreateFinalSet(friendsViewHolder.mEmailAddressesEt.getText().toString().trim(), mTempContactEmailModels);
                    Utility.hideSoftKeyboard(friendsViewHolder.mEmailAddressesEt);
                    mTempPosition = new ArrayList<ContactEmailModel>();
                    friendsViewHolder.mScrollView.setVisibility(View.INVISIBLE);
                    friendsViewHolder.mContactLv.setVisibility(View.VISIBLE);
                    Log.d("COntact ;list", "" + (mContactEmailModels != null ? mContactEmailModels.size() + " Size " : " Empty "));
                    mEmailListAdapter.setList(mContactEmailModels);
                    setHeader(true);
                    mEmailEt = friendsViewHolder.mEmailAddressesEt.getText().toString().trim();
                    friendsViewHolder.progressBar.setVisibility(View.GONE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            friendsViewHolder.mShowContactIv.setEnabled(true);
                        }
                    });
                } else {
                    // Still no contacts: the form returns and the contacts button is usable again.
                    friendsViewHolder.mScrollView.setVisibility(View.VISIBLE);
                    friendsViewHolder.mContactLv.setVisibility(View.GONE);
                    friendsViewHolder.progressBar.setVisibility(View.GONE);
                    friendsViewHolder.mShowContactIv.setEnabled(true);
                    ADAPTERSET = false;
                }
            }
        }, 300);
    }

    /**
     * Each call builds new error and header layouts, and both listeners capture isContactShowing.
     * The header must therefore be set again whenever the view switches between form and list.
     */
    private void setHeader(final boolean isContactShowing) {
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        mHeaderLayout = new HeaderLeftTextLayout(findViewById(R.id.header_rl));
        if (isContactShowing) {
            mHeaderLayout.setHeaderWithLefttHasIcon(R.drawable.back_arrow, R.string.EMAIL_INVITATION, R.drawable.icon_tick);
        } else {
            mHeaderLayout.setHeaderWithRightHasIcon(R.string.skip, R.string.EMAIL_INVITATION, R.drawable.icon_tick);
        }
        mHeaderLayout.setListener(new OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Back from the list returns to the form without
                                          // applying the pending add and remove sets; their ticks
                                          // are undone.
                                          if (isContactShowing) {
                                              // Each pending contact's tick is reset to whether it
                                              // is in the chosen set, so ticks made during this
                                              // visit are undone.
                                              for (ContactEmailModel emailModel : mAddContactEmailModels) {
                                                  emailModel.setmUserSelected(mTempContactEmailModels != null && mTempContactEmailModels.contains(emailModel));
                                              }
                                              for (ContactEmailModel emailModel : mRemoveContactEmailModels) {
                                                  emailModel.setmUserSelected(mTempContactEmailModels != null && mTempContactEmailModels.contains(emailModel));
                                              }
                                              friendsViewHolder.mScrollView.setVisibility(View.VISIBLE);
                                              friendsViewHolder.mContactLv.setVisibility(View.GONE);
                                              friendsViewHolder.progressBar.setVisibility(View.GONE);
                                              setHeader(false);
                                          } else {
                                              // Skip from form mode leaves without sending, to the
                                              // same target used after a successful invite.
                                              if (mComingFrom != 1019) {
                                                  startActivity(MyGamesActivity.getIntent(context).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                                                  finish();
                                              } else {
                                                  startActivity(LobbyActivity.getIntent(context));
                                                  finish();
                                              }
                                          }
                                      }
                                  }, new OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (isContactShowing) {
                                              friendsViewHolder.mScrollView.setVisibility(View.VISIBLE);
                                              friendsViewHolder.mContactLv.setVisibility(View.GONE);
                                              setHeader(false);
                                              String mTemp = "";
                                              if (mEmailEt.length() > 0) {
                                              }
                                              mEmailEt = "";
                                              // Removals are applied before additions. Because a
                                              // contact is in at most one pending set, the order
                                              // does not change the result.
                                              if (mTempContactEmailModels != null) {
                                                  if (mRemoveContactEmailModels != null && mRemoveContactEmailModels.size() > 0) {
                                                      for (ContactEmailModel emailModel : mRemoveContactEmailModels) {
                                                          if (mTempContactEmailModels.contains(emailModel)) {
                                                              mTempContactEmailModels.remove(emailModel);
                                                          }
                                                      }
                                                  }
                                                  if (mAddContactEmailModels != null && mAddContactEmailModels.size() > 0) {
                                                      for (ContactEmailModel emailModel : mAddContactEmailModels) {
                                                          if (!mTempContactEmailModels.contains(emailModel)) {
                                                              mTempContactEmailModels.add(emailModel);
                                                          }
                                                      }
                                                  }
                                                  if (mTempContactEmailModels != null && mTempContactEmailModels.size() > 0) {
                                                      // Joins the chosen addresses, for example {a@x, b@y}
                                                      // becomes "a@x,b@y"; HashSet iteration order sets
                                                      // the order of the addresses.
                                                      for (ContactEmailModel emailModel : mTempContactEmailModels) {
                                                          mTemp += emailModel.getmUserEmail() + ",";
                                                      }
                                                      if (mTemp != null) {
                                                          // The set is non-empty here, so the joined text
                                                          // always ends in one comma, and this strips it.
                                                          mTemp = mTemp.substring(0, mTemp.length() - 1);
                                                      }
                                                      // Every address in mTemp is already in the set, so
                                                      // this adds nothing and leaves
                                                      // mTempContactEmailModels as the same set.
                                                      CreateFinalSet(mTemp, mTempContactEmailModels);
                                                      friendsViewHolder.mEmailAddressesEt.setText(mTemp);
                                                  } else {
                                                      // An empty selection leaves the field unchanged and
                                                      // shows an error.
                                                      mErrorLayout.showError(context.getResources().getString(R.string.Please_enter_the_email), true);
                                                  }
                                              } else {
                                                  mErrorLayout.showError(context.getResources().getString(R.string.Please_enter_the_email), true);
                                              }
                                          } else {
                                              // Sends only when every entry passes
                                              // isEmailareValid, which also fills mEmailAdd.
                                              if (isEmailareValid()) {
                                                  InviteFriends(mGameUniqueId, mEmailAdd, friendsViewHolder.mMessageTv.getText().toString().trim());
                                              }
                                          }
                                      }
                                  }
        );
    }

    /**
     * Adds each non-empty comma entry not yet in the set as a bare model, case-insensitively. A
     * non-null set is changed in place, and a new set is made only when it is null. For example,
     * set {a} with "a,,c" gets c added. Entries are not trimmed here.
     */
    protected void CreateFinalSet(String mTemp, Set<ContactEmailModel> mTempContactEmailModels2) {
        Set<ContactEmailModel> mFinalContalList = mTempContactEmailModels2;
        String[] splitEmail = mTemp.split(",");
        for (String contactEmail : splitEmail) {
            if (contactEmail.length() > 0 && isNotInList(contactEmail, mTempContactEmailModels2)) {
                if (mFinalContalList == null) {
                    mFinalContalList = new HashSet<>();
                }
                mFinalContalList.add(new ContactEmailModel("", contactEmail, ""));
            }
        }
        mTempContactEmailModels = mFinalContalList;
    }

    // Returns true when the address is not yet in the set.
    private boolean isNotInList(String contactEmail, Set<ContactEmailModel> mTempContactEmailModels2) {
        // A null set contains nothing, so every address counts as new.
        if (mTempContactEmailModels2 != null) {
            for (ContactEmailModel contactEmailModel : mTempContactEmailModels2) {
                if (contactEmailModel.getmUserEmail().equalsIgnoreCase(contactEmail)) {
                    return false;
                }
            }
        }
        return true;
    }

    // Drops chosen contacts whose address is no longer in the field.
    private void retainTypedEmails(String mTemp) {
        // The field is split and trimmed, and each chosen model whose address matches no entry
        // (ignoring case) is unticked and removed with the iterator. Removing through the iterator
        // avoids changing the set while looping over it.
        if (mTempContactEmailModels == null) {
            return;
        }
        Set<ContactEmailModel> mTypedModels = new HashSet<>();
        for (String contactEmail : mTemp.split(",")) {
            mTypedModels.add(new ContactEmailModel("", contactEmail.trim(), ""));
        }
        Iterator<ContactEmailModel> iterator = mTempContactEmailModels.iterator();
        while (iterator.hasNext()) {
            ContactEmailModel emailModel = iterator.next();
            if (isNotInList(emailModel.getmUserEmail(), mTypedModels)) {
                emailModel.setmUserSelected(false);
                iterator.remove();
            }
        }
    }

    protected void InviteFriends(String game_unique_id, String emails,
                                 String message) {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getInviteGameFriends(game_unique_id, emails,
                message);
        // Request code 35 sends the reply to the matching case in onResponse.
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("popup/invite_friend_for_game",
                35, "post", false, Json.toString(),
                null, 1, true);
    }

    protected boolean isEmailareValid() {
        boolean valid = false;
        String emails = friendsViewHolder.mEmailAddressesEt.getText().toString().trim();
        // Text of zero or one character fails at once with the comma-format error.
        if (emails.length() > 1) {
            // One trailing comma is allowed: "a@x,b@y," is checked and sent as "a@x,b@y".
            if (emails.substring(emails.length() - 1).equalsIgnoreCase(",")) {
                emails = emails.substring(0, emails.length() - 1);
            }
            String seprateEmails[] = emails.split(",");
            revert = true;
            // Checking continues past a failure, so the error left on screen comes from the last
            // failing check.
            for (String string : seprateEmails) {
                if (!ValidationUtil.isValidEmail(string)) {
                    mErrorLayout.showError(getString(R.string.email_comma_val), true);
                    revert = false;
                }
                SessionParam param = new SessionParam(context);
                // Rejects the signed-in user's own address. The comparison is exact and
                // case-sensitive, unlike the matching in isNotInList.
                if (param.email.equals(string)) {
                    mErrorLayout.showError(getString(R.string.mail_id_should_differ), true);
                    revert = false;
                }
            }
            // Stored even when invalid; it is only sent after this method returns true.
            mEmailAdd = emails;
            valid = revert;
        } else {
            mErrorLayout.showError(getString(R.string.email_comma_val), true);
        }
        return valid;
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case 35:
                BaseParser baseParser = new BaseParser();
                // If parsing fails, nothing is shown and the screen stays as it is.
                if (baseParser.parse(json)) {
                    JSONArray dataArray = baseParser.getDataArray();
                    try {
                        // The first data element supplies the user id for the event; the other
                        // properties come from shared preferences. A JSONException skips tracking,
                        // but the OK dialog below still appears.
                        JSONObject object2 = dataArray.getJSONObject(0);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("game_unique_id", mGameUniqueId);
                        map.put("user_id", object2.optString("user_id", ""));
                        map.put("email", object2.optString("email", ""));
                        map.put("link", object2.optString("link", ""));
                        map.put("name", object2.optString("sender_name", ""));
                        map.put("message", object2.optString("message", ""));
                        Traits traits = new Traits();
                        traits.putAll(map);
                        Analytics.with(context).track("InviteViaLineup", new Properties()
                                .putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME"))
                                .putValue("game_unique_id", mGameUniqueId)
                                .putValue("userId", object2.optString("user_id", "")).putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                .putValue("award", SharedPref.getSharedPrefData(context, "AWARD")).putValue("start",
                                        SharedPref.getSharedPrefData(context, "START")).putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME"))
                                .putValue("action", "InviteViaLineup")
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DialogUtil.showOkDialog(this,
                            baseParser.getMessage(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The OK dialog is held in the button's tag. It is dismissed
                                    // before leaving for the same target that Skip uses.
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                    if (mComingFrom == 1019) {
                                        startActivity(LobbyActivity.getIntent(context));
                                    } else {
                                        startActivity(MyGamesActivity.getIntent(context).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                                    }
                                    finish();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    // Holds the views of the invite screen
    public class InviteFriendsViewHolder {
        private ProgressBar progressBar;
        private ImageView mShowContactIv;
        private ScrollView mScrollView;
        private ListView mContactLv;
        public RelativeLayout mContainerRl;
        public EditText mEmailAddressesEt;
        private TextView mEmailMessage;
        public TextView mMessageTv;

        public InviteFriendsViewHolder(View view, OnClickListener listener) {
            progressBar = (ProgressBar) view.findViewById(R.id.progresspb);
            mShowContactIv = (ImageView) view.findViewById(R.id.imageView1);
            mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
            mContactLv = (ListView) view.findViewById(R.id.user_lv);
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mEmailAddressesEt = (EditText) view.findViewById(R.id.email_addresses_et);
            mEmailMessage = (TextView) view.findViewById(R.id.message_tv);
            SessionParam param = new SessionParam(InviteFriendsActivity.this);
            // Fills the message with the user's first and last names from the session. mMessageTv
            // is bound to this same view, so this text is what gets sent unless it is changed.
            mEmailMessage.setText(String.format(getResources().getString(R.string.email_message), param.mFName + " " + param.mLName));
            try {
                // If the font asset cannot be loaded, the field keeps its default typeface.
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                mEmailAddressesEt.setTypeface(myTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMessageTv = (TextView) view.findViewById(R.id.message_tv);
        }
    }

    @Override
    public void onCancel(boolean canceled) {
    }

    @Override
    public void onComplete(final ArrayList<ContactEmailModel> mContactEmailModels) {
        // Called on the fetch thread; the list is taken on the UI thread, where showContact reads
        // and sets ADAPTERSET, so a fetch that ends while showContact runs is not missed.
        mGetEmailHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each completion replaces the contact list and starts empty chosen, add and
                // remove sets, so earlier selections are lost.
                InviteFriendsActivity.this.mContactEmailModels = mContactEmailModels;
                mTempContactEmailModels = new HashSet<ContactEmailModel>();
                mAddContactEmailModels = new HashSet<ContactEmailModel>();
                mRemoveContactEmailModels = new HashSet<ContactEmailModel>();
                // ADAPTERSET is false only if showContact or setContactList found no contacts, and
                // then this finishes showing the list.
                if (!ADAPTERSET) {
                    setContactList();
                }
            }
        });
    }

    @Override
    public void setSelectedUser(int mPosition, boolean selected, boolean mOldStatus) {
        if (selected) {
            mRemoveContactEmailModels.remove(mContactEmailModels.get(mPosition));
            mAddContactEmailModels.add(mContactEmailModels.get(mPosition));
        } else {
            mRemoveContactEmailModels.add(mContactEmailModels.get(mPosition));
            mAddContactEmailModels.remove(mContactEmailModels.get(mPosition));
        }
        // The copy keeps the state before the toggle; mTempPosition must already exist, since
        // showContact creates it.
        ContactEmailModel mNewTemp = new ContactEmailModel(mContactEmailModels.get(mPosition).getmUserName(), mContactEmailModels.get(mPosition).getmUserEmail(), "");
        mNewTemp.setmUserSelected(mOldStatus);
        mTempPosition.add(mNewTemp);
    }
}
