/*
 * Tests the lobby filter screen opened from the lobby header. A chosen league, fee cap, duration
 * and sort order take effect only when the tick is pressed and the result returns to the lobby,
 * which then reloads its games and stores the choices in DribblyPreferences. Reopening the screen
 * shows the saved choices, and the cross closes it without storing new ones. The helpers find
 * views by their exact text and click the nearest ancestor that has a click listener.
 */
package com.dornelor.dribbly.Screens.Lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.Profile.LeagueSelectorActivity;
import com.dornelor.dribbly.model.GameListModel;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    @Test
    public void aLeagueChosenForASportNarrowsTheLobbyToIt() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        ListView list = LobbyActivityTest.loaded(lobby);
        FiltersActivity filters = openFilters(lobby);
        // Tapping Soccer in the league list opens the league selector for that sport.
        tap(filters.findViewById(R.id.league_ll), "Soccer");
        LeagueSelectorActivity leagues = AppDriver.next(filters);
        ListView leagueList = leagues.findViewById(R.id.league_lv);
        assertEquals("Liga de Futbol", ((TextView) AppDriver.row(leagueList, 0).findViewById(R.id.history_title_tv)).getText());
        assertEquals(2, leagueList.getAdapter().getCount());
        // selector_iv is the row's tick; right_ib confirms, and returnResult hands the choice back
        // to the filters.
        AppDriver.row(leagueList, 0).findViewById(R.id.selector_iv).performClick();
        leagues.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(filters, leagues);

        filters.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lobby, filters);
        // The lobby reloads after the filters return, so the test waits until GAME-WEEK-NB is
        // gone, then checks that every remaining game has league id 3.
        AppDriver.until(() -> !LobbyActivityTest.ids(list).contains("GAME-WEEK-NB"));
        List<String> ids = LobbyActivityTest.ids(list);
        assertTrue(ids.contains("GAME-DAILY-MX") && ids.contains("GAME-FREE-MX"));
        for (String id : ids) {
            assertEquals(3, LobbyActivityTest.game(list, id).getmLeagueId());
        }
    }

    @Test
    public void feeAndDurationFiltersApplyOnConfirmOnlyAndComeBackSelected() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        ListView list = LobbyActivityTest.loaded(lobby);
        FiltersActivity filters = openFilters(lobby);
        filters.findViewById(R.id.seekbar_min_tv).performClick();
        // The fee control opens a dialog list whose first entry reads Todas.
        ListView fees = ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
        assertEquals("Todas", ((TextView) fees.getAdapter().getView(0, null, fees).findViewById(R.id.date_season_tv)).getText());
        fees.performItemClick(null, 2, 0); // up to $2
        // The chosen cap shows on the control at once, before confirming.
        assertEquals("2", ((TextView) filters.findViewById(R.id.seekbar_min_tv)).getText());
        tap(filters.findViewById(R.id.duartion_ll), "Daily");
        View sort = filters.findViewById(R.id.sortBy_rg);
        tap(sort, "Start time");
        tap(sort, "Prize");
        tap(sort, "Start time"); // changed mind twice: start time wins
        filters.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lobby, filters);
        // Start time is stored as the sort key season_scheduled_date.
        assertEquals("season_scheduled_date", new DribblyPreferences(lobby).getlobbySortID());
        AppDriver.until(() -> !LobbyActivityTest.ids(list).contains("GAME-DAILY-MX"));
        assertTrue(LobbyActivityTest.ids(list).contains("GAME-FREE-MX"));
        for (String id : LobbyActivityTest.ids(list)) {
            GameListModel game = LobbyActivityTest.game(list, id);
            // Every game left must cost at most 2, and GAME-WEEK-NB must stay out.
            assertTrue(id, game.getmEnteryFee() <= 2 && !id.equals("GAME-WEEK-NB"));
        }

        filters = openFilters(lobby);
        // Reopened, the screen shows the saved fee cap, the selected Daily row and the sort tick.
        assertEquals("2", ((TextView) filters.findViewById(R.id.seekbar_min_tv)).getText());
        assertTrue(textView(filters.findViewById(R.id.duartion_ll), "Daily").getParent() instanceof View
                && ((View) textView(filters.findViewById(R.id.duartion_ll), "Daily").getParent()).isSelected());
        // findViewById returns the first selector_iv under the sort group, and that is the one the
        // test watches.
        View upTick = filters.findViewById(R.id.sortBy_rg).findViewById(R.id.selector_iv);
        assertTrue(upTick.isSelected());
        tap(filters.findViewById(R.id.sortBy_rg), "Start time"); // one tap clears it
        assertFalse(upTick.isSelected());
        tap(filters.findViewById(R.id.context_type_ll), "Featured");
        filters.findViewById(R.id.left_ib).performClick(); // the cross drops the change
        assertTrue(filters.isFinishing());
        // The cross leaves the stored values as the last confirm set them: no context type, and
        // the earlier duration.
        assertEquals("", new DribblyPreferences(lobby).getlobbyContextID());
        assertEquals(1, new DribblyPreferences(lobby).getlobbyDurationID());
    }

    static FiltersActivity openFilters(Activity lobby) {
        lobby.findViewById(R.id.header_rl).findViewById(R.id.right_ib).performClick();
        FiltersActivity filters = AppDriver.next(lobby);
        // The method waits until the league rows are built, because the helpers search the screen
        // by text.
        AppDriver.until(() -> ((ViewGroup) filters.findViewById(R.id.league_ll)).getChildCount() > 0);
        return filters;
    }

    /** Clicks the row (the nearest clickable view) that shows {@code text} under {@code root}. */
    static void tap(View root, String text) {
        View v = textView(root, text);
        // The matched text view may carry no listener, so the walk climbs parents until one does.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static TextView textView(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the query, ignoring case, so the loop
        // keeps only an exact match; searching "Daily" would also find a longer label holding that
        // word.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        // When no view shows exactly that text, the test fails and names the missing text.
        throw new AssertionError("no " + text);
    }
}
