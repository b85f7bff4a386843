/*
 * Exercises the live-game scoring screen, which sets the user's own lineup and score beside an
 * opponent picked from a popup list. The first test reaches the screen from My Games and waits for
 * the user's standing to load. It then opens the opponents' popup, checks that a refresh with no
 * opponent chosen keeps the opponent list empty, picks one and checks that lineup. The second test
 * starts the screen for a game that a freshly signed-up user never joined, and expects the
 * server's message dialog to close it.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivityTest;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OpponentLeaderBoardActivityTest {

    @Test
    public void liveGameScoresMyLineupAgainstAChosenOpponent() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        lobby.findViewById(R.id.my_games_tv).performClick();
        MyGamesActivity games = AppDriver.next(lobby);
        MyGamesActivityTest.tapRow(MyGamesActivityTest.rowWith(games, 1, "Live Cup"));
        OpponentLeaderBoardActivity scoring = AppDriver.next(games);
        TextView me = scoring.findViewById(R.id.leader_title_tv);
        // The title is filled by an asynchronous request, so the test waits for the name instead
        // of reading it at once.
        AppDriver.until(() -> "Demo Player".equals(me.getText().toString()));
        // The score text holds the points after "Pun:" as any run of digits and dots, then a
        // newline and the rank after "Pos:".
        assertTrue(((TextView) scoring.findViewById(R.id.leader_score_tv)).getText().toString().matches("Pun:[\\d.]+\nPos:1"));
        ListView mine = scoring.findViewById(R.id.user_details_lv);
        assertTrue(AppDriver.visibleTexts(AppDriver.row(mine, 0)).contains("Ramon Ibarra"));
        assertEquals(6, mine.getAdapter().getCount());

        // the opponents' popup opens once their standings are in; picking one loads that lineup
        AppDriver.until(() -> {
            // The click is repeated inside the wait because the popup only shows once the
            // opponents' standings have arrived, so an earlier click opens nothing.
            scoring.findViewById(R.id.opponent_con_rl).performClick();
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // the picker closed without a choice: a pull of the opponent list asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The pull listener sits in the layout's private mListener field, so it is read by
        // reflection and called as a pull from the top.
        ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(scoring.findViewById(R.id.opponent_swipe), "mListener")
                .onRefresh(SwipyRefreshLayoutDirection.TOP);
        assertEquals(0, ((ListView) scoring.findViewById(R.id.opponent_details_lv)).getAdapter().getCount());
        scoring.findViewById(R.id.opponent_con_rl).performClick();
        View ana = AppDriver.row(scoring.listView, 1);
        assertTrue(AppDriver.visibleTexts(ana).contains("Ana Rivera"));
        // Position 1 and id 1 select the second opponent, the same row just checked to show Ana
        // Rivera.
        scoring.listView.performItemClick(ana, 1, 1);
        assertEquals("Ana Rivera", ((TextView) scoring.findViewById(R.id.opponent_title_tv)).getText().toString());
        assertEquals("Pos:2", ((TextView) scoring.findViewById(R.id.opponent_pos_tv)).getText().toString());
        ListView theirs = scoring.findViewById(R.id.opponent_details_lv);
        assertTrue(AppDriver.visibleTexts(AppDriver.row(theirs, 0)).contains("Felipe Rojas"));
        assertEquals(6, theirs.getAdapter().getCount());
    }

    @Test
    public void gameTheUserHasNotJoinedShowsTheServersMessageAndCloses() {
        // The new account has joined no game, so the server answers the scoring request with its
        // message.
        AppDriver.logIn(AppDriver.signUp("scoring"), "pass1234");
        OpponentLeaderBoardActivity scoring = AppDriver.start(OpponentLeaderBoardActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("game_unique_id", "GAME-LIVE-MX").putExtra("leagues_id", "3"));
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppDriver.dialogTexts()
                .contains("You have not joined this game"));
        AppDriver.clickInDialog("OK");
        // Pressing OK in that dialog finishes the screen.
        assertTrue(scoring.isFinishing());
    }
}
