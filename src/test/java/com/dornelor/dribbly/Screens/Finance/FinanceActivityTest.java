/*
 * Checks what the Finance screen shows and where its links lead. The first test signs up an
 * account with a promo code through a direct server call made under the demo account, then enters
 * Finance from the drawer. The second sets the stored balance and restarts the screen to check how
 * the balance is formatted.
 */
package com.dornelor.dribbly.Screens.Finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dornelor.Utility.MD5Util;
import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest {

    @Test
    public void drawerOpensFinanceWithBalanceBonusAndItsLinks() {
        // nanoTime keeps the address unique across runs, so the signup never meets an existing
        // account.
        String email = "bonus" + System.nanoTime() + "@example.com";
        // A fresh account signed up with the promo code that gives a $5 bonus.
        AppDriver.serverCall("demo@example.com", "demo1234", "login/signup", new HTTPRequest().registrationJSON(
                MD5Util.md5(FinanceSteps.PASSWORD), "Fresh", "", email, "MX", "2418", "", "", "WELCOME5"));
        Activity lobby = AppDriver.logIn(email, FinanceSteps.PASSWORD);
        lobby.findViewById(R.id.finance_tv).performClick();
        FinanceActivity finance = AppDriver.next(lobby);

        // A balance of 0 shows as $0 with no space, while the bonus is shown with a space.
        assertEquals("$0", ((TextView) finance.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("$ 5", ((TextView) finance.findViewById(R.id.bonus_tv)).getText().toString());
        int[] links = {R.id.finance_witdrw_tv, R.id.finance_trans_tv, R.id.deposite_btn};
        Class<?>[] opens = {WithdrawAmntActivity.class, HistoryTransactionActivity.class, AmountSelectionActivity.class};
        for (int i = 0; i < links.length; i++) {
            finance.findViewById(links[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(finance).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void balanceOverFourWholeDigitsShowsInThousands() {
        SessionParam session = new SessionParam(AppDriver.logIn("demo@example.com", "demo1234"));
        float[] balances = {25000f, 1234.5f};
        // 25000 has five whole digits and shows in thousands; 1234.5 has four, so it keeps its
        // decimal and gets a grouping comma.
        String[] shown = {"$ 25k", "$ 1,234.5"};
        for (int i = 0; i < balances.length; i++) {
            session.setmBalance(balances[i]);
            // Restarted for each balance so that the value just set is the one shown.
            FinanceActivity finance = AppDriver.start(FinanceActivity.getIntent(RuntimeEnvironment.getApplication()));
            assertEquals(shown[i], ((TextView) finance.findViewById(R.id.account_tv)).getText().toString());
        }
    }
}
