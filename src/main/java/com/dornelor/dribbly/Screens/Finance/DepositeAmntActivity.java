/*
 * Collects a deposit amount and card details, validates them as the user types or moves focus, and
 * sends a card payment through the provider that AppConstant.FINANCE_TYPE names. On the deposit
 * tap, Openpay and Conekta first tokenize the card with their SDKs. Banwire instead loads a local
 * page in a WebView and waits for its script to return a device print. Every route ends in a POST
 * to FINANCE_TYPE + "/make_payment" with request code 32, which onResponse handles. The m-prefixed
 * input fields are snapshots refreshed by each validator and read later by the payment calls.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.conekta.Token;
import com.dribbly.R;
import com.dornelor.Utility.AppConstant;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CardTypeAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.CartTypeModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import io.conekta.tokenizer.Tokenizer;
import io.conekta.tokenizer.TokenizerCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import mx.openpay.android.Openpay;
import mx.openpay.android.OperationCallBack;
import mx.openpay.android.OperationResult;
import mx.openpay.android.exceptions.OpenpayServiceException;
import mx.openpay.android.exceptions.ServiceUnavailableException;
import mx.openpay.android.model.Card;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class DepositeAmntActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, View.OnFocusChangeListener {
    /**
     * Deposit types are numbered 1, 2 and 3. SELECTED_DEPOSIT_TYPE holds one of them and decides
     * whether isAllCheckValid(boolean) checks all the card fields or only the amount.
     */
    private final int DEPOSIT_CC = 1;
    private final int DEPOSIT_CS = DEPOSIT_CC + 1;
    private final int DEPOSIT_SPEI = DEPOSIT_CS + 1;

    private HeaderNavigationLayout mHeaderLayout;
    private DepositeAmntViewHolder depositeViewHolder;
    private Context context;
    private ErrorLayout mErrorLayout;
    /**
     * Starts as a card deposit, matching the card option that the view holder marks selected.
     */
    private int SELECTED_DEPOSIT_TYPE = DEPOSIT_CC;
    /**
     * Empty means no card type has been chosen yet; setDepositData and the card type list dialog
     * overwrite it.
     */
    private String SELECTED_CARD_ID = "";
    private ArrayList<CartTypeModel> cardList;
    private CardTypeAdapter adapter;
    private String mCardNum;
    private String mCardHolder;
    private String mAmount;
    private String mCardCVV;
    private String mExpMonth;
    private String mExpYear;
    private String mPhone;
    private String mAddress;
    private String mZipCode;
    private String mPromoCode;
    /**
     * Id of the field recorded by the last onFocusChange call. The view holder seeds it with the
     * card number field, which gets focus first.
     */
    public int currentFocus;
    /**
     * Device id returned by the Openpay device collector, sent as device_token_id once the card
     * token arrives.
     */
    private String deviceIdString;
    /**
     * Progress dialog shown only while Conekta tokenizes the card, on top of the shared progress
     * dialog.
     */
    private Dialog conektaDialog;
    /**
     * Shared progress dialog, shown on the deposit tap and closed through dismissDialog on failure
     * paths or when the payment response arrives.
     */
    private Dialog dialog;
    CountDownLatch signal;
    private String mState;
    private int focus = 0;
    /**
     * Kept so that a repeat Banwire attempt and onDestroy can destroy the previous WebView.
     */
    private WebView mDeviceWebView;

    /**
     * Order matters here. context must be set before the view holder is built, because that inner
     * class passes context to TypefaceUtil and writes currentFocus in its constructor.
     * mErrorLayout is created in setHeader, before setFocusListener attaches listeners that show
     * errors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposite_amnt_activity);
        context = this;
        // Not cancelable, so a tap cannot dismiss it while a payment is pending.
        dialog = DialogUtil.createProgressDialog(context, 0);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        setHeader();
        depositeViewHolder = new DepositeAmntViewHolder(findViewById(R.id.container_rl), this);
        // The amount comes from the launching screen under the "AMOUNT" extra. Its field is
        // disabled in the view holder, so the user cannot change it here.
        mAmount = getIntent().getStringExtra("AMOUNT");
        depositeViewHolder.mDepAmountEt.setText(mAmount);
        // Runs after the holder has marked the left filter selected, so its branch applies on
        // every creation.
        setSelectionButton();
        setDepositData();
        setFocusListener();

    }

    /**
     * Method to set data on deposit activity
     */
    private void setDepositData() {
        // Hidden by default; only the Banwire request carries card_type, so only that provider
        // shows this field.
        depositeViewHolder.mCardTypeSpinner.setVisibility(View.GONE);
        // A non-empty placeholder for providers without a card type, so the empty card-type check
        // in isAllCheckValid(boolean) passes for them.
        SELECTED_CARD_ID = "select";
        // For Banwire the field is shown and the id is reset to empty, so the user must pick a
        // card type before the deposit button enables.
        if (AppConstant.FINANCE_TYPE == "finance_banwire") {
            depositeViewHolder.mCardTypeSpinner.setVisibility(View.VISIBLE);
            SELECTED_CARD_ID = "";
            // The list is read from a static field of AmountSelectionActivity, so that screen must
            // have filled it first. For other providers adapter stays null, but the field that
            // opens the list dialog is hidden.
            cardList = AmountSelectionActivity.cartTypeModels;
            adapter = new CardTypeAdapter(context, R.layout.layout_durationlist_row, cardList, false, 1);
        }
    }

    /**
     * showCardTypeListDialog showCardTypeList
     */
    private void ShowCardTypeListDialog() {
        // This local dialog shadows the shared progress dialog field, so dismissing it in the
        // listener closes only the list.
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        final ListView lv = (ListView) view.findViewById(R.id.custom_list);
        // The adapter was built in setDepositData from the shared card type list.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CartTypeModel durationModel = (CartTypeModel) parent.getItemAtPosition(position);
                // The chosen id replaces the empty placeholder and is later sent as card_type
                // in the Banwire request.
                SELECTED_CARD_ID = durationModel.cardId;
                // Setting this text also fires the shared TextWatcher, so the deposit button state
                // is recomputed with the new card id.
                depositeViewHolder.mCardTypeSpinner.setText(durationModel.cardName);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void setValue() {
        depositeViewHolder.mCardNumEt.setText("5134422031476272");
        depositeViewHolder.mCardNameEt.setText("Sample Holder");
        depositeViewHolder.mCradCvvEt.setText("162");
        depositeViewHolder.mExpMntEt.setText("12");
        depositeViewHolder.mExpYearEt.setText("19");
        depositeViewHolder.mPhoneEt.setText("55501234");
        depositeViewHolder.mAddressEt.setText("Sample Street 100");
        depositeViewHolder.mZipCodeEt.setText("00000");
    }

    /**
     * Every input gets the same focus listener and the same TextWatcher, so any edit reruns the
     * full silent validation. The amount field receives both even though it is disabled.
     */
    private void setFocusListener() {
        depositeViewHolder.mDepAmountEt.setOnFocusChangeListener(this);
        depositeViewHolder.mCardNumEt.setOnFocusChangeListener(this);
        depositeViewHolder.mCardNameEt.setOnFocusChangeListener(this);
        depositeViewHolder.mCradCvvEt.setOnFocusChangeListener(this);
        depositeViewHolder.mExpMntEt.setOnFocusChangeListener(this);
        depositeViewHolder.mExpYearEt.setOnFocusChangeListener(this);
        depositeViewHolder.mPhoneEt.setOnFocusChangeListener(this);
        depositeViewHolder.mAddressEt.setOnFocusChangeListener(this);
        depositeViewHolder.mZipCodeEt.setOnFocusChangeListener(this);

        depositeViewHolder.mDepAmountEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mCardNumEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mCardNameEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mCradCvvEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mExpMntEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mExpYearEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mPhoneEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mAddressEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mZipCodeEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mPromoCodeEt.addTextChangedListener(textWatcher);
        depositeViewHolder.mCardTypeSpinner.addTextChangedListener(textWatcher);

    }

    /**
     * Runs on both focus gain and loss, so hasFocus is ignored. Each call checks the field whose
     * id the previous call stored, then stores the id of the view that changed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        isValidOnFocus(currentFocus);
        currentFocus = v.getId();
    }

    /**
     * Refreshes every input snapshot, then checks only the field named by onFocusId. A field is
     * tested only when checkNullNLength accepts its text. An id with no case, such as the promo
     * code field, does nothing.
     */
    protected void isValidOnFocus(int onFocusId) {
        mAmount = depositeViewHolder.mDepAmountEt.getText().toString().trim();
        mCardNum = depositeViewHolder.mCardNumEt.getText().toString().trim();
        mCardHolder = depositeViewHolder.mCardNameEt.getText().toString().trim();
        mCardCVV = depositeViewHolder.mCradCvvEt.getText().toString().trim();
        mExpMonth = depositeViewHolder.mExpMntEt.getText().toString().trim();
        mExpYear = depositeViewHolder.mExpYearEt.getText().toString().trim();
        mPhone = depositeViewHolder.mPhoneEt.getText().toString().trim();
        mAddress = depositeViewHolder.mAddressEt.getText().toString().trim();
        mZipCode = depositeViewHolder.mZipCodeEt.getText().toString().trim();
        mPromoCode = depositeViewHolder.mPromoCodeEt.getText().toString().trim();

        // Each case can show one message through mErrorLayout. Nothing here changes the deposit
        // button.
        switch (onFocusId) {
            case R.id.deposit_amount_et:
                if (checkNullNLength(mAmount)) {
                    if (!ValidationUtil.isValidString(mAmount)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_Fanme), true);
                    }
                }
                break;
            case R.id.card_num_et:
                if (checkNullNLength(mCardNum)) {
                    if (!ValidationUtil.isValidString(mCardNum)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_Lname), true);
                    }
                }
                break;
            case R.id.cardholder_name_et:
                if (checkNullNLength(mCardHolder)) {
                    if (!ValidationUtil.isValidString(mCardHolder)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_username), true);
                    }
                }
                break;
            case R.id.cvv_num_et:
                if (checkNullNLength(mCardCVV)) {
                    if (!ValidationUtil.isValidString(mCardCVV)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_Email), true);
                    }
                }
                break;
            case R.id.exp_month_et:
                if (checkNullNLength(mExpMonth)) {
                    if (!ValidationUtil.isValidString(mExpMonth)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_dob), true);
                    }
                }
                break;
            case R.id.exp_year_et:
                if (checkNullNLength(mExpYear)) {
                    if (!ValidationUtil.isValidString(mExpYear)) {
                        mErrorLayout.showError(getResources().getString(R.string.signup_validation_password), true);
                    }
                }
                break;
            case R.id.phone_et:
                if (checkNullNLength(mPhone)) {
                    if (!ValidationUtil.isValidString(mPhone)) {
                        mErrorLayout.showError("Please enter a valid phone number.", true);
                    }
                }
                break;
            case R.id.address_et:
                if (checkNullNLength(mAddress)) {
                    if (!ValidationUtil.isValidString(mAddress)) {
                        mErrorLayout.showError(getResources().getString(R.string.validation_card_address), true);
                    }
                }
                break;
            case R.id.zipCode_et:
                if (checkNullNLength(mZipCode)) {
                    if (!ValidationUtil.isValidString(mZipCode)) {
                        mErrorLayout.showError(getResources().getString(R.string.validation_card_zipcode), true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Method to check all login fields Validations
     */
    private boolean isAllCheckValid(int check, boolean isComingFromFocus) {
        boolean isValidated = true;
        mAmount = depositeViewHolder.mDepAmountEt.getText().toString().trim();
        mCardNum = depositeViewHolder.mCardNumEt.getText().toString().trim();
        mCardHolder = depositeViewHolder.mCardNameEt.getText().toString().trim();
        mCardCVV = depositeViewHolder.mCradCvvEt.getText().toString().trim();
        mExpMonth = depositeViewHolder.mExpMntEt.getText().toString().trim();
        mExpYear = depositeViewHolder.mExpYearEt.getText().toString().trim();
        // Checks fall through from the given field down to the amount; the first failure stops
        switch (check) {
            case 6:
                if (mExpYear.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please enter expiry year.", true);
                    break;
                }
            case 5:
                if (mExpMonth.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please enter expiry month.", true);
                    break;
                }
            case 4:
                if (mCardCVV.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please enter cvv number.", true);
                    break;
                }
            case 3:
                if (mCardHolder.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please select name on card.", true);
                    break;
                }
            case 2:
                if (mCardNum.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please select card number.", true);
                    break;
                } else if (mCardNum.length() < 16) {
                    isValidated = false;
                    mErrorLayout.showError("The card number field must be exactly 16 characters in length.", true);
                    break;
                }

            case 1:
                if (mAmount.length() == 0) {
                    isValidated = false;
                    mErrorLayout.showError("Please enter amount.", true);
                }
                break;
            default:
                break;
        }
        return isValidated;
    }

    /**
     * Reads the expiry fields directly and returns true only when the expiry month lies after the
     * current month; an empty month or year returns false. The year text gets "20" put in front
     * before parsing, and the month is compared with Calendar.MONTH plus one because Calendar
     * months start at zero. Example: if the current month is 5, an expiry month of 5 in the
     * current year gives false and month 6 gives true. Any earlier year gives false and any later
     * year gives true. Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    protected boolean isFutureDate() {

        int cardExpYear;
        int cardExpMonth;
        boolean isFuture = true;
        mExpYear = depositeViewHolder.mExpYearEt.getText().toString().trim();
        mExpMonth = depositeViewHolder.mExpMntEt.getText().toString().trim();
        if (!mExpMonth.equalsIgnoreCase("") && !mExpYear.equalsIgnoreCase("")) {
            String mExpYearTemp = "20" + mExpYear;
            Calendar calendar = Calendar.getInstance();
            cardExpYear = Integer.parseInt(mExpYearTemp);
            int currentYear = calendar.get(Calendar.YEAR);
            cardExpMonth = Integer.parseInt(mExpMonth);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            if (cardExpYear <= currentYear) {
                if (cardExpYear == currentYear) {
                    if (cardExpMonth <= currentMonth) {
                        isFuture = false;
                    }
                } else {
                    isFuture = false;
                }
            }
        } else {
            isFuture = false;
        }
        return isFuture;
    }

    /**
     * Decides whether a deposit can be sent. For card deposits it tests, in order, the amount,
     * card number, holder, card type, CVV, expiry, phone, address and zip code. Only the first
     * failing test shows its message, and only when showErrorMsg is true. Other deposit types need
     * only a valid amount. It also refreshes every input snapshot that the payment requests later
     * read. The TextWatcher calls it with false to toggle the button silently; onClick calls it
     * with true.
     */
    private boolean isAllCheckValid(boolean showErrorMsg) {
        mAmount = depositeViewHolder.mDepAmountEt.getText().toString().trim();
        mCardNum = depositeViewHolder.mCardNumEt.getText().toString().trim();
        mCardHolder = depositeViewHolder.mCardNameEt.getText().toString().trim();
        mCardCVV = depositeViewHolder.mCradCvvEt.getText().toString().trim();
        mExpMonth = depositeViewHolder.mExpMntEt.getText().toString().trim();
        mExpYear = depositeViewHolder.mExpYearEt.getText().toString().trim();
        mPhone = depositeViewHolder.mPhoneEt.getText().toString().trim();
        mAddress = depositeViewHolder.mAddressEt.getText().toString().trim();
        mZipCode = depositeViewHolder.mZipCodeEt.getText().toString().trim();
        mPromoCode = depositeViewHolder.mPromoCodeEt.getText().toString().trim();

        // Card deposits need every card and billing field filled in.
        if (SELECTED_DEPOSIT_TYPE == DEPOSIT_CC) {
            if (!ValidationUtil.isValidString(mAmount)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.amount_validation_d), true);
                }
            } else if (!ValidationUtil.isValidString(mCardNum)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_number), true);
                }
            } else if (!ValidationUtil.isValidString(mCardHolder)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_name), true);
                }
            } else if (SELECTED_CARD_ID.equalsIgnoreCase("")) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.signup_validation_cardType), true);
                }
            } else if (!ValidationUtil.isValidString(mCardCVV)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_cvc), true);
                }
            } else if (!isFutureDate()) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_expiry_date), true);
                }
            } else if (!isFutureDate()) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_expiry_date), true);
                }
            } else if (!ValidationUtil.isValidString(mPhone)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_number), true);
                }
            } else if (!ValidationUtil.isValidString(mAddress)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_address), true);
                }
            } else if (!ValidationUtil.isValidZipcodeString(mZipCode)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.validation_card_zipcode), true);
                }
            } else {
                return true;
            }
        } else {
            // Non-card deposit types are gated on the amount alone.
            if (!ValidationUtil.isValidString(mAmount)) {
                if (showErrorMsg) {
                    mErrorLayout.showError(getResources().getString(R.string.amount_validation_d), true);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * method to set headerLayout
     */

    private void setHeader() {
        // Created first so that later validation and payment callbacks can show errors.
        // setAccountBalance, from BaseActivity, is called right after it.
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        setAccountBalance();

        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.DEPOSITE, 0);

        // The left header icon finishes the screen without calling setResult, so the caller
        // receives RESULT_CANCELED.
        mHeaderLayout.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /**
     * The returned intent carries no extras, while onCreate reads the amount from the "AMOUNT"
     * extra.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DepositeAmntActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {

        // The deposit button, the two deposit type options and the card type field all reach this
        // method through the view holder.
        switch (v.getId()) {
            case R.id.deposit_tv:
                // Runs the full check with messages. On success, the shared progress dialog goes
                // up before the provider call, and each provider path closes it on failure or in
                // onResponse.
                if (isAllCheckValid(true)) {

                    // Show dailog
                    dialog.show();
                    // The provider name is matched ignoring case; a name matching none of the
                    // three makes no payment call.
                    if (AppConstant.FINANCE_TYPE.equalsIgnoreCase("finance_openpay")) {
                        HitRequestForCCOpenPayPayment();
                    } else if (AppConstant.FINANCE_TYPE.equalsIgnoreCase("finance_banwire")) {
                        HitRequestForCCBANwireyPayment();
                    } else if (AppConstant.FINANCE_TYPE.equalsIgnoreCase("finance_conekta")) {
                        HitRequestForCCCOnektaPayment();
                    }
                }
                break;
            case R.id.deposit_type_cc_rl:
                // Tapping the option that is already selected does nothing. Otherwise the type
                // changes and setFLagOnDepositType redraws both options.
                if (!depositeViewHolder.mDepositTypeCcRl.isSelected()) {
                    SELECTED_DEPOSIT_TYPE = DEPOSIT_CC;
                    setFLagOnDepositType(SELECTED_DEPOSIT_TYPE);
                }
                break;
            case R.id.deposit_cs_rl:
                if (!depositeViewHolder.mDepositCsRl.isSelected()) {
                    // After this switch, validation requires only the amount.
                    SELECTED_DEPOSIT_TYPE = DEPOSIT_CS;
                    setFLagOnDepositType(SELECTED_DEPOSIT_TYPE);

                }
                break;
            case R.id.card_type_spinner:
                ShowCardTypeListDialog();
                break;
            default:
                break;

        }
    }

    /**
     * Banwire needs a device print from a script. This method builds a new WebView with JavaScript
     * on, loads the bundled banwirefile.html, and one second after the page finishes calls its
     * get_device_print function. The page can reach back through the object registered as
     * "Android", and its showToast method sends the payment. Any WebView from an earlier attempt
     * is destroyed first.
     */
    private void HitRequestForCCBANwireyPayment() {
        if (mDeviceWebView != null)
            mDeviceWebView.destroy();
        WebView mWebView = new WebView(context);
        mDeviceWebView = mWebView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Call method from WebView
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mWebView.loadUrl("javascript:get_device_print()");
                    }
                }, 1000);
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);

        // Bind a new interface to the Javascript
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

        // load the webPage
        mWebView.loadUrl("file:///android_asset/banwirefile.html");
    }

    public class WebAppInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(final String toast) {
            // runOnUiThread for update UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDepositeAmountBenwire(toast, mAddress, mAmount, mCardHolder, mPhone, mCardNum, SELECTED_CARD_ID, mCardCVV, mExpMonth, mExpYear,
                            mZipCode, mPromoCode);
                }
            });
        }
    }

    /**
     * Builds an Openpay client from the stored merchant id and public key, collects a device id,
     * then asks Openpay to tokenize the card; the result comes back in LocalOperationCallBack. An
     * exception thrown during this setup closes the progress dialog and is only printed.
     */
    private void HitRequestForCCOpenPayPayment() {
        try {
            Openpay openpay = new Openpay(new DribblyPreferences(context).getMerchantID(), new DribblyPreferences(context).getPublicKey(),
                    false);
            deviceIdString = openpay.getDeviceCollectorDefaultImpl().setup(this);
            if (deviceIdString != null)
                Log.d(DepositeAmntActivity.class.getName(), deviceIdString);
            // A success sends a make_payment request with the token id parsed from its result.
            openpay.createToken(getCard(), new LocalOperationCallBack());
        } catch (Exception e1) {
            dismissDialog();
            e1.printStackTrace();
        }

    }

    /**
     * Closes the shared progress dialog only when it is showing, so calling this more than once
     * has no further effect.
     */
    private void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The month and year are parsed from the snapshots, which isFutureDate has already parsed
     * during validation. The year goes in as typed, without the "20" prefix that isFutureDate
     * adds.
     */
    private Card getCard() {
        Card card = new Card().cardNumber(mCardNum).holderName(mCardHolder).expirationMonth(Integer.parseInt(mExpMonth))
                .expirationYear(Integer.parseInt(mExpYear)).cvv2(mCardCVV);
        return card;
    }

    /**
     * Conekta tokenizes the card with the stored public key. On success, the token id, not the
     * card number, goes to getDepositeAmount.
     */
    private void HitRequestForCCCOnektaPayment() {
        conektaDialog = DialogUtil.createProgressDialog(this, 0);
        conektaDialog.show();
        Tokenizer tokenizer = new Tokenizer(new DribblyPreferences(context).getPublicKey(), this);
        try {
            JSONObject cardData = new JSONObject();
            cardData.put("name", mCardHolder);
            cardData.put("number", (String.valueOf(mCardNum)).trim());
            cardData.put("exp_month", (String.valueOf(mExpMonth)).trim());
            cardData.put("exp_year", (String.valueOf(mExpYear)).trim());
            cardData.put("cvc", (String.valueOf(mCardCVV)).trim());
            JSONObject card = new JSONObject();
            card.put("card", cardData);

            // On failure both progress dialogs close, the decline shows, and no request is sent.
            tokenizer.tokenizeCard(card, new TokenizerCallback() {
                @Override
                public void success(Token token) {
                    // Only the Conekta dialog closes here; the shared dialog stays up until
                    // onResponse closes it.
                    conektaDialog.dismiss();
                    getDepositeAmount(mAddress, mAmount, mCardHolder, token.id, mPhone, mZipCode, AppConstant.FINANCE_TYPE);

                }

                @Override
                public void failure(Exception exception) {
                    // Response error
                    conektaDialog.dismiss();
                    dismissDialog();
                    mErrorLayout.showError(exception.getMessage(), true);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method to set Deposite type flag
     *
     * @param sELECTED_DEPOSIT_TYPE selected deposit type
     */
    private void setFLagOnDepositType(int sELECTED_DEPOSIT_TYPE) {

        // Both options are cleared first so that exactly one ends up selected. A value with no
        // case, such as DEPOSIT_SPEI, leaves both cleared and the amount section unchanged.
        depositeViewHolder.mDepositTypeCcRl.setSelected(false);
        depositeViewHolder.mDepositCsRl.setSelected(false);
        depositeViewHolder.mSelectorCcIv.setImageResource(R.drawable.icon_tick);
        depositeViewHolder.mSelectorCsIv.setImageResource(R.drawable.icon_tick);

        switch (sELECTED_DEPOSIT_TYPE) {
            case DEPOSIT_CC:
                // The section held in mNonAMountURL shows only for card deposits.
                depositeViewHolder.mNonAMountURL.setVisibility(View.VISIBLE);
                depositeViewHolder.mDepositTypeCcRl.setSelected(true);
                depositeViewHolder.mSelectorCcIv.setImageResource(R.drawable.select_right);
                break;
            case DEPOSIT_CS:
                depositeViewHolder.mNonAMountURL.setVisibility(View.GONE);
                depositeViewHolder.mDepositCsRl.setSelected(true);
                depositeViewHolder.mSelectorCsIv.setImageResource(R.drawable.select_right);
                break;

        }
    }

    // Method to get data of deposite amount.
    private void getDepositeAmount(String address, String amount, String card_name, String conektaTokenId, String phone, String zipcode,
                                   String financeType) {
        // Sends the Conekta token together with the address, amount, holder, phone and zip code.
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getDepositeAmountConektaJson(address, amount, card_name, conektaTokenId, phone, zipcode);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Request code 32 is shared by all three providers, so onResponse handles them in one
        // branch. This call passes true as its fourth argument, where the Banwire and Openpay
        // calls pass false. Each call builds its own progress dialog for HttpConnector.
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_payment", 32, "post", true, Json.toString(), null, 1,
                true);
    }

    // Method to get data of deposite amount.
    private void getDepositeAmountBenwire(String EBT_DEVICEPRINT, String address, String amount, String card_name, String phone, String card_number,
                                          String card_type, String cvv, String exp_month, String exp_year, String zipcode, String promoCode) {
        HTTPRequest httpRequest = new HTTPRequest();
        // Unlike the other providers, Banwire receives the raw card number, CVV and expiry, plus
        // the chosen card type and the promo code.
        String Json = httpRequest.getDepositeAmountBenWireJson(EBT_DEVICEPRINT, address, amount, card_name, phone, card_number, card_type, cvv, exp_month,
                exp_year, zipcode, promoCode);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_payment", 32, "post", false, Json.toString(), null,
                1, true);
    }

    private void getDepositeAmountOpenPay(String address, String amount, String card_name, String device_token_id, String phone, String zipcode,
                                          String token_id) {
        HTTPRequest httpRequest = new HTTPRequest();
        // Sends both the device id from the device collector and the card token parsed in
        // onSuccess.
        String Json = httpRequest.getDepositeAmountOpenPayJson(address, amount, card_name, device_token_id, phone, zipcode, token_id);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_payment", 32, "post", false, Json.toString(), null,
                1, true);
    }

    /**
     * Receives the Openpay token operation started in HitRequestForCCOpenPayPayment().
     */
    private class LocalOperationCallBack implements OperationCallBack {

        private Bundle mResultData = null;

        /**
         * Service-side errors close the progress dialog and show Openpay's own description.
         */
        @Override
        public void onError(OpenpayServiceException error) {
            // Open pay exceptions are handled here
            Log.d(DepositeAmntActivity.class.getName(), error.description);
            dismissDialog();
            mErrorLayout.showError(error.description, true);
        }

        /**
         * This method notifies an error when tried to create a card and notify the error
         */
        @Override
        public void onCommunicationError(ServiceUnavailableException error) {
            // Communication failures show a generic network message instead of the exception text.
            dismissDialog();
            mErrorLayout.showError(getResources().getString(R.string.Network_erro), true);
            Log.d(DepositeAmntActivity.class.getName(), "" + error.getMessage());
        }

        /**
         * This method notifies that the card has been successful created of given result
         */
        @Override
        public void onSuccess(OperationResult operationResult) {
            // When the result is null, no request is sent, but the progress dialog still closes
            // below.
            if (operationResult.getResult() != null) {
                // The id is taken from the result's string form: first "key=value" pair after '['
                String token = operationResult.getResult().toString().split("\\[")[1].split(",")[0].split("=")[1];
                Log.d(DepositeAmntActivity.class.getName(), "Openpay result received");
                // For example, a result whose text reads Token[id=t1, card=...] splits into
                // "id=t1" and then t1. Text without '[' or '=' makes the indexing throw
                // ArrayIndexOutOfBoundsException.
                getDepositeAmountOpenPay(mAddress, mAmount, mCardHolder, deviceIdString, mPhone, mZipCode, token);
            }
            // Runs right after the request starts; HttpConnector was given its own progress
            // dialog.
            dismissDialog();

        }

    }

    // Set the selection state of the left filter views when the left filter is selected.
    public void setSelectionButton() {

        // The view holder sets the left filter selected, so this marks the left title and selector
        // selected and clears the right ones. A selected right filter is not handled.
        if (depositeViewHolder.mFilterTypeLeftRl.isSelected()) {
            depositeViewHolder.mLobbyGameTitleLeftTv.setSelected(true);
            depositeViewHolder.mSelectorLeftIv.setSelected(true);

            depositeViewHolder.mLobbyGameTitleRightTv.setSelected(false);
            depositeViewHolder.mSelectorRightIv.setSelected(false);

        }
    }

    /**
     * An inner class, so it reads the activity's context and sets currentFocus while binding; it
     * must be constructed after context is assigned. It finds every view once, sets fonts, sends
     * clicks to the given listener and sets the initial selection state.
     */
    public class DepositeAmntViewHolder {
        public EditText mDepAmountEt;
        public EditText mCardNumEt;
        public EditText mCardNameEt;
        public EditText mCradCvvEt;
        public TextView mDepositTv;
        public EditText mExpMntEt;
        public EditText mExpYearEt;
        public RelativeLayout mContainerRl;
        public TextView mMessageTv;
        public EditText mBankAccEt;
        public RelativeLayout mAmountDepRl;
        public EditText mPhoneEt;
        public EditText mAddressEt;
        public EditText mZipCodeEt;
        public EditText mPromoCodeEt;
        public RelativeLayout mDepositTypeCcRl;
        public TextView mCcTv;
        public ImageView mSelectorCcIv;
        public RelativeLayout mDepositCsRl;
        public TextView mCsTv;
        public ImageView mSelectorCsIv;
        public RelativeLayout mDepositSpeiRl;
        public TextView mSpeiTv;
        private RelativeLayout mNonAMountURL;
        private EditText mCardTypeSpinner;

        // Filter type for Lobby
        public RelativeLayout mFilterTypeLeftRl;
        public TextView mLobbyGameTitleLeftTv;
        public ImageView mSelectorLeftIv;
        // Filter type for Tournament
        public RelativeLayout mFilterTypeRightRl;
        public TextView mLobbyGameTitleRightTv;
        public ImageView mSelectorRightIv;

        public DepositeAmntViewHolder(View view, View.OnClickListener clickListener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mDepAmountEt = (EditText) view.findViewById(R.id.deposit_amount_et);
            // Disabled because the launching screen fixes the amount.
            mDepAmountEt.setEnabled(false);
            mCardNumEt = (EditText) view.findViewById(R.id.card_num_et);
            // The card number field gets focus first, and currentFocus records it so that the
            // first focus change validates it.
            mCardNumEt.requestFocus();
            currentFocus = R.id.card_num_et;
            mCardNameEt = (EditText) view.findViewById(R.id.cardholder_name_et);
            mCardTypeSpinner = (EditText) view.findViewById(R.id.card_type_spinner);
            // Hidden until setDepositData shows it for Banwire. It is an EditText that opens the
            // card type list when tapped.
            mCardTypeSpinner.setVisibility(View.GONE);
            mCradCvvEt = (EditText) view.findViewById(R.id.cvv_num_et);
            mExpMntEt = (EditText) view.findViewById(R.id.exp_month_et);
            mExpYearEt = (EditText) view.findViewById(R.id.exp_year_et);
            mMessageTv = (TextView) view.findViewById(R.id.message_tv);
            mDepositTv = (TextView) view.findViewById(R.id.deposit_tv);
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mBankAccEt = (EditText) view.findViewById(R.id.cable_num_et);
            mMessageTv = (TextView) view.findViewById(R.id.message_tv);
            mDepositTv = (TextView) view.findViewById(R.id.deposit_tv);
            mPhoneEt = (EditText) view.findViewById(R.id.phone_et);
            mAddressEt = (EditText) view.findViewById(R.id.address_et);
            mZipCodeEt = (EditText) view.findViewById(R.id.zipCode_et);
            mPromoCodeEt = (EditText) view.findViewById(R.id.promoCode_et);

            mNonAMountURL = (RelativeLayout) view.findViewById(R.id.non_amountr_rl);
            mNonAMountURL.setVisibility(View.VISIBLE);
            TypefaceUtil.SetFontToEdittext(context, mDepAmountEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mCardNumEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mCardNameEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mCradCvvEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mExpMntEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mExpYearEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mPhoneEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mAddressEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mZipCodeEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mPromoCodeEt, TypefaceUtil.REGULAR);
            mFilterTypeLeftRl = (RelativeLayout) view.findViewById(R.id.filter_type_left_rl);
            mLobbyGameTitleLeftTv = (TextView) view.findViewById(R.id.lobby_game_title_left_tv);
            mSelectorLeftIv = (ImageView) view.findViewById(R.id.selector_left_iv);
            mFilterTypeRightRl = (RelativeLayout) view.findViewById(R.id.filter_type_right_rl);
            mLobbyGameTitleRightTv = (TextView) view.findViewById(R.id.lobby_game_title_right_tv);
            mSelectorRightIv = (ImageView) view.findViewById(R.id.selector_right_iv);
            mFilterTypeLeftRl.setSelected(true);
            mFilterTypeRightRl.setSelected(false);
            mFilterTypeLeftRl.setSelected(true);
            mFilterTypeLeftRl.setOnClickListener(clickListener);
            // Only the left filter receives clicks, and onClick has no case for its id.
            mFilterTypeRightRl.setOnClickListener(null);
            mDepositTv.setOnClickListener(clickListener);

            // Deposite amount selection view
            mDepositTypeCcRl = (RelativeLayout) view.findViewById(R.id.deposit_type_cc_rl);
            mCcTv = (TextView) view.findViewById(R.id.cc_tv);
            mSelectorCcIv = (ImageView) view.findViewById(R.id.selector_cc_iv);
            mDepositCsRl = (RelativeLayout) view.findViewById(R.id.deposit_cs_rl);
            mCsTv = (TextView) view.findViewById(R.id.cs_tv);
            mSelectorCsIv = (ImageView) view.findViewById(R.id.selector_cs_iv);

            mDepositTypeCcRl.setOnClickListener(clickListener);
            mDepositCsRl.setOnClickListener(clickListener);
            // Card deposit starts selected, matching the initial value of SELECTED_DEPOSIT_TYPE.
            mDepositTypeCcRl.setSelected(true);
            mDepositCsRl.setSelected(false);
            mCardTypeSpinner.setOnClickListener(clickListener);
            mSelectorCcIv.setImageResource(R.drawable.select_right);
        }

    }

    /**
     * Handles the make_payment reply for all providers. On a successful parse, the balance_amount
     * from the data object replaces the stored session balance unless it is 0. setAccountBalance
     * then runs, and an OK dialog shows the amount; its button returns RESULT_OK and closes the
     * screen. A failed parse shows the server message only when the response code is not "200",
     * and that button closes the screen without a result.
     */
    @Override
    public void onResponse(int reqCode, int statusCode, final String json) {
        switch (reqCode) {

            case 32:

                // Closes the shared progress dialog opened on the deposit tap.
                dismissDialog();
                BaseParser baseParser = new BaseParser();
                if (baseParser.parse(json)) {
                    SessionParam sessionParam = new SessionParam(context);
                    // optDouble returns 0 when the key is absent, and 0 leaves the stored balance
                    // unchanged.
                    float amount = (float) baseParser.getDataObject().optDouble("balance_amount", 0);
                    if (amount != 0)
                        sessionParam.setmBalance(amount);
                    setAccountBalance();
                    // For example, 1234.5 is shown as "$ 1,234.50", and 0 as "$ 0.00".
                    DecimalFormat formatter = new DecimalFormat("$ #,##0.00");
                    String text = "<font color='#666666'>Your account has been </font><br />"
                            + "<font color='#666666'>credited successfully. Your </font><br />"
                            + "<font color='#666666'> available account balance </font><br />"
                            + "<font color='#666666'>is </font><font color='#00AF00'>" + formatter.format(amount) + " </font>";

                    DialogUtil.showOkDialog(context, "Congratulations", Html.fromHtml(text).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog to dismiss is read from the tag of the clicked view.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    if (!baseParser.getResponseCode().equalsIgnoreCase("200"))
                        DialogUtil.showOkDialog(context, baseParser.getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                                finish();
                            }
                        });
                }

                break;

        }

    }

    /**
     * Nothing is done when a request is canceled.
     */
    @Override
    public void onCancel(boolean canceled) {

    }

    /**
     * Destroys the Banwire WebView, if one was created, before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mDeviceWebView != null)
            mDeviceWebView.destroy();
        super.onDestroy();
    }

    /**
     * One watcher instance is shared by every input. As a field initializer it exists before
     * onCreate attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {

        // On every change to any watched field, reruns the full validation without messages, then
        // colors and enables the deposit button to match.
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (isAllCheckValid(false)) {
                depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.SndColor));
                depositeViewHolder.mDepositTv.setEnabled(true);
            } else {
                depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.nav_back));
                depositeViewHolder.mDepositTv.setEnabled(false);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Runs after onTextChanged has set the button and can override it. Once the year field
        // holds four characters and the month is not empty, an expiry that isFutureDate rejects
        // disables the button and shows the expired message.
        @Override
        public void afterTextChanged(Editable s) {
            mExpYear = depositeViewHolder.mExpYearEt.getText().toString().trim();
            mExpMonth = depositeViewHolder.mExpMntEt.getText().toString().trim();
            if (mExpYear.length() == 4) {
                if (mExpMonth.length() > 0) {
                    if (!isFutureDate()) {
                        depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.nav_back));
                        depositeViewHolder.mDepositTv.setEnabled(false);
                        mErrorLayout.showError("The card has expired", true);
                    }
                }

            }
        }
    };

}
