/*
 * Checks the sliding drawer on the lobby and other screens. On the first screen after launch, the
 * drawer opens by itself and refreshes the unread badge and the balance from the server. Each item
 * starts its screen with FLAG_ACTIVITY_CLEAR_TOP, the current screen's own item starts nothing,
 * and the lobby item leads back to the lobby from elsewhere.
 */
package com.dornelor.dribbly.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.Finance.FinanceActivity;
import com.dornelor.dribbly.Screens.Game.CreateGameActivity;
import com.dornelor.dribbly.Screens.LeaderBoard.LeaderBoardActivity;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.Screens.LoginSignup.InvitaitionActivity;
import com.dornelor.dribbly.Screens.LoginSignup.InvitaitionActivityTest;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.Screens.Profile.ProfileActivity;
import com.dornelor.dribbly.Screens.help.HelpScreen;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    @Test
    public void drawerShowsServerBalanceAndUnreadBadge() throws Exception {
        String email = AppDriver.signUp("drawer");
        final Activity lobby = AppDriver.logIn(email, "pass1234");
        final TextView badge = lobby.findViewById(R.id.badge_tv);
        SlidingDrawer drawer = lobby.findViewById(R.id.tabfragment); // the fragment tag gives the drawer its id
        // after log-in: an invitation arrives and the stored balance is out of date
        InvitaitionActivityTest.inviteToDailyGame(email);
        new SessionParam(lobby).setmBalance(99f);

        AppDriver.idleFor(500); // first screen after launch: the drawer opens by itself
        assertTrue(drawer.isOpened());
        // Once the drawer has opened, the launch flag is used up.
        assertFalse(new DribblyPreferences(lobby).isAppLaunch());
        // Each poll advances the looper by 200 ms, so the server's answers get delivered to the
        // badge.
        AppDriver.until(() -> {
            AppDriver.idleFor(200);
            return badge.getVisibility() == View.VISIBLE;
        });
        assertEquals("1", badge.getText().toString());
        // The server's balance of 0 replaced the stored 99, and the drawer shows it as "$ 0".
        assertEquals(0f, new SessionParam(lobby).mBalance, 0f);
        assertEquals("$ 0", ((TextView) lobby.findViewById(R.id.acc_bal_val_tv)).getText().toString());
    }

    @Test
    public void eachItemOpensItsScreen() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        // Parallel arrays: the item at each index must open the screen at the same index.
        int[] items = {R.id.my_games_tv, R.id.my_profile_tv, R.id.create_games_tv, R.id.finance_tv,
                R.id.notifications_tv, R.id.invitations_tv, R.id.leaderboard_tv, R.id.information_tv};
        Class<?>[] screens = {MyGamesActivity.class, ProfileActivity.class, CreateGameActivity.class, FinanceActivity.class,
                NotificationActivity.class, InvitaitionActivity.class, LeaderBoardActivity.class, HelpScreen.class};
        for (int i = 0; i < items.length; i++) {
            lobby.findViewById(items[i]).performClick();
            Intent intent = shadowOf(lobby).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The flags must be exactly CLEAR_TOP, with nothing else set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        }
        // the current screen's own item does nothing
        lobby.findViewById(R.id.lobby_tv).performClick();
        // peek leaves the queue untouched, so this only checks that nothing was started.
        assertNull(shadowOf(lobby).peekNextStartedActivity());

        // from another screen the lobby item leads back to the lobby
        Activity finance = AppDriver.start(FinanceActivity.getIntent(lobby));
        assertTrue(finance.findViewById(R.id.finance_tv).isSelected());
        finance.findViewById(R.id.lobby_tv).performClick();
        assertTrue(AppDriver.next(finance) instanceof LobbyActivity);
    }
}
