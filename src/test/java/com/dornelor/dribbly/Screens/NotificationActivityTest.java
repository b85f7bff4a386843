/*
 * Tests the notifications screen for a signed-up user invited by the demo user. The invite's
 * notification carries a link that opens the game, and the list pages ten at a time. Invites are
 * sent through InvitaitionActivityTest.inviteToDailyGame before logging in, so the first load
 * already has them.
 */
package com.dornelor.dribbly.Screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.LoginSignup.InvitaitionActivityTest;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void anInviteeReadsTheNotificationAndFollowsItsLinkToTheGame() throws Exception {
        String invitee = AppDriver.signUp("notified");
        InvitaitionActivityTest.inviteToDailyGame(invitee);
        Activity lobby = AppDriver.logIn(invitee, "pass1234");
        lobby.findViewById(R.id.notifications_tv).performClick();
        NotificationActivity notifications = AppDriver.next(lobby);
        ListView list = notifications.findViewById(R.id.notification_list_lv);
        AppDriver.until(() -> list.getAdapter().getCount() == 1);
        TextView message = AppDriver.row(list, 0).findViewById(R.id.player_full_name_tv);
        // The text has a double space before the link words, as the row builds it around a
        // clickable span.
        assertEquals("Demo Player invited you to  click here ", message.getText().toString());

        Spanned text = (Spanned) message.getText();
        // Calls the first ClickableSpan directly, as a tap on the link text would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        GameDetailActivity detail = AppDriver.next(notifications);
        assertEquals("GAME-DAILY-MX", detail.getIntent().getStringExtra("game_unique_id"));
        AppDriver.until(() -> AppDriver.visibleTexts(detail.getWindow().getDecorView()).contains("Liga MX Daily"));
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        String invitee = AppDriver.signUp("notified");
        // Twelve invites give twelve notifications, two more than one page holds.
        for (int i = 0; i < 12; i++) {
            InvitaitionActivityTest.inviteToDailyGame(invitee);
        }
        // Logging in stores the session, so the notifications screen can then be started on its
        // own.
        AppDriver.logIn(invitee, "pass1234");
        NotificationActivity notifications = AppDriver.start(NotificationActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = notifications.findViewById(R.id.notification_list_lv);
        // The first page holds ten; pulling up appends the remaining two, and pulling down reloads
        // only the first ten.
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
        AppDriver.pull(notifications, SwipyRefreshLayoutDirection.BOTTOM);
        AppDriver.until(() -> list.getAdapter().getCount() == 12);
        AppDriver.pull(notifications, SwipyRefreshLayoutDirection.TOP);
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
    }
}
