/*
 * Tests the my-games screen, whose tabs 0 upcoming, 1 live and 2 history are GameFragmant pages
 * picked by their "div" argument. The helpers find a tab's list and wait for a row by its visible
 * text, then tap it through the ListView so the activity's item handling chooses what to start.
 * Tests cover the live and history rows, tab switching after recreation, a league filter that must
 * reload the tabs even when the filter list arrives late, and per-row badges and targets driven by
 * a hand-fed server response.
 */
package com.dornelor.dribbly.Screens.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.LeaderBoard.OpponentLeaderBoardActivity;
import com.dornelor.dribbly.Screens.LineUp.GameFragmant;
import com.dornelor.dribbly.Screens.Lobby.FiltersActivity;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyGamesActivityTest {

    /** The fragment of a tab (0 upcoming, 1 live, 2 history). */
    static GameFragmant page(MyGamesActivity games, int tab) {
        for (Fragment f : games.getSupportFragmentManager().getFragments())
            if (f instanceof GameFragmant && f.getArguments().getInt("div") == tab && f.getView() != null) return (GameFragmant) f;
        throw new AssertionError("no tab " + tab);
    }

    static ListView list(MyGamesActivity games, int tab) {
        return page(games, tab).getView().findViewById(R.id.created_by_lv);
    }

    /** Waits until a tab shows a row with {@code text} and returns that row. */
    public static View rowWith(MyGamesActivity games, int tab, String text) {
        AppDriver.until(() -> AppDriver.visibleTexts(list(games, tab)).contains(text));
        // The list is looked up again after waiting, since the page may have been replaced
        // meanwhile.
        ListView l = list(games, tab);
        // Only child views on screen are searched, so a row scrolled off cannot be found.
        for (int i = 0; i < l.getChildCount(); i++)
            if (AppDriver.visibleTexts(l.getChildAt(i)).contains(text)) return l.getChildAt(i);
        throw new AssertionError(text);
    }

    public static void tapRow(View row) {
        ListView l = (ListView) row.getParent();
        // The row's adapter position is passed as both position and id.
        int p = l.getPositionForView(row);
        l.performItemClick(row, p, p);
    }

    @Test
    public void myGamesListsLiveAndFinishedGamesAndOpensTheirScoring() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        lobby.findViewById(R.id.my_games_tv).performClick();
        MyGamesActivity games = AppDriver.next(lobby);
        // The live tab loads first, and waiting for its row makes sure the tabs are in place
        // before switching.
        rowWith(games, 1, "Live Cup");

        ArrayList<View> tab = new ArrayList<View>();
        // The history tab is found by its label text inside the sliding tab strip.
        games.findViewById(R.id.sliding_tabs_psts).findViewsWithText(tab, games.getString(R.string.HISTORY_GAME), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        View past = rowWith(games, 2, "Last Round");
        assertTrue(AppDriver.visibleTexts(past).contains(games.getString(R.string.won_game)));
        assertFalse(AppDriver.visibleTexts(list(games, 2)).contains("Live Cup"));
        tapRow(past);
        Intent scoring = shadowOf(games).getNextStartedActivity();
        assertEquals(OpponentLeaderBoardActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals("GAME-PAST-MX", scoring.getStringExtra("game_unique_id"));
        // The league id comes from the seeded game as a string extra.
        assertEquals("3", scoring.getStringExtra("leagues_id"));
    }

    @Test
    public void tabsStillSwitchAfterTheScreenIsRecreated() {
        AppDriver.logIn("demo@example.com", "demo1234");
        ActivityController<MyGamesActivity> c = Robolectric.buildActivity(MyGamesActivity.class,
                MyGamesActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        rowWith(c.get(), 1, "Live Cup");
        // After recreate the history tab must still be reachable and load its rows.
        MyGamesActivity games = c.recreate().get();
        ArrayList<View> tab = new ArrayList<View>();
        games.findViewById(R.id.sliding_tabs_psts).findViewsWithText(tab, games.getString(R.string.HISTORY_GAME), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        rowWith(games, 2, "Last Round");
    }

    @Test
    public void leagueFilterReloadsTheTabsOnTheFirstVisit() throws Exception {
        MyGamesActivity.mLobbyModel = null; // as on a fresh start of the app: no filter list loaded yet
        AppDriver.logIn("demo@example.com", "demo1234");
        ActivityController<MyGamesActivity> c;
        // as on a device, the tabs are made before the filter list arrives (the stand-in answers after this block)
        synchronized (ClassLoader.getSystemClassLoader().loadClass("server.GameServer")) {
            c = Robolectric.buildActivity(MyGamesActivity.class, MyGamesActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        }
        MyGamesActivity games = c.get();
        rowWith(games, 1, "Live Cup");

        games.findViewById(R.id.right_ib).performClick();
        FiltersActivity filters = AppDriver.next(games);
        // Asserts the origin code my games passes to the filters screen.
        assertEquals(1015, filters.getIntent().getIntExtra("mComingFrom", 0));
        ViewGroup sports = filters.findViewById(R.id.league_ll);
        // League rows arrive from the server, so this waits for at least one before searching.
        AppDriver.until(() -> sports.getChildCount() > 0);
        for (int i = 0; i < sports.getChildCount(); i++)
            if (AppDriver.visibleTexts(sports.getChildAt(i)).contains("Basketball")) sports.getChildAt(i).performClick();
        // Applying the filter finishes the filters screen.
        filters.findViewById(R.id.right_ib).performClick();
        assertTrue(filters.isFinishing());

        // Replays the return to my games, which must reload the tabs with the saved filter.
        c.pause().stop().restart().resume(); // back on my games: the tabs reload with BASKET games only
        // The live tab's empty view shows because no seeded live game matches the filter.
        AppDriver.until(() -> page(games, 1).getView().findViewById(R.id.emplty_Rl).getVisibility() == View.VISIBLE);
        assertEquals(0, list(games, 1).getCount());

        // the app started again: the saved filter holds once the filter list arrives after the tabs
        MyGamesActivity.mLobbyModel = null;
        synchronized (ClassLoader.getSystemClassLoader().loadClass("server.GameServer")) {
            c = Robolectric.buildActivity(MyGamesActivity.class, MyGamesActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        }
        MyGamesActivity again = c.get();
        // Waits until the filter list has loaded and every dialog has closed, so the count below
        // reflects the reload.
        AppDriver.until(() -> MyGamesActivity.mLobbyModel != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Still zero rows: the saved filter is applied even though the filter list came after the
        // tabs.
        assertEquals(0, list(again, 1).getCount());
    }

    @Test
    public void rowsAreBadgedAndOpenedByTheirState() {
        AppDriver.logIn("demo@example.com", "demo1234");
        MyGamesActivity games = AppDriver.start(MyGamesActivity.getIntent(RuntimeEnvironment.getApplication()));
        rowWith(games, 1, "Live Cup");
        // Times in the row JSON are in seconds, like today.
        long now = System.currentTimeMillis() / 1000;
        // %s and %1$s both take the first argument, so each name doubles as the game id checked
        // below. The plain %d, %d, %s and %s then take start time, cancel flag, prize flag and
        // winner flag.
        String row = "{\"game_unique_id\":\"%s\",\"game_name\":\"%1$s\",\"size\":4,\"league_id\":3,\"today\":\"" + now
                + "\",\"game_starts_in\":\"%d\",\"is_cancel\":%d,\"prize_distributed\":\"%s\",\"is_winner\":\"%s\",\"is_join\":1}";
        // the first row is drawn in the recycled row of a started game, whose badge was hidden
        String[] names = {"Cancelled", "Started", "Lost", "Upcoming"};
        // Request code 11 feeds four rows straight into the live tab. The rows are a cancelled
        // game that started 9 s ago, a started game with no prize paid, a game with the prize paid
        // and is_winner 0, and one starting in 99 s.
        page(games, 1).onResponse(11, 200, "{\"ResponseCode\":200,\"Data\":{\"game_data\":["
                + String.format(row, names[0], now - 9, 1, "0", "") + "," + String.format(row, names[1], now - 9, 0, "0", "") + ","
                + String.format(row, names[2], now - 9, 0, "1", "0") + "," + String.format(row, names[3], now + 99, 0, "0", "") + "]}}");
        // null means the badge must be hidden.
        String[] badges = {games.getString(R.string.Cancel_Game), null, games.getString(R.string.lost_game), null};
        Class<?>[] opens = {GameDetailActivity.class, OpponentLeaderBoardActivity.class, OpponentLeaderBoardActivity.class,
                GameDetailActivity.class};
        for (int i = 0; i < 4; i++) {
            // Scrolls row i into view so rowWith can find it among the children.
            list(games, 1).setSelection(i);
            View r = rowWith(games, 1, names[i]);
            TextView badge = r.findViewById(R.id.game_badge_tv);
            assertEquals(badges[i], badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null);
            tapRow(r);
            Intent opened = shadowOf(games).getNextStartedActivity();
            assertEquals(opens[i].getName(), opened.getComponent().getClassName());
            assertEquals(names[i], opened.getStringExtra("game_unique_id"));
            // Only the cancelled row passes "cancel" as its origin.
            assertEquals(i == 0 ? "cancel" : null, opened.getStringExtra("mComingFrom"));
        }
    }
}
