/*
 * Robolectric tests of the withdrawal screen reached from the finance screen. One test deposits,
 * withdraws part of the balance, then checks the confirmation dialog, the stored session balance
 * and the balance label, and that OK closes the screen. The other fills the form one field at a
 * time, tapping withdraw before each field to see that field's validation message. It then asks
 * for more than a fresh account's zero balance and checks the refusal. The shared FinanceSteps
 * helpers create the finance screen and drive the deposit and withdrawal.
 */
package com.dornelor.dribbly.Screens.Finance;

import static com.dornelor.dribbly.AppDriver.type;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogShows;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.dialogText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.errorText;
import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.finance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawAmntActivityTest {

    @After
    public void clearGateway() {
        // System properties are process-wide, so clearing this one after each test keeps a value
        // set during one test from reaching the next test run in the same JVM.
        System.clearProperty("dribbly.gateway");
    }

    @Test
    public void withdrawSendsTheBankDetailsAndShowsTheNewBalance() {
        FinanceActivity finance = finance("withdraw");
        FinanceSteps.deposit500(finance);
        WithdrawAmntActivity withdraw = FinanceSteps.withdraw(finance, "120");
        // The 500 deposited minus the 120 withdrawn leaves 380, which must appear in three places:
        // the dialog text, the session balance and the balance label.
        assertEquals("Your withdrawal of $120.00 is being processed\n"
                + withdraw.getString(R.string.current_balance) + " $ 380\nOK", dialogText());
        assertEquals(380f, new SessionParam(withdraw).mBalance, 0f);
        assertEquals("$ 380", ((TextView) withdraw.findViewById(R.id.acc_bal_val_tv)).getText().toString());
        AppDriver.clickInDialog("OK");
        // Only a successful withdrawal finishes the screen once its dialog is dismissed.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawNeedsEveryFieldAndNoMoreThanTheBalance() {
        FinanceActivity finance = finance("overdraw");
        finance.findViewById(R.id.finance_witdrw_tv).performClick();
        WithdrawAmntActivity withdraw = AppDriver.next(finance);
        int[] fields = {R.id.cable_num_et, R.id.bank_name_et, R.id.fullname_et, R.id.withdraw_amount_et};
        int[] messages = {R.string.withdraw_validation_clabe, R.string.withdraw_validation_bank,
                R.string.withdraw_validation_name, R.string.amount_validation_d};
        String[] values = {"002180700123456789", "BBVA", "Ana Test", "50"};
        // On pass i the fields before index i are filled and field i is still empty, so the tap
        // must show field i's message and no dialog. For example, pass 0 has nothing typed and
        // expects the first field's message, and pass 3 expects the amount message.
        for (int i = 0; i < fields.length; i++) {
            AppDriver.idleFor(3000);
            withdraw.findViewById(R.id.withdraw_tv).performClick();
            assertEquals(withdraw.getString(messages[i]), errorText(withdraw));
            assertFalse(dialogShows());
            type(withdraw, fields[i], values[i]);
        }
        withdraw.findViewById(R.id.withdraw_tv).performClick();
        // Every field is now valid, but 50 is more than the zero balance of this account, so the
        // refusal names $0.00 as the most that can be withdrawn.
        AppDriver.until(() -> dialogText().startsWith("You can withdraw up to $0.00"));
        AppDriver.clickInDialog("OK");
        // Unlike a successful withdrawal, OK on the refusal leaves the screen open and the balance
        // at 0.
        assertFalse(withdraw.isFinishing());
        assertEquals(0f, new SessionParam(withdraw).mBalance, 0f);
    }
}
