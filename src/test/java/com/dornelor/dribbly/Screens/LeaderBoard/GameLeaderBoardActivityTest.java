/*
 * Robolectric tests of the game leaderboard: how the live board ranks lineups and follows live
 * scores, how it shows scores under a comma-decimal locale, and how GameLeaderBoradParser ranks
 * entries. The live-score server's socket rooms are reached through reflection. liveScoreRoom
 * fetches a game's room and liveScoreListeners counts its clients, so a test can see the board
 * join a room while visible, leave it when stopped, and receive a pushed standings event.
 * openBoard follows the user's path through My Games and the scoring screen, and returns the
 * controller so tests can drive the activity's lifecycle.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Parser.GameLeaderBoradParser;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivityTest;
import com.dornelor.dribbly.model.GameLeaderBoardModel;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameLeaderBoardActivityTest {

    /** A game's room on the stand-in live-score server (outside the sandbox, so reached by reflection). */
    static Object liveScoreRoom(String gameId) throws ReflectiveOperationException {
        // Loads the server class through the system class loader, then reads its static io field,
        // which needs setAccessible because the field is private.
        java.lang.reflect.Field f = ClassLoader.getSystemClassLoader().loadClass("server.LiveScoreServer").getDeclaredField("io");
        f.setAccessible(true);
        Object io = f.get(null);
        // Casting the String[] to Object passes it as the single varargs argument of
        // getRoomOperations, instead of spreading it into invoke's own argument list.
        return io.getClass().getMethod("getRoomOperations", String[].class).invoke(io, (Object) new String[] {gameId});
    }

    /** How many sockets are in a game's room on the stand-in live-score server. */
    static int liveScoreListeners(String gameId) {
        try {
            Object room = liveScoreRoom(gameId);
            // Any reflective failure becomes an AssertionError, so callers, including the lambdas
            // passed to until, need not handle checked exceptions.
            return ((Collection<?>) room.getClass().getMethod("getClients").invoke(room)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a game's live board as a user does: My Games, the game's row in {@code tab}, then the star in the scoring screen's header. */
    static ActivityController<GameLeaderBoardActivity> openBoard(Activity lobby, int tab, String game) {
        lobby.findViewById(R.id.my_games_tv).performClick();
        MyGamesActivity games = AppDriver.next(lobby);
        ArrayList<View> tabs = new ArrayList<View>();
        // A tab of 1 selects the live tab by its label and any other value the history tab; the
        // first view with that text is clicked.
        games.findViewById(R.id.sliding_tabs_psts).findViewsWithText(tabs,
                games.getString(tab == 1 ? R.string.LIVE_GAME : R.string.HISTORY_GAME), View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        MyGamesActivityTest.tapRow(MyGamesActivityTest.rowWith(games, tab, game));
        OpponentLeaderBoardActivity scoring = AppDriver.next(games);
        scoring.findViewById(R.id.right_ib).performClick();
        // The board is built through a controller from the scoring screen's started intent, so
        // callers can pause and stop it.
        ActivityController<GameLeaderBoardActivity> c = Robolectric.buildActivity(GameLeaderBoardActivity.class,
                shadowOf(scoring).getNextStartedActivity()).setup();
        // cover_rl becoming visible marks the board as loaded.
        AppDriver.until(() -> c.get().findViewById(R.id.cover_rl).getVisibility() == View.VISIBLE);
        return c;
    }

    @Test
    public void liveBoardRanksTheLineupsAndFollowsTheGamesLiveScore() throws Exception {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        // Both room counts are taken before any board opens, so the later checks compare against
        // these baselines rather than fixed numbers.
        int listeners = liveScoreListeners("GAME-LIVE-MX"), pastListeners = liveScoreListeners("GAME-PAST-MX");
        ActivityController<GameLeaderBoardActivity> c = openBoard(lobby, 1, "Live Cup");
        GameLeaderBoardActivity board = c.get();
        List<String> me = AppDriver.visibleTexts(board.findViewById(R.id.sticky));
        assertEquals("1", me.get(0));
        assertEquals("Demo Player(You)", me.get(1));
        ListView rows = board.findViewById(R.id.leader_board_lv);
        assertEquals(4, rows.getAdapter().getCount()); // two headers, then the other two lineups
        List<String> second = AppDriver.visibleTexts(AppDriver.row(rows, 2));
        List<String> third = AppDriver.visibleTexts(AppDriver.row(rows, 3));
        assertEquals("2", second.get(0));
        assertEquals("Ana Rivera", second.get(1));
        assertEquals("3", third.get(0));
        assertEquals("Luis Ortega", third.get(1));
        // The other rows are ordered by score, highest first.
        assertTrue(Float.parseFloat(second.get(2)) >= Float.parseFloat(third.get(2)));

        // the socket joins this game's live score while the screen is visible; new standings redraw the board
        AppDriver.until(() -> liveScoreListeners("GAME-LIVE-MX") == listeners + 1);
        JSONObject standings = AppDriver.serverCall("demo@example.com", "demo1234", "scoring/game_scoring", "{\"game_unique_id\":\"GAME-LIVE-MX\"}");
        // Sets entry "3" to 0.5. Pushed to the room as a test_node event, it must redraw the third
        // row with that score.
        standings.getJSONObject("Data").getJSONObject("user_detail").getJSONObject("3").put("total_score", "0.5");
        Object room = liveScoreRoom("GAME-LIVE-MX");
        room.getClass().getMethod("sendEvent", String.class, Object[].class).invoke(room, "test_node", new Object[] {standings.toString()});
        AppDriver.until(() -> AppDriver.visibleTexts(AppDriver.row(rows, 3)).equals(List.of("3", "Luis Ortega", "0.5")));

        // closed, it leaves the game; the next board listens to its own game only
        c.pause().stop();
        // Pausing and stopping the board brings the live room back to its baseline.
        AppDriver.until(() -> liveScoreListeners("GAME-LIVE-MX") == listeners);
        openBoard(lobby, 2, "Last Round");
        AppDriver.until(() -> liveScoreListeners("GAME-PAST-MX") == pastListeners + 1);
        // The past game's board joins only its own room, leaving the live game's count at the
        // baseline.
        assertEquals(listeners, liveScoreListeners("GAME-LIVE-MX"));
    }

    @Test
    public void boardShowsItsScoresWhereTheDecimalSeparatorIsAComma() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma. The finally block restores the default,
        // so later tests keep their locale even if the assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            ListView rows = openBoard(lobby, 2, "Last Round").get().findViewById(R.id.leader_board_lv);
            assertEquals("2", AppDriver.visibleTexts(AppDriver.row(rows, 2)).get(0));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void scoringParserRanksTheOtherEntriesAndPlacesTheUser() {
        String game = "\"game_detail\":{\"game_name\":\"G\",\"league_id\":3},\"user_lineup\":[]";
        String me = "\"user\":{\"user_id\":\"7\",\"name\":\"Me\",\"total_score\":\"35\",\"rank\":\"9\"}";
        GameLeaderBoradParser p = new GameLeaderBoradParser();
        // The user, id 7, is found under key "2", so the position is 2 and the given rank of 9 is
        // ignored. The others are A under key "1" with 30.5 and B under key "3" with 40.2. They
        // are ordered by score descending, so B comes first, keeping position 3, then A.
        assertTrue(p.parse("{\"ResponseCode\":200,\"Data\":{" + game + "," + me + ",\"user_detail\":{"
                + "\"1\":{\"user_id\":\"5\",\"name\":\"A\",\"total_score\":\"30.5\"},"
                + "\"2\":{\"user_id\":\"7\",\"name\":\"Me\",\"total_score\":\"35\"},"
                + "\"3\":{\"user_id\":\"6\",\"name\":\"B\",\"total_score\":\"40.2\"}}}}"));
        GameLeaderBoardModel board = p.getLeaderBoardModel();
        assertEquals(2, board.getmPosition()); // the place in the standings, not the given rank
        List<GameLeaderBoardModel> others = board.getBoardModels();
        assertEquals(2, others.size());
        assertEquals("B", others.get(0).getmName()); // highest score first, keeping its place
        assertEquals(3, others.get(0).getmPosition());
        assertEquals("A", others.get(1).getmName());

        // no standings: no other rows; no user: no model, and the screen shows the message
        p = new GameLeaderBoradParser();
        // With no user_detail, the model has an empty list of other entries.
        assertTrue(p.parse("{\"ResponseCode\":200,\"Data\":{" + game + "," + me + "}}"));
        assertEquals(0, p.getLeaderBoardModel().getBoardModels().size());
        p = new GameLeaderBoradParser();
        // With no user block, parse still succeeds but no model is produced.
        assertTrue(p.parse("{\"ResponseCode\":200,\"Data\":{" + game + "}}"));
        assertNull(p.getLeaderBoardModel());
    }
}
