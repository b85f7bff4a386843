/*
 * Tests the invitations screen for a newly signed-up user. The screen is empty at first, then a
 * refresh shows the demo user's invite to the daily game, and tapping the invite opens that game's
 * detail. inviteToDailyGame is public static so other screens' tests can seed the same invitation.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvitaitionActivityTest {

    /** Demo invites {@code email} to the seeded daily game, as the invite screen sends it. */
    public static void inviteToDailyGame(String email) throws Exception {
        // The message is sent with plus signs, and the row is expected to show it as "Ven a
        // jugar", with spaces.
        AppDriver.serverCall("demo@example.com", "demo1234", "popup/invite_friend_for_game", new JSONObject()
                .put("game_unique_id", "GAME-DAILY-MX").put("emails", email).put("message", "Ven+a+jugar").toString());
    }

    @Test
    public void anInviteeSeesTheInvitationOnRefreshAndOpensItsGame() throws Exception {
        String invitee = AppDriver.signUp("invitee");
        Activity lobby = AppDriver.logIn(invitee, "pass1234");
        lobby.findViewById(R.id.invitations_tv).performClick();
        InvitaitionActivity invitations = AppDriver.next(lobby);
        // Waits for the loading dialog to close so the empty view is checked after the first load
        // has finished.
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, invitations.findViewById(R.id.emplty_Rl).getVisibility());

        inviteToDailyGame(invitee);
        // The invite is sent after the screen has loaded, so only an explicit refresh can bring it
        // in.
        invitations.findViewById(R.id.refreshData_tv).performClick();
        ListView list = invitations.findViewById(R.id.invitaions_list);
        AppDriver.until(() -> list.getAdapter().getCount() == 1);
        View row = AppDriver.row(list, 0);
        // The first three visible texts of the row are the game name, the inviter and the decoded
        // message.
        assertEquals("[Liga MX Daily, Demo Player, Ven a jugar]", AppDriver.visibleTexts(row).subList(0, 3).toString());
        assertEquals(View.GONE, invitations.findViewById(R.id.emplty_Rl).getVisibility());

        list.performItemClick(row, 0, 0);
        GameDetailActivity detail = AppDriver.next(invitations);
        assertEquals("GAME-DAILY-MX", detail.getIntent().getStringExtra("game_unique_id"));
        AppDriver.until(() -> AppDriver.visibleTexts(detail.getWindow().getDecorView()).contains("Liga MX Daily"));
    }
}
