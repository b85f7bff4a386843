package com.dornelor.dribbly.Screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void anInviteeReadsTheNotificationAndFollowsItsLinkToTheGame() throws Exception {
        String invitee = AppDriver.signUp("notified");
        invite(invitee, 1);
        NotificationActivity notifications = open(invitee);
        ListView list = notifications.findViewById(R.id.notification_list_lv);
        AppDriver.until(() -> list.getAdapter().getCount() == 1);
        TextView message = AppDriver.row(list, 0).findViewById(R.id.player_full_name_tv);
        assertEquals("Demo Player invited you to  click here ", message.getText().toString());

        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        GameDetailActivity detail = AppDriver.next(notifications);
        assertEquals("GAME-DAILY-MX", detail.getIntent().getStringExtra("game_unique_id"));
        AppDriver.until(() -> AppDriver.visibleTexts(detail.getWindow().getDecorView()).contains("Liga MX Daily"));
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        String invitee = AppDriver.signUp("notified");
        invite(invitee, 12);
        NotificationActivity notifications = open(invitee);
        ListView list = notifications.findViewById(R.id.notification_list_lv);
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
        SwipyRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                notifications.findViewById(R.id.swipe_refresh_widget), "mListener");
        pull.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        AppDriver.until(() -> list.getAdapter().getCount() == 12);
        pull.onRefresh(SwipyRefreshLayoutDirection.TOP);
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
    }

    private static void invite(String email, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            AppDriver.serverCall("demo@example.com", "demo1234", "popup/invite_friend_for_game", new JSONObject()
                    .put("game_unique_id", "GAME-DAILY-MX").put("emails", email).put("message", "").toString());
        }
    }

    private static NotificationActivity open(String email) {
        Activity lobby = AppDriver.logIn(email, "pass1234");
        lobby.findViewById(R.id.notifications_tv).performClick();
        return AppDriver.next(lobby);
    }
}
