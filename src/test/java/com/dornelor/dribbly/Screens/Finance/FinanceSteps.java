package com.dornelor.dribbly.Screens.Finance;

import android.app.Activity;
import android.app.Dialog;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dribbly.R;

import io.conekta.tokenizer.Tokenizer;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Steps of the finance jobs that several tests take, as a user takes them. */
final class FinanceSteps {
    static final String PASSWORD = "pass1234";

    private FinanceSteps() {
    }

    /** Signs up a fresh account, logs it in and opens Finance from the drawer. */
    static FinanceActivity finance(String tag) {
        Activity lobby = AppDriver.logIn(AppDriver.signUp(tag), PASSWORD);
        lobby.findViewById(R.id.finance_tv).performClick();
        return AppDriver.next(lobby);
    }

    /** Opens the deposit screen from Finance, the stand-in naming {@code gateway} active, once the gateways' answer is in. */
    static AmountSelectionActivity amounts(FinanceActivity finance, String gateway) {
        System.setProperty("dribbly.gateway", gateway);
        new DribblyPreferences(finance).setMaxFAmnt("");
        finance.findViewById(R.id.deposite_btn).performClick();
        AmountSelectionActivity amounts = AppDriver.next(finance);
        AppDriver.until(() -> !new DribblyPreferences(amounts).getMaxFAmnt().isEmpty());
        return amounts;
    }

    /** Picks an amount, goes on to the card screen and fills the card form validly. */
    static DepositeAmntActivity card(AmountSelectionActivity amounts, int amountButton) {
        amounts.findViewById(amountButton).performClick();
        amounts.findViewById(R.id.deposit_tv).performClick();
        DepositeAmntActivity card = AppDriver.next(amounts);
        AppDriver.type(card, R.id.card_num_et, "4242424242424242");
        AppDriver.type(card, R.id.cardholder_name_et, "Ana Test");
        AppDriver.type(card, R.id.cvv_num_et, "123");
        AppDriver.type(card, R.id.exp_month_et, "12");
        AppDriver.type(card, R.id.exp_year_et, String.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 2) % 100));
        AppDriver.type(card, R.id.phone_et, "5512345678");
        AppDriver.type(card, R.id.address_et, "Calle 1");
        AppDriver.type(card, R.id.zipCode_et, "06700");
        return card;
    }

    /** Deposits $500 by card through Conekta, its tokeniser approving for this deposit only. */
    static void deposit500(FinanceActivity finance) {
        DepositeAmntActivity card = card(amounts(finance, "conekta"), R.id.amount_500_Rl);
        Tokenizer.setApproveForTest(true);
        try {
            card.findViewById(R.id.deposit_tv).performClick();
            AppDriver.until(() -> dialogText().startsWith("Congratulations"));
        } finally {
            Tokenizer.setApproveForTest(false);
        }
        AppDriver.clickInDialog("OK");
    }

    /** Opens Withdraw from Finance, fills it and sends it; returns the screen once the answer shows. */
    static WithdrawAmntActivity withdraw(FinanceActivity finance, String amount) {
        finance.findViewById(R.id.finance_witdrw_tv).performClick();
        WithdrawAmntActivity withdraw = AppDriver.next(finance);
        AppDriver.type(withdraw, R.id.cable_num_et, "002180700123456789");
        AppDriver.type(withdraw, R.id.bank_name_et, "BBVA");
        AppDriver.type(withdraw, R.id.fullname_et, "Ana Test");
        AppDriver.type(withdraw, R.id.withdraw_amount_et, amount);
        withdraw.findViewById(R.id.withdraw_tv).performClick();
        AppDriver.until(() -> dialogText().endsWith("OK"));
        return withdraw;
    }

    /** The message the screen's error bar shows. */
    static String errorText(Activity a) {
        return AppDriver.text(a, R.id.error_tv);
    }

    /** Whether any dialog (progress ones too) still shows. */
    static boolean dialogShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the dialog showing last, joined by new lines; "" when none shows. */
    static String dialogText() {
        return String.join("\n", AppDriver.dialogTexts());
    }
}
