/*
 * Tests the transaction history list: its titles after a deposit and a withdrawal, the filter
 * chosen on a confirmation screen, the empty view, and paging by pull to refresh. titles() renders
 * each adapter row to read its title, so the checks see what the list would draw. The After hook
 * clears the gateway property, which FinanceSteps and the paging test both set.
 */
package com.dornelor.dribbly.Screens.Finance;

import static com.dornelor.dribbly.Screens.Finance.FinanceSteps.finance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.ConfirmationActivity;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTransactionActivityTest {

    @After
    public void clearGateway() {
        System.clearProperty("dribbly.gateway");
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, so the titles come from the adapter's
            // current data.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.history_title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void historyListsDepositsAndWithdrawalsAndFiltersThem() {
        FinanceActivity finance = finance("history");
        FinanceSteps.deposit500(finance);
        FinanceSteps.withdraw(finance, "120");
        // Dismisses the withdrawal's answer dialog so the next click reaches Finance.
        AppDriver.clickInDialog("OK");
        finance.findViewById(R.id.finance_trans_tv).performClick();
        HistoryTransactionActivity history = AppDriver.next(finance);
        ListView list = history.findViewById(R.id.invitaions_list);
        // Newest first: the withdrawal, made second, is listed above the deposit.
        List<String> all = Arrays.asList("Withdrawal to BBVA", "Card deposit");
        AppDriver.until(() -> titles(list).equals(all));

        int[] buttons = {R.id.deposit_btn, R.id.withdraw_btn, R.id.take_all_btn};
        // deposit_btn keeps only the deposit, withdraw_btn only the withdrawal, and take_all_btn
        // brings both back, in that order.
        List<?>[] shown = {all.subList(1, 2), all.subList(0, 1), all};
        for (int i = 0; i < buttons.length; i++) {
            history.findViewById(R.id.right_ib).performClick();
            ConfirmationActivity filter = AppDriver.next(history);
            filter.findViewById(buttons[i]).performClick();
            AppDriver.returnResult(history, filter);
            // Copied into a local so the lambda captures an effectively final value.
            List<?> expected = shown[i];
            AppDriver.until(() -> titles(list).equals(expected));
        }
    }

    @Test
    public void emptyHistoryShowsTheEmptyViewAndLaterPagesAppend() {
        String email = AppDriver.signUp("pages");
        AppDriver.logIn(email, FinanceSteps.PASSWORD);
        HistoryTransactionActivity history = AppDriver.start(HistoryTransactionActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = history.findViewById(R.id.invitaions_list);
        View empty = history.findViewById(R.id.emplty_Rl);
        // Waits for the progress dialog to close, so the empty view is checked after the first
        // load.
        AppDriver.until(() -> !FinanceSteps.dialogShows());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getCount());

        System.setProperty("dribbly.gateway", "conekta");
        // Eleven cash payments, one more than the ten the first page holds, so that a second page
        // exists.
        for (int i = 0; i < 11; i++) {
            AppDriver.serverCall(email, FinanceSteps.PASSWORD, "finance_conekta/make_cash_payment", "{\"amount\":\"" + (60 + i) + "\"}");
        }
        history.findViewById(R.id.refreshData_tv).performClick();
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        SwipyRefreshLayout swipe = history.findViewById(R.id.swipe_refresh_widget);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, swipe.getDirection());
        // Pulling from the bottom loads the next page, which appends the eleventh entry to the ten
        // rather than replacing them, and the layout then allows only pulls from the top.
        AppDriver.pull(history, SwipyRefreshLayoutDirection.BOTTOM);
        AppDriver.until(() -> list.getAdapter().getCount() == 11);
        assertTrue(titles(list).get(10).startsWith("Cash deposit, waiting for payment"));
        assertEquals(SwipyRefreshLayoutDirection.TOP, swipe.getDirection());
    }
}
