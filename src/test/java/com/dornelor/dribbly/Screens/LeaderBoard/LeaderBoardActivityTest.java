/*
 * Drives the leaderboard screen under Robolectric in two ways: reached from the lobby after a demo
 * login, and started directly and then fed server answers by hand. The first test checks the rows
 * built from finished games and that the empty view stays hidden. The second checks which answers
 * clear the list, when the empty view appears, and that tapping refresh loads rows again.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dornelor.dribbly.AppDriver;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    @Test
    public void drawerOpensTheLeaderboardOfFinishedGames() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        lobby.findViewById(R.id.leaderboard_tv).performClick();
        // AppDriver.next hands back the activity that the lobby's click just started.
        LeaderBoardActivity board = AppDriver.next(lobby);
        ListView rows = board.findViewById(R.id.leader_board_lv);
        // demo won the finished GAME-PAST-MX against luis; ana has played no finished game
        assertEquals(Arrays.asList("demo", "1", "$1.0"), AppDriver.visibleTexts(AppDriver.row(rows, 0)));
        assertEquals(Arrays.asList("luis", "0"), AppDriver.visibleTexts(AppDriver.row(rows, 1)));
        assertEquals(2, rows.getCount());
        assertEquals(View.GONE, board.findViewById(R.id.emplty_Rl).getVisibility());
    }

    @Test
    public void emptyAnswerShowsTheEmptyViewAndRefreshReloads() {
        AppDriver.logIn("demo@example.com", "demo1234");
        LeaderBoardActivity board = AppDriver.start(LeaderBoardActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView rows = board.findViewById(R.id.leader_board_lv);
        // Reading row 0 before any hand-fed answer leaves the board holding rows, and the count
        // check after the error answer depends on that.
        AppDriver.row(rows, 0);
        // A body whose ResponseCode is 500 must leave the shown rows in place, even though the
        // HTTP status passed in is 200.
        board.onResponse(4, 200, "{\"ResponseCode\":500,\"Message\":\"x\"}");
        assertTrue(rows.getCount() > 0);
        // An answer with ResponseCode 200 and an empty Data array empties the list and shows the
        // empty view.
        board.onResponse(4, 200, "{\"ResponseCode\":200,\"Data\":[]}");
        assertEquals(0, rows.getCount());
        assertEquals(View.VISIBLE, board.findViewById(R.id.emplty_Rl).getVisibility());
        board.findViewById(R.id.refreshData_tv).performClick();
        AppDriver.row(rows, 0);
        assertEquals(View.GONE, board.findViewById(R.id.emplty_Rl).getVisibility());
    }
}
