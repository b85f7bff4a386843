/*
 * Tests the card deposit screen for the Conekta, Openpay and Banwire gateways, and its form
 * validation. The tokenizer and Openpay libraries decline unless a test switches them to approve;
 * the After hook switches both back and clears the gateway property, so each test starts from
 * declines. balance() reads the session balance to check that a declined card credits nothing and
 * an approved one credits the deposit. The Banwire page's script does not run here, so the
 * LastWebView shadow captures the web view and the test plays the page's part by hand.
 */
package com.dornelor.dribbly.Screens.Finance;

import static com.dornelor.dribbly.AppDriver.type;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.amounts;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.card;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogShows;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.errorText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.finance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import io.conekta.tokenizer.Tokenizer;
import mx.openpay.android.Openpay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DepositeAmntActivityTest {

    @After
    public void reset() {
        System.clearProperty("dribbly.gateway");
        Tokenizer.setApproveForTest(false);
        Openpay.setApproveForTest(false);
    }

    /** Keeps the web view that loaded a page last, as the screen holds its Banwire web view nowhere. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static, so the test can read it after the click; it keeps only the most recent web view
         * to load a URL.
         */
        static WebView last;
        @RealObject
        WebView real;

        @Implementation
        protected void loadUrl(String url) {
            // Recorded before delegating, so the parent shadow still keeps its own record of
            // loaded URLs.
            last = real;
            super.loadUrl(url);
        }
    }

    private static float balance() {
        // Builds a new SessionParam on each call rather than holding one.
        return new SessionParam(RuntimeEnvironment.getApplication()).mBalance;
    }

    @Test
    public void conektaCardDepositShowsTheDeclineThenCreditsWhenApproved() {
        AmountSelectionActivity amounts = amounts(finance("conekta"), "conekta");
        DepositeAmntActivity card = card(amounts, R.id.amount_500_Rl);
        // The preset amount reaches the card screen as the text 500.
        assertEquals("500", ((TextView) card.findViewById(R.id.deposit_amount_et)).getText().toString());

        card.findViewById(R.id.deposit_tv).performClick();
        // A declined card shows an inline error and no dialog, and leaves the balance at 0.
        AppDriver.until(() -> errorText(card).equals("The card was declined"));
        assertFalse(dialogShows());
        assertEquals(0f, balance(), 0f);

        Tokenizer.setApproveForTest(true);
        card.findViewById(R.id.deposit_tv).performClick();
        AppDriver.until(() -> dialogText().startsWith("Congratulations"));
        assertTrue(dialogText(), dialogText().contains("is $ 500.00"));
        assertEquals(500f, balance(), 0f);
        AppDriver.clickInDialog("OK");
        // OK sets RESULT_OK, and handing that result back to the amount screen finishes it too.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        AppDriver.returnResult(amounts, card);
        assertTrue(amounts.isFinishing());
    }

    @Test
    public void openpayDeclinesByDefaultAndChargesItsTokenOnce() {
        DepositeAmntActivity card = card(amounts(finance("openpay"), "openpay"), R.id.amount_1000_Rl);
        card.findViewById(R.id.deposit_tv).performClick();
        AppDriver.until(() -> errorText(card).equals("The card was declined"));
        assertFalse(dialogShows());

        Openpay.setApproveForTest(true);
        card.findViewById(R.id.deposit_tv).performClick();
        AppDriver.until(() -> dialogText().startsWith("Congratulations"));
        // Waits a further 500 ms of wall-clock time after success, so a second charge of the same
        // token would have time to land; the balance must then be exactly 1000, not 2000.
        long end = System.currentTimeMillis() + 500;
        AppDriver.until(() -> System.currentTimeMillis() > end);
        assertEquals(1000f, balance(), 0f);
    }

    @Test
    @Config(shadows = LastWebView.class)
    public void banwireSendsTheCardWithTheDevicePrintAndShowsTheDecline() {
        DepositeAmntActivity card = card(amounts(finance("banwire"), "banwire"), R.id.amount_500_Rl);
        card.findViewById(R.id.card_type_spinner).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
        // Picks the third entry of the card type list, whose label reads AMEX.
        types.performItemClick(null, 2, 2);
        assertEquals("AMEX", ((TextView) card.findViewById(R.id.card_type_spinner)).getText().toString());
        assertTrue(card.findViewById(R.id.deposit_tv).isEnabled()); // the type picked last enables it too

        card.findViewById(R.id.deposit_tv).performClick();
        WebView page = LastWebView.last;
        assertEquals("file:///android_asset/banwirefile.html", shadowOf(page).getLastLoadedUrl());
        // The shadow web view runs no page, so the page-finished callback is fired by hand, after
        // which the screen asks the page for its device print.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/banwirefile.html");
        AppDriver.idleFor(1000);
        assertEquals("javascript:get_device_print()", shadowOf(page).getLastLoadedUrl());
        // The page's script (not run here) hands its print to the bridge it names.
        ((DepositeAmntActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).showToast("Mozilla|es-MX|1080x1920|360");
        AppDriver.until(() -> dialogText().startsWith("Your card was declined"));
        AppDriver.clickInDialog("OK");
        assertTrue(card.isFinishing());
        // The Banwire decline finishes the card screen from its dialog and credits nothing.
        assertEquals(0f, balance(), 0f);
    }

    @Test
    public void depositIsEnabledOnlyOnceEveryCardFieldIsValid() {
        // Started directly with only an AMOUNT extra, skipping the gateway steps.
        DepositeAmntActivity card = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DepositeAmntActivity.class)
                .putExtra("AMOUNT", "500"));
        card.findViewById(R.id.deposit_tv).performClick();
        // With every field empty, the card number is the field reported first.
        assertEquals(card.getString(R.string.validation_card_number), errorText(card));
        // Typed in turn, an expired date (01/20) and a short zip code among them.
        int[] fields = {R.id.card_num_et, R.id.cardholder_name_et, R.id.cvv_num_et, R.id.exp_month_et, R.id.exp_year_et,
                R.id.phone_et, R.id.address_et, R.id.zipCode_et, R.id.zipCode_et, R.id.exp_year_et};
        String[] values = {"4242424242424242", "Ana Test", "123", "01", "20", "5512345678", "Calle 1", "0670", "06700", "99"};
        for (int i = 0; i < fields.length; i++) {
            type(card, fields[i], values[i]);
            // The button stays disabled through the expired 01/20 date and the four-digit zip, and
            // turns on only with the last entry, which replaces the year with 99; the typed value
            // is the failure message.
            assertEquals(values[i], i == fields.length - 1, card.findViewById(R.id.deposit_tv).isEnabled());
        }
        assertFalse(dialogShows());
    }
}
