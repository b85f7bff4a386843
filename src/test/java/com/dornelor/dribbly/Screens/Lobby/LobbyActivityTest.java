/*
 * Robolectric tests log in as the demo user, then check that the lobby list shows the open seeded
 * games and leaves the live and past ones out. They also check that the featured image and list
 * rows start game detail with the right extras, and that pulling up adds the next page while
 * pulling down reloads from the start. The three static helpers all read the list's adapter rather
 * than its child views. Adapter positions count header rows, so row positions and game() add
 * getHeaderViewsCount to an index into ids().
 */
package com.dornelor.dribbly.Screens.Lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivityTest;
import com.dornelor.dribbly.model.GameListModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LobbyActivityTest {

    @Test
    public void showsFeaturedAndOpenGamesAndOpensTheirDetail() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        ListView list = loaded(lobby);
        List<String> ids = ids(list);
        assertTrue(ids.containsAll(List.of("GAME-DAILY-MX", "GAME-FREE-MX", "GAME-WEEK-NB")));
        // The seeded live and past games must not be offered in the lobby.
        assertFalse(ids.contains("GAME-LIVE-MX") || ids.contains("GAME-PAST-MX"));
        // Child 0 is the featured row, and its first two visible texts are the game name and the
        // entry amount.
        View featured = list.getChildAt(0);
        assertEquals(List.of("Liga MX Daily", "$ 45"), AppDriver.visibleTexts(featured).subList(0, 2));

        featured.findViewById(R.id.imageView1).performClick();
        assertEquals("GAME-DAILY-MX", AppDriver.next(lobby).getIntent().getStringExtra("game_unique_id"));
        // Turns an index in ids() into an adapter position; with one header and GAME-FREE-MX at
        // index 1, row is 2.
        int row = list.getHeaderViewsCount() + ids.indexOf("GAME-FREE-MX");
        list.performItemClick(null, row, 0);
        Intent detail = shadowOf(lobby).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("GAME-FREE-MX", detail.getStringExtra("game_unique_id"));
        // The default is true, so this fails both when the extra is missing and when it is true.
        assertFalse(detail.getBooleanExtra("gamejoined", true));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsFromTheStart() throws Exception {
        LobbyActivity lobby = (LobbyActivity) AppDriver.logIn("demo@example.com", "demo1234");
        ListView list = loaded(lobby);
        // the server pages at 25 games; let the first page end after two, as a longer list would
        String body = new HTTPRequest().getLobbyList(2, 0, "ASC", "", "0", null, 0, "", "season_scheduled_date", null, 0);
        // Request code 5 feeds the two-game page straight into the activity as if the server had
        // answered, replacing what loaded() saw.
        lobby.onResponse(5, 200, AppDriver.serverCall("demo@example.com", "demo1234", "lobby/lobby_game_list", body).toString());
        assertEquals(2, ids(list).size());
        AppDriver.pull(lobby, SwipyRefreshLayoutDirection.BOTTOM);
        AppDriver.until(() -> ids(list).size() > 2);
        // The same request body with the limit rewritten to 25 fetches the full first page, whose
        // order is the one the list must reach after paging.
        JSONArray all = AppDriver.serverCall("demo@example.com", "demo1234", "lobby/lobby_game_list",
                body.replace("\"limit\":2", "\"limit\":25")).getJSONObject("Data").getJSONObject("game_data").getJSONArray("game_list");
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < all.length(); i++) {
            expected.add(all.getJSONObject(i).getString("game_unique_id"));
        }
        assertEquals(expected, ids(list));

        // A new user joins the free game, so a pull down must reload counts from the server while
        // keeping the same order.
        int before = game(list, "GAME-FREE-MX").getmParticipantCount();
        TeamLineUpActivityTest.joinFreeGame(AppDriver.signUp("lobby"));
        AppDriver.pull(lobby, SwipyRefreshLayoutDirection.TOP);
        AppDriver.until(() -> game(list, "GAME-FREE-MX").getmParticipantCount() == before + 1);
        assertEquals(expected, ids(list));
    }

    static ListView loaded(Activity lobby) {
        ListView list = lobby.findViewById(R.id.gamesList_lv);
        // Waits for at least two games, so a lobby with a single game would never satisfy this
        // wait.
        AppDriver.until(() -> ids(list).size() > 1);
        return list;
    }

    static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        // The adapter is re-checked on each pass, so a list without an adapter yields an empty
        // result instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // Header items and models without an id are skipped, so indexes here exclude headers.
            if (o instanceof GameListModel && ((GameListModel) o).getmGameUnigueId() != null) {
                ids.add(((GameListModel) o).getmGameUnigueId());
            }
        }
        return ids;
    }

    static GameListModel game(ListView list, String id) {
        // This assumes all headers come before the game rows, matching the offset used for clicks.
        return (GameListModel) list.getAdapter().getItem(list.getHeaderViewsCount() + ids(list).indexOf(id));
    }
}
