/*
 * Runs a contact form with a name, an email, a topic picked from a list the server supplies, and a
 * description, and posts it to the server. onCreate builds the header and the view holder,
 * attaches one TextWatcher to all four fields and requests the topic list. onResponse handles both
 * server replies and tells them apart by request code: 76 for the topic list and 77 for the
 * submission. The watcher enables the submit button once every field is non-empty, and the submit
 * click then runs stricter checks. The topic picker needs mConatctTipsAdapter, which exists only
 * after the code-76 reply has been parsed.
 */
package com.dornelor.dribbly.Screens.help;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.TextSpanUtil;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CustomSpinnerProfileAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.model.ContactUSModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, HttpConnector.HttpResponseListener {

    private Context context;
    private ContactUsViewHolder contactUsViewHolder;
    /**
     * Counts focus changes; onFocusChange validates only after the count passes 1, so the first
     * two focus events never show an error.
     */
    private int focus = 0;
    private ErrorLayout mErrorLayout;
    private HeaderNavigationLayout mHeaderLayout;
    /**
     * Filled from the code-76 reply, with one ContactUSModel for each key of its "area" object.
     */
    private ArrayList<ContactUSModel> mAreTipList;
    private CustomSpinnerProfileAdapter mConatctTipsAdapter;
    /**
     * Set only by the picker dialog. The field shows its getmContactNameMx() value, but the save
     * request sends its getmContactName() value.
     */
    protected ContactUSModel mFinalContactTip;
    /**
     * These four strings hold trimmed copies of the field text, refreshed by isAllFieldFill and
     * isAllCheckValid each time either one runs.
     */
    private String mContactName;

    private String mContactEmail;
    private String mContactDescr;
    private String mContactTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);
        // Assigned before the view holder is built, because its constructor passes context to
        // TextSpanUtil and TypefaceUtil.
        context = this;
        setHeader();
        contactUsViewHolder = new ContactUsViewHolder(findViewById(R.id.container_rl), this);
        // Reads the holder's EditTexts, so it must follow the holder's construction.
        setFocusListener();
        getAreaList();
    }

    /**
     * Sends an empty JSON object as the body; the reply comes back through onResponse under
     * request code 76.
     */
    private void getAreaList() {
        JSONObject inputObject = new JSONObject();
        String Json = inputObject.toString();
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("dashboard/get_area_list", 76, "post", false, Json.toString(), null, 1, true);
    }

    /**
     * The same watcher goes on all four fields, so any edit re-evaluates whether submit is
     * enabled.
     */
    private void setFocusListener() {
        contactUsViewHolder.mContactNameEt.addTextChangedListener(textWatcher);
        contactUsViewHolder.mContactTipSpnrEt.addTextChangedListener(textWatcher);
        contactUsViewHolder.mContactEmailEt.addTextChangedListener(textWatcher);
        contactUsViewHolder.mContactDescription.addTextChangedListener(textWatcher);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps the focused view's id to a check number, but isAllCheckValid never reads that
        // number, so every case runs the same full validation with errors shown.
        if (focus > 1) {
            switch (v.getId()) {
                case R.id.cardholder_name_et:
                    isValidate(1, true);
                    break;
                case R.id.cvv_num_et:
                    isValidate(2, true);
                    break;
                case R.id.exp_month_et:
                    isValidate(3, true);
                    break;
                case R.id.cable_num_et:
                    isValidate(0, true);
                    break;
            }
        }
        focus++;
    }

    /**
     * Tests only that each trimmed value is non-empty; the email format is checked on submit, not
     * here.
     */
    protected boolean isAllFieldFill() {
        mContactName = contactUsViewHolder.mContactNameEt.getText().toString().trim();
        mContactTips = contactUsViewHolder.mContactTipSpnrEt.getText().toString().trim();
        mContactEmail = contactUsViewHolder.mContactEmailEt.getText().toString().trim();
        mContactDescr = contactUsViewHolder.mContactDescription.getText().toString().trim();

        return ValidationUtil.isValidString(mContactName)
                && ValidationUtil.isValidString(mContactEmail)
                && ValidationUtil.isValidString(mContactTips)
                && ValidationUtil.isValidString(mContactDescr);
    }

    /**
     * Builds the save request from the trimmed fields and the chosen topic, with the reply handled
     * under request code 77. It reads mFinalContactTip, which is set only through the picker
     * dialog.
     */
    private void getWithdrawalAMount() {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getSaveContactRequest(mContactName, mFinalContactTip.getmContactName(), mContactEmail, mContactDescr);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("dashboard/save_contact", 77, "post", false, Json.toString(), null, 1, true);
    }

    /**
     * Discards the boolean result, so a call can only show an error.
     */
    protected void isValidate(int check, boolean isComingFromFocus) {
        isAllCheckValid(check, isComingFromFocus);
    }

    /**
     * Checks name, email format, topic and description in that order and stops at the first
     * failure, so at most one error appears. For example, an empty name with a malformed email
     * shows only the name message. When isShowError is false, it only returns the result.
     */
    private boolean isAllCheckValid(int check, boolean isShowError) {
        boolean isValid = false;
        mContactName = contactUsViewHolder.mContactNameEt.getText().toString().trim();
        mContactTips = contactUsViewHolder.mContactTipSpnrEt.getText().toString().trim();
        mContactEmail = contactUsViewHolder.mContactEmailEt.getText().toString().trim();
        mContactDescr = contactUsViewHolder.mContactDescription.getText().toString().trim();
        if (!ValidationUtil.isValidString(mContactName)) {
            if (isShowError) {
                mErrorLayout.showError(getResources().getString(R.string.validation_cnt_name), true);
            }
        } else if (!ValidationUtil.isValidEmail(mContactEmail)) {
            if (isShowError) {
                mErrorLayout.showError(getResources().getString(R.string.validation_cnt_email), true);
            }
        } else if (!ValidationUtil.isValidString(mContactTips)) {
            if (isShowError) {
                mErrorLayout.showError(getResources().getString(R.string.validation_cnt_tip), true);
            }
        } else if (!ValidationUtil.isValidString(mContactDescr)) {
            if (isShowError) {
                mErrorLayout.showError(getResources().getString(R.string.validation_cnt_descr), true);
            }
        } else {
            isValid = true;
        }
        return isValid;
    }


    private void setHeader() {
        // Built here, before any validation can run, because isAllCheckValid shows its messages
        // through it.
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.contactus, 0);
        mHeaderLayout.setListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /**
     * Looks up the form views, sets their fonts, fills in the help message and routes every click
     * to the listener the activity passes in.
     */
    public class ContactUsViewHolder {

        public RelativeLayout mContainerRl;
        public RelativeLayout mHeaderRl;
        public EditText mContactNameEt;
        public EditText mContactEmailEt;
        public EditText mContactTipSpnrEt;
        public EditText mContactDescription;
        public TextView mMessageTv;

        private Button mSubmitBtn;

        public ContactUsViewHolder(View view, View.OnClickListener listener) {

            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
            mContactNameEt = (EditText) view.findViewById(R.id.contact_name_et);
            mContactEmailEt = (EditText) view.findViewById(R.id.contact_us_mail_et);
            mContactTipSpnrEt = (EditText) view.findViewById(R.id.contact_us_spin);
            mContactDescription = (EditText) view.findViewById(R.id.description_et);
            mMessageTv = (TextView) view.findViewById(R.id.message_tv);
            String url = "suporte@empresa.example";
            String html = "<font color='#333333'>Queremos escuchar de ti. Por favor contacte con nosotros en  <a href=" + url + "> suporte@empresa.example </a>y vamos a responder a su solicitud.</font>";
            TextSpanUtil.generateSpannableText("Queremos escuchar de ti. Por favor contacte con nosotros en  ", "suporte@empresa.example", " y vamos a responder a su solicitud.", mMessageTv, context, null);
            mSubmitBtn = (Button) view.findViewById(R.id.submit_btn);

            // Without focus, a tap on this field fires onClick, which opens the topic picker,
            // rather than bringing up the keyboard.
            mContactTipSpnrEt.setFocusable(false);
            mContactTipSpnrEt.setFilterTouchesWhenObscured(false);

            TypefaceUtil.SetFontToEdittext(context, mContactNameEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mContactEmailEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mContactDescription, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mContactTipSpnrEt, TypefaceUtil.REGULAR);

            TypefaceUtil.SetFontToButton(context, mSubmitBtn, TypefaceUtil.REGULAR);
            mSubmitBtn.setOnClickListener(listener);
            mContactNameEt.setOnClickListener(listener);
            mContactEmailEt.setOnClickListener(listener);
            mContactTipSpnrEt.setOnClickListener(listener);
            mContactDescription.setOnClickListener(listener);
            mMessageTv.setOnClickListener(listener);
        }
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_us_spin:
            	showContactTipsDialog();
                break;
            case R.id.submit_btn:
                // Shows the first failing rule; the request goes out only when every check passes.
                if (isAllCheckValid(4, true)) {
                    getWithdrawalAMount();
                }
                break;
        }
    }

    /**
     * Runs after every character change in any of the four fields. The button turns green and
     * enabled when all trimmed values are non-empty, and otherwise gets the flat nav_back colour
     * and is disabled.
     */
    TextWatcher textWatcher= new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(isAllFieldFill()){
                contactUsViewHolder.mSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_green));
                contactUsViewHolder.mSubmitBtn.setEnabled(true);

            }else{
                contactUsViewHolder.mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.nav_back));
                contactUsViewHolder.mSubmitBtn.setEnabled(false);

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case 76:
                try {
                    // A reply without an "area" object gives null, which getAreaList turns into an
                    // empty list.
                    JSONObject object = new JSONObject(json).optJSONObject("area");
                    mAreTipList = getAreaList(object);

                    mConatctTipsAdapter = new CustomSpinnerProfileAdapter<ContactUSModel>(context, R.layout.layout_durationlist_row, mAreTipList, true,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Both branches show the server's message. On success, OK dismisses the dialog and
            // replaces the task with the lobby. On failure, OK only dismisses it, so the form
            // stays filled for another try.
            case 77:
                BaseParser baseParser = new BaseParser();
                Boolean clubParseResult = baseParser.parse(json);
                if (clubParseResult) {
                    DialogUtil.showOkDialog(context, baseParser.getMessage(),new View.OnClickListener() {
                        public void onClick(View v) {
                            Dialog dialog = (Dialog)v.getTag();
                            dialog.dismiss();
                            // CLEAR_TASK together with NEW_TASK empties the task first, so Back
                            // from the lobby cannot return to this form.
                            startActivityWithAnim(LobbyActivity.getIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    });

                } else {
                    DialogUtil.showOkDialog(context, baseParser.getMessage(),new View.OnClickListener() {
                        public void onClick(View v) {
                            Dialog dialog = (Dialog)v.getTag();
                            dialog.dismiss();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Turns each key into a ContactUSModel paired with its string value, or "" if the value is
     * missing. For example, {"k1":"v1"} gives one model built from ("k1", "v1"). A null object
     * gives an empty list.
     */
    private ArrayList<ContactUSModel> getAreaList(JSONObject areaObject) {
        ArrayList<ContactUSModel> mContactUsAreList = new ArrayList<ContactUSModel>();

        if (areaObject != null) {
            Iterator<String> iter = areaObject.keys();

            while (iter.hasNext()) {
                String key = iter.next();
                mContactUsAreList.add(new ContactUSModel(key, areaObject.optString(key, "")));
            }
        }

        return mContactUsAreList;
    }

    @Override
    public void onCancel(boolean canceled) {

    }

    /**
     * Lists the topics in a cancelable dialog. Tapping one stores it in mFinalContactTip, writes
     * its display name into the field, which also fires the text watcher, and closes the dialog.
     */
    private void showContactTipsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mConatctTipsAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mFinalContactTip = (ContactUSModel) parent.getItemAtPosition(position);
                checkText(contactUsViewHolder.mContactTipSpnrEt, mFinalContactTip.getmContactNameMx());

                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }


    private void checkText(EditText editText,String tipName){

        // Only a non-empty name replaces the field text; otherwise the previous text stays.
        if (tipName != null && !tipName.equalsIgnoreCase("")) {
            editText.setText(tipName);

        }
    }
}
