/*
 * Exercises the deposit amount screen under each payment gateway, chosen per test through the
 * dribbly.gateway system property; FinanceSteps.amounts sets it and the After hook clears it so it
 * cannot leak into the next test. Cash and SPEI deposits end in a dialog with payment instructions
 * and finish the screen on OK. For the other path the amount must lie between 50 and 10000 before
 * the next screen is started with the amount as an extra.
 */
package com.dornelor.dribbly.Screens.Finance;

import static com.dornelor.dribbly.AppDriver.type;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.amounts;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogShows;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.errorText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.finance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dornelor.Utility.AppConstant;
import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dribbly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountSelectionActivityTest {

    @After
    public void clearGateway() {
        System.clearProperty("dribbly.gateway");
    }

    @Test
    public void cashDepositShowsItsStoreReference() {
        AmountSelectionActivity amounts = amounts(finance("cash"), "openpay");
        amounts.findViewById(R.id.deposit_cs_rl).performClick();
        amounts.findViewById(R.id.amount_500_Rl).performClick();
        amounts.findViewById(R.id.deposit_tv).performClick();
        AppDriver.until(() -> dialogText().contains("reference"));
        // The reference must be exactly fourteen digits and the amount is shown with two decimals,
        // so 500 reads $500.00.
        assertTrue(dialogText(), dialogText().matches("(?s)Pay \\$500\\.00 at the store with reference \\d{14}\\. .*"));
        AppDriver.clickInDialog("OK");
        assertTrue(amounts.isFinishing());
    }

    @Test
    public void speiDepositAsksTheFullNameAndShowsTheClabe() {
        AmountSelectionActivity amounts = amounts(finance("spei"), "conekta");
        View name = amounts.findViewById(R.id.fullname_et);
        // The name field stays hidden until SPEI is chosen, and an empty name blocks the deposit
        // with an inline error and no dialog.
        assertEquals(View.GONE, name.getVisibility());
        amounts.findViewById(R.id.deposit_spei_rl).performClick();
        assertEquals(View.VISIBLE, name.getVisibility());
        amounts.findViewById(R.id.deposit_tv).performClick();
        assertEquals("Please enter your full name", errorText(amounts));
        assertFalse(dialogShows());

        type(amounts, R.id.fullname_et, "Ana Test");
        // Checks precedence: 1000 is typed, the 300 preset is tapped afterwards, and the dialog
        // shows $300.00.
        type(amounts, R.id.deposit_amount_et, "1000"); // typed, then the preset taken after all
        amounts.findViewById(R.id.amount_300_Rl).performClick();
        amounts.findViewById(R.id.deposit_tv).performClick();
        AppDriver.until(() -> dialogText().contains("CLABE"));
        assertTrue(dialogText(), dialogText().startsWith("Transfer $300.00 to CLABE 6461801"));
        AppDriver.clickInDialog("OK");
        assertTrue(amounts.isFinishing());
    }

    @Test
    public void activeGatewayPicksThePathAndTheAmountMustBeInItsRange() {
        FinanceActivity finance = finance("range");
        AmountSelectionActivity amounts = null;
        for (String gateway : new String[] {"openpay", "banwire", "conekta"}) {
            amounts = amounts(finance, gateway);
            // Each amounts() call fetches the gateway answer again, and the global FINANCE_TYPE
            // follows whichever gateway was named last.
            assertEquals("finance_" + gateway, AppConstant.FINANCE_TYPE);
        }
        assertEquals("key_stub_conekta", new DribblyPreferences(amounts).getPublicKey()); // the active gateway's key
        amounts.findViewById(R.id.deposit_amount_et).performClick();
        // Below the minimum, above the maximum, and non-numeric input each start nothing.
        for (String amount : new String[] {"49.99", "10000.01", "abc"}) {
            AppDriver.idleFor(3000);
            type(amounts, R.id.deposit_amount_et, amount);
            amounts.findViewById(R.id.deposit_tv).performClick();
            assertNull(shadowOf(amounts).peekNextStartedActivity());
        }
        // Only the last error stays visible; its text is the amount_validation format filled with
        // the minimum 50.0, followed by the maximum 10000.0.
        assertEquals(String.format(amounts.getString(R.string.amount_validation) + " 10000.0.", 50.0), errorText(amounts));

        // The upper bound 10000 is inclusive and is passed on exactly as typed.
        type(amounts, R.id.deposit_amount_et, "10000");
        amounts.findViewById(R.id.deposit_tv).performClick();
        assertEquals("10000", shadowOf(amounts).getNextStartedActivity().getStringExtra("AMOUNT"));
        // A preset sends its whole-number amount, 300, with no formatting.
        amounts.findViewById(R.id.amount_300_Rl).performClick();
        amounts.findViewById(R.id.deposit_tv).performClick();
        assertEquals("300", shadowOf(amounts).getNextStartedActivity().getStringExtra("AMOUNT"));
    }
}
