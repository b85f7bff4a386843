/*
 * An Android screen where the user picks a deposit amount and a deposit method, then starts the
 * deposit. The amount is one of four preset buttons or a typed custom value, and the method is
 * card, cash or SPEI. On creation it wires the views and asks the server for payment gateway
 * details. The reply to that request sets the amount limits, the card types and the path prefix
 * used by later payment requests. The deposit button checks the selected amount against those
 * limits. It then opens the card deposit screen, or posts a cash or SPEI payment whose reply shows
 * a dialog that closes this screen.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.AppConstant;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.CartTypeModel;
import com.dornelor.dribbly.model.CashPaymentDao;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements click, HTTP response and focus callbacks so that the view holder, the text watcher
 * and HttpConnector can all report back to this one object.
 */
public class AmountSelectionActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, View.OnFocusChangeListener {
    private String mAmount;
    private String mFullName;
    private String mPromocode;
    private AmountSelectorViewHolder depositeViewHolder;
    private Context context;
    /**
     * Deposit method codes; SELECTED_DEPOSIT_TYPE holds one of them and onClick dispatches on it.
     */
    private final int DEPOSIT_CC = 1;
    private final int DEPOSIT_CS = 2;
    private final int DEPOSIT_SPEI = 3;
    private int SELECTED_DEPOSIT_TYPE = DEPOSIT_CC;
    /**
     * Amount codes; getAmountSelected turns each preset code into its fixed string and
     * AMOUNT_CUSTOM into the typed text.
     */
    private final int AMOUNT_300 = 1;
    private final int AMOUNT_500 = 2;
    private final int AMOUNT_1000 = 3;
    private final int AMOUNT_2000 = 4;
    private final int AMOUNT_CUSTOM = 5;
    private int SELECTED_AMOUNT_TYPE = AMOUNT_300;
    /**
     * Inclusive limits used by isAllCheckValid; both stay 0 until the gateway reply arrives, so
     * before then only an amount of 0 passes.
     */
    private double minAmount, maxAmount;
    private ErrorLayout mErrorLayout;
    private HeaderNavigationLayout mHeaderLayout;
    /**
     * Replaced with a new list each time the gateway reply holds a card_types object, so readers
     * see only the latest list.
     */
    public static ArrayList<CartTypeModel> cartTypeModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amnt_selection_activity);
        // context must be set before the view holder is built, because its constructor passes
        // context to TypefaceUtil.
        context = this;
        // Creates mErrorLayout, which the validation methods below use to show messages.
        setHeader();
        depositeViewHolder = new AmountSelectorViewHolder(findViewById(R.id.container_rl), this);
        setFocusListener();
        // Runs last; until its reply is handled, minAmount and maxAmount are still 0.
        getDepositdETAIL();

    }

    /**
     * Posts an empty JSON object to the gateway detail endpoint with request code 73, which
     * onResponse uses to route the reply.
     */
    protected void getDepositdETAIL() {
        JSONObject params = new JSONObject();
        String Json = params.toString();
        HttpConnector httpConnector = new HttpConnector(context, null, null);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("finance/get_payment_gateway_detail", 73, "post", true, Json, null, 1, true);
    }

    /**
     * The text watcher makes any edit of the custom field select the custom amount and recolour
     * the deposit button.
     */
    private void setFocusListener() {
        depositeViewHolder.mDepAmountEt.setOnFocusChangeListener(this);
        depositeViewHolder.mAmount300Rl.setOnFocusChangeListener(this);
        depositeViewHolder.mAmount500Rl.setOnFocusChangeListener(this);
        depositeViewHolder.mAmount1000Rl.setOnFocusChangeListener(this);
        depositeViewHolder.mAmount2000Rl.setOnFocusChangeListener(this);
        depositeViewHolder.mDepAmountEt.addTextChangedListener(textWatcher);
    }

    public int currentFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Handles only the custom amount field. An error shows when the amount passes checkNullNLength
     * but fails ValidationUtil.isValidString. The message is the amount_validation string with
     * maxAmount appended, passed through String.format, so any format specifier in the resource
     * receives minAmount.
     */
    protected void isValidOnFocus(int onFocusId) {
        mAmount = getAmountSelected();
        switch (onFocusId) {
            case R.id.deposit_amount_et:
                if (checkNullNLength(mAmount)) {
                    if (!ValidationUtil.isValidString(mAmount)) {
                        mErrorLayout.showError(String.format(getResources().getString(R.string.amount_validation) + " " + maxAmount + ".", minAmount), true);
                    }
                }
                break;
        }
    }


    /**
     * Refreshes mAmount from the current selection and parses it as a double. The result is true
     * only if minAmount <= value <= maxAmount. Example with limits 100 and 10000: "2000" passes,
     * "50" fails and shows the error when showErrorMsg is true. Empty or non-numeric custom text
     * makes parseDouble throw, which returns false with no message.
     */
    private boolean isAllCheckValid(boolean showErrorMsg) {
        boolean isValid = true;
        mAmount = getAmountSelected();
        try {
            double Value = Double.parseDouble(mAmount);
            if (Value >= minAmount && Value <= maxAmount) {
                return isValid;
            } else {
                if (showErrorMsg) {
                    mErrorLayout.showError(String.format(getResources().getString(R.string.amount_validation) + " " + maxAmount + ".", minAmount), true);

                }
                isValid = false;
            }
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Matches the value exactly against the four presets and treats anything else as custom. For
     * example 500.0 gives AMOUNT_500 and 750 gives AMOUNT_CUSTOM. It then repaints the selection.
     */
    private void SetAmountOption(double Value) {
        if (Value == 300) {
            SELECTED_AMOUNT_TYPE = AMOUNT_300;
        } else if (Value == 500) {
            SELECTED_AMOUNT_TYPE = AMOUNT_500;
        } else if (Value == 1000) {
            SELECTED_AMOUNT_TYPE = AMOUNT_1000;
        } else if (Value == 2000) {
            SELECTED_AMOUNT_TYPE = AMOUNT_2000;
        } else {
            SELECTED_AMOUNT_TYPE = AMOUNT_CUSTOM;
        }
        setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
    }

    /**
     * The header's back arrow finishes this screen without a result.
     */
    private void setHeader() {
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        setAccountBalance();
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.DEPOSITE, 0);
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, AmountSelectionActivity.class);
        return intent;
    }

    /**
     * 587 is the request code used when opening the card deposit screen. If that screen returns
     * RESULT_OK, this one closes too; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 587 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Amount buttons and method rows change the selection only when they are not already
        // selected, which avoids needless repaints.
        switch (v.getId()) {
            case R.id.deposit_tv:
                // The amount is checked first with messages shown, so no method runs with an
                // out-of-range amount.
                if (isAllCheckValid(true)) {

                    switch (SELECTED_DEPOSIT_TYPE) {
                        case DEPOSIT_CC:
                            // The card path hands the amount string to the next screen as the
                            // AMOUNT extra and waits for its result under code 587.
                            startActivityWithResultAnim(DepositeAmntActivity.getIntent(context).putExtra("AMOUNT", getAmountSelected()), 587);
                            break;
                        case DEPOSIT_CS:
                            HitRequestForCSPayment();
                            break;
                        case DEPOSIT_SPEI:
                            // SPEI also needs a non-empty full name, and this check stores that
                            // name in mFullName for the request.
                            if (isAllFieldValid()) {
                                HitRequestForSPEIPayment();
                            }
                            break;

                    }
                }

                break;
            case R.id.amount_300_Rl:
                if (!depositeViewHolder.mAmount300Rl.isSelected()) {
                    SELECTED_AMOUNT_TYPE = AMOUNT_300;
                    setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
                }
                break;
            case R.id.amount_500_Rl:
                if (!depositeViewHolder.mAmount500Rl.isSelected()) {
                    SELECTED_AMOUNT_TYPE = AMOUNT_500;
                    setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
                }
                break;
            case R.id.amount_1000_Rl:
                if (!depositeViewHolder.mAmount1000Rl.isSelected()) {
                    SELECTED_AMOUNT_TYPE = AMOUNT_1000;
                    setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
                }

                break;
            case R.id.amount_2000_Rl:
                if (!depositeViewHolder.mAmount2000Rl.isSelected()) {
                    SELECTED_AMOUNT_TYPE = AMOUNT_2000;
                    setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
                }

                break;
            case R.id.deposit_amount_et:
                // Clicking the custom field selects it even before any text is typed; an empty
                // field then fails validation on the deposit button.
                if (!depositeViewHolder.mDepAmountEt.isSelected()) {
                    SELECTED_AMOUNT_TYPE = AMOUNT_CUSTOM;
                    setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
                }
                break;
            case R.id.deposit_type_cc_rl:
                // Changing the method also resets the amount to 300 inside setFLagOnDepositType,
                // so typed custom text stays on screen but is no longer the selected amount.
                if (!depositeViewHolder.mDepositTypeCcRl.isSelected()) {
                    SELECTED_DEPOSIT_TYPE = DEPOSIT_CC;
                    setFLagOnDepositType(SELECTED_DEPOSIT_TYPE);
                    // The full name field is shown only for SPEI, which sends it.
                    depositeViewHolder.mFullnameEt.setVisibility(View.GONE);

                }
                break;
            case R.id.deposit_cs_rl:
                if (!depositeViewHolder.mDepositCsRl.isSelected()) {
                    SELECTED_DEPOSIT_TYPE = DEPOSIT_CS;
                    setFLagOnDepositType(SELECTED_DEPOSIT_TYPE);
                    depositeViewHolder.mFullnameEt.setVisibility(View.GONE);

                }
                break;
            case R.id.deposit_spei_rl:
                if (!depositeViewHolder.mDepositSpeiRl.isSelected()) {
                    SELECTED_DEPOSIT_TYPE = DEPOSIT_SPEI;
                    setFLagOnDepositType(SELECTED_DEPOSIT_TYPE);
                    depositeViewHolder.mFullnameEt.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * Sends mAmount and mFullName, which isAllCheckValid and isAllFieldValid set just before this
     * call in onClick. The path prefix is AppConstant.FINANCE_TYPE, so it follows the gateway
     * marked active in the code 73 reply. The reply comes back under code 75.
     */
    private void HitRequestForSPEIPayment() {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getFinanaceSEPIDeposit(mAmount, mFullName);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_spei_payment", 75, "post", false, Json.toString(), null, 1, true);
    }

    private void HitRequestForCSPayment() {
        HTTPRequest httpRequest = new HTTPRequest();
        // The promo code is read and trimmed only here, for cash payments; the reply comes back
        // under code 74.
        mPromocode = depositeViewHolder.mPromoCodeEt.getText().toString().trim();
        String Json = httpRequest.getFinanaceDeposit(mAmount, mPromocode);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync(AppConstant.FINANCE_TYPE + "/make_cash_payment", 74, "post", false, Json.toString(), null, 1, true);
    }

    /**
     * Writes mAmount as a side effect as well as returning it. For a custom amount the text is
     * trimmed, so " 750 " gives "750". A null Editable gives "0" through the string concatenation.
     */
    private String getAmountSelected() {
        switch (SELECTED_AMOUNT_TYPE) {
            case AMOUNT_300:
                mAmount = "300";
                break;
            case AMOUNT_500:
                mAmount = "500";
                break;
            case AMOUNT_1000:
                mAmount = "1000";
                break;
            case AMOUNT_2000:
                mAmount = "2000";
                break;
            case AMOUNT_CUSTOM:
                mAmount = (depositeViewHolder.mDepAmountEt.getText() != null ? depositeViewHolder.mDepAmountEt.getText().toString().trim() : 0) + "";

                break;
        }
        return mAmount;
    }


    /**
     * Clears all three method rows and their tick icons, then marks the chosen one. Every method
     * change forces the amount back to the 300 preset.
     */
    private void setFLagOnDepositType(int selectedDepositType) {
        depositeViewHolder.mDepositTypeCcRl.setSelected(false);
        depositeViewHolder.mDepositCsRl.setSelected(false);
        depositeViewHolder.mDepositSpeiRl.setSelected(false);
        depositeViewHolder.mSelectorCcIv.setImageResource(R.drawable.icon_tick);
        depositeViewHolder.mSelectorCsIv.setImageResource(R.drawable.icon_tick);
        depositeViewHolder.mSelectorSpeiIv.setImageResource(R.drawable.icon_tick);
        switch (selectedDepositType) {
            case DEPOSIT_CC:
                depositeViewHolder.mDepositTypeCcRl.setSelected(true);
                depositeViewHolder.mSelectorCcIv.setImageResource(R.drawable.select_right);

                break;
            case DEPOSIT_CS:
                depositeViewHolder.mDepositCsRl.setSelected(true);
                depositeViewHolder.mSelectorCsIv.setImageResource(R.drawable.select_right);
                break;
            case DEPOSIT_SPEI:
                depositeViewHolder.mDepositSpeiRl.setSelected(true);
                depositeViewHolder.mSelectorSpeiIv.setImageResource(R.drawable.select_right);
                break;

        }
        SELECTED_AMOUNT_TYPE = AMOUNT_300;
        setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
    }

    /**
     * setBackground needs API level 16; the annotation silences lint's check for it.
     */
    @SuppressLint("NewApi")
    private void setFLagOnAmountType(int selected_amount_type) {
        // All five amount views are cleared first, so exactly one ends up selected for any of the
        // five codes.
        depositeViewHolder.mAmount300Rl.setSelected(false);
        depositeViewHolder.mAmount500Rl.setSelected(false);
        depositeViewHolder.mAmount1000Rl.setSelected(false);
        depositeViewHolder.mAmount2000Rl.setSelected(false);
        depositeViewHolder.mDepAmountEt.setSelected(false);
        switch (selected_amount_type) {
            case AMOUNT_300:
                depositeViewHolder.mAmount300Rl.setSelected(true);
                break;
            case AMOUNT_500:
                depositeViewHolder.mAmount500Rl.setSelected(true);
                break;
            case AMOUNT_1000:
                depositeViewHolder.mAmount1000Rl.setSelected(true);
                break;
            case AMOUNT_2000:
                depositeViewHolder.mAmount2000Rl.setSelected(true);
                break;
            case AMOUNT_CUSTOM:
                depositeViewHolder.mDepAmountEt.setSelected(true);
                break;

        }
        // The preset buttons only get their selected flag. The custom field's background is
        // swapped here: orange when it is the selection, white with a stroke otherwise.
        depositeViewHolder.mDepAmountEt.setBackground(depositeViewHolder.mDepAmountEt.isSelected() ? getResources().getDrawable(R.drawable.amount_orange_rectangular_sel_btn) : getResources().getDrawable(R.drawable.amount_white_black_stroke_rectangular_btn));
    }


    /**
     * Stores the trimmed full name in mFullName. An empty or whitespace-only name fails and shows
     * a message.
     */
    private boolean isAllFieldValid() {
        boolean isValid = true;
        {
            mFullName = depositeViewHolder.mFullnameEt.getText().toString().trim();
            if (mFullName.length() < 1) {
                mErrorLayout.showError("Please enter your full name", true);
                isValid = false;
            }

        }

        return isValid;
    }


    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        // 73 is the gateway detail reply, and 74 and 75 are the cash and SPEI payment replies. A
        // reply that BaseParser.parse rejects is ignored, and the screen stays as it was.
        switch (reqCode) {
            case 73:
                BaseParser baseParser = new BaseParser();
                if (baseParser.parse(json)) {
                    try {
                        // getJSONObject throws JSONException when payment_gateway is missing; the
                        // catch below logs it and no limits are set.
                        JSONObject paymentGatway = baseParser.getDataObject().getJSONObject("payment_gateway");
                        if (paymentGatway != null) {
                            // Only a gateway object with is_active set overwrites the stored
                            // name, keys and min/max values.
                            Iterator<String> iter = paymentGatway.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                JSONObject jsonObject;
                                // Only keys whose value is a JSON object are read; other values
                                // are skipped.
                                if (paymentGatway.optJSONObject(key) != null) {
                                    jsonObject = paymentGatway.optJSONObject(key);
                                    JSONObject JsoncardTypes;
                                    if ((JsoncardTypes = jsonObject.optJSONObject("card_types")) != null) {
                                        // The Set drops repeated card names, while cartTypeModels
                                        // keeps one entry per key. Two keys with the same name
                                        // give one stored name and two models. A later gateway's
                                        // card_types replaces an earlier one's.
                                        Set<String> cardNames = new HashSet<>();
                                        cartTypeModels = new ArrayList<>();
                                        Iterator<String> iterK = JsoncardTypes.keys();
                                        while (iterK.hasNext()) {
                                            String keys = iterK.next();
                                            cardNames.add(JsoncardTypes.optString(keys));
                                            cartTypeModels.add(new CartTypeModel(keys, JsoncardTypes.optString(keys)));
                                        }
                                        new DribblyPreferences(context).setCardName(cardNames);
                                    }

                                    // optInt defaults to 0, so a gateway without is_active is
                                    // treated as inactive. If several are active, the last one
                                    // iterated sets the stored values.
                                    if (jsonObject.optInt("is_active", 0) == 1) {
                                        setFinanceType(key);
                                        new DribblyPreferences(context).setFinanceName(jsonObject.optString("name"));
                                        new DribblyPreferences(context).setMerchantID(jsonObject.optString("merchant_id"));
                                        new DribblyPreferences(context).setPublicKey(jsonObject.optString("public_key"));
                                        // optDouble returns NaN for a missing or non-numeric
                                        // value. Every comparison with NaN is false, so
                                        // isAllCheckValid would then reject every amount.
                                        minAmount = jsonObject.optDouble("min_amount");
                                        maxAmount = jsonObject.optDouble("max_amount");
                                        // The limits are stored in preferences as the raw strings
                                        // from the reply.
                                        new DribblyPreferences(context).setMinFAmnt(jsonObject.optString("min_amount"));
                                        new DribblyPreferences(context).setMaxFAmnt(jsonObject.optString("max_amount"));
                                    }

                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 74:
            // Cash and SPEI replies share this handling. Fields missing from the data object
            // become empty strings through optString.
            case 75:
                BaseParser baseParser3 = new BaseParser();
                if (baseParser3.parse(json)) {
                    try {
                        JSONObject jsonObject;
                        jsonObject = baseParser3.getDataObject();
                        new CashPaymentDao(jsonObject.optString("email")
                                , jsonObject.optString("referance_id")
                                , jsonObject.optString("transaction_id")
                                , jsonObject.optString("bar_code")
                                , jsonObject.optString("merchbar_urlant_id")
                                , jsonObject.optString("expires_at")
                                , jsonObject.optString("amount")
                                , jsonObject.optString("name"));

                        // Dismissing the dialog also finishes this screen; an exception while
                        // building it only logs the error.
                        DialogUtil.showOkDialog(AmountSelectionActivity.this, baseParser3.getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Unlike the payment reply dialog, this one only dismisses itself and leaves the screen open.
     */
    private void showDialogue(String message) {
        DialogUtil.showOkDialog(context, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
            }
        });
    }

    /**
     * Values that setFinanceType writes to AppConstant.FINANCE_TYPE, which becomes the first
     * segment of the payment request paths.
     */
    public static final String FINANCE_OPENPAY = "finance_openpay";
    public static final String FINANCE_CONEKTA = "finance_conekta";
    public static final String FINANCE_BANWIRE = "finance_banwire";
    public static String FINANCE_TYPE = FINANCE_CONEKTA;


    /**
     * The gateway key is matched ignoring case, so "OpenPay" gives finance_openpay and the cash
     * path "finance_openpay/make_cash_payment". An unknown key leaves the previous value in place.
     */
    private void setFinanceType(String key) {
        if (key.equalsIgnoreCase("openpay")) {
            AppConstant.FINANCE_TYPE = FINANCE_OPENPAY;
        } else if (key.equalsIgnoreCase("banwire")) {
            AppConstant.FINANCE_TYPE = FINANCE_BANWIRE;
        } else if (key.equalsIgnoreCase("conekta")) {
            AppConstant.FINANCE_TYPE = FINANCE_CONEKTA;
        }

    }

    /**
     * Cancelling a request causes no change on this screen.
     */
    @Override
    public void onCancel(boolean canceled) {

    }

    /**
     * An inner class, because its constructor uses the activity's context and getResources. The
     * activity must therefore be created and context set before it is built.
     */
    public class AmountSelectorViewHolder {
        public RelativeLayout mContainerRl;
        public EditText mDepAmountEt, mPromoCodeEt, mFullnameEt;

        private TextView mDepositTv;

        public RelativeLayout mDepositTypeCcRl, mDepositCsRl, mDepositSpeiRl, mAmountDepRl;
        public LinearLayout mLaypoutSecondLl;
        public TextView mSpeiTv, mCcTv, mCsTv;
        public ImageView mSelectorCcIv, mSelectorSpeiIv, mSelectorCsIv;

        public Button mAmount300Rl, mAmount500Rl, mAmount1000Rl, mAmount2000Rl;

        /**
         * Every clickable view reports to the passed listener, which is the activity. The initial
         * selections, the card method and the 300 preset, match the defaults of
         * SELECTED_DEPOSIT_TYPE and SELECTED_AMOUNT_TYPE.
         */
        public AmountSelectorViewHolder(View view, View.OnClickListener listener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mDepAmountEt = (EditText) view.findViewById(R.id.deposit_amount_et);
            mPromoCodeEt = (EditText) view.findViewById(R.id.promoCode_et);
            mFullnameEt = (EditText) view.findViewById(R.id.fullname_et);
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            TypefaceUtil.SetFontToEdittext(context, mDepAmountEt, TypefaceUtil.REGULAR);
            mDepositTv = (TextView) view.findViewById(R.id.deposit_tv);
            // The deposit button starts green; the text watcher recolours it later.
            mDepositTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_green));
            mDepositTypeCcRl = (RelativeLayout) view.findViewById(R.id.deposit_type_cc_rl);
            mCcTv = (TextView) view.findViewById(R.id.cc_tv);
            mSelectorCcIv = (ImageView) view.findViewById(R.id.selector_cc_iv);
            mDepositCsRl = (RelativeLayout) view.findViewById(R.id.deposit_cs_rl);
            mCsTv = (TextView) view.findViewById(R.id.cs_tv);
            mSelectorCsIv = (ImageView) view.findViewById(R.id.selector_cs_iv);
            mDepositSpeiRl = (RelativeLayout) view.findViewById(R.id.deposit_spei_rl);
            mSpeiTv = (TextView) view.findViewById(R.id.spei_tv);
            mSelectorSpeiIv = (ImageView) view.findViewById(R.id.selector_spei_iv);

            mDepositTv.setOnClickListener(listener);
            mDepositTypeCcRl.setOnClickListener(listener);
            mDepositCsRl.setOnClickListener(listener);
            mDepositSpeiRl.setOnClickListener(listener);
            mDepositTypeCcRl.setSelected(true);
            mDepositCsRl.setSelected(false);
            mSelectorCcIv.setImageResource(R.drawable.select_right);
            mAmount300Rl = (Button) view.findViewById(R.id.amount_300_Rl);
            mAmount500Rl = (Button) view.findViewById(R.id.amount_500_Rl);
            mAmount1000Rl = (Button) view.findViewById(R.id.amount_1000_Rl);
            mAmount2000Rl = (Button) view.findViewById(R.id.amount_2000_Rl);
            mAmount300Rl.setOnClickListener(listener);
            mAmount500Rl.setOnClickListener(listener);
            mAmount1000Rl.setOnClickListener(listener);
            mAmount2000Rl.setOnClickListener(listener);
            mDepAmountEt.setOnClickListener(listener);
            mAmount300Rl.setSelected(true);
        }

    }

    private int focus = 0;


    // Typing a custom amount selects it and recolours the deposit button by validity
    TextWatcher textWatcher = new TextWatcher() {
        // Runs before the edit is applied, so it colours the button by the old amount.
        // afterTextChanged then sets the final colour.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (isAllCheckValid(false)) {
                depositeViewHolder.mDepositTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_green));
            } else {
                depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.nav_back));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including clearing the field, switches to the custom amount. With limits
            // 100 and 10000, typing "7" leaves the nav_back colour, and reaching "750" turns the
            // button orange.
            SELECTED_AMOUNT_TYPE = AMOUNT_CUSTOM;
            setFLagOnAmountType(SELECTED_AMOUNT_TYPE);
            if (isAllCheckValid(false)) {
                depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.orange_color_normal));
            } else {
                depositeViewHolder.mDepositTv.setBackgroundColor(getResources().getColor(R.color.nav_back));
            }
        }
    };
}
