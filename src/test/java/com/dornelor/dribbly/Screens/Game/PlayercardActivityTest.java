/*
 * Robolectric tests of the player card, opened from a roster row in the lineup's player chooser
 * through TeamLineUpActivityTest helpers. The card shows a header, and for a player with several
 * stats groups it shows a ViewPager with one stats list per tab; pageList reads a tab's list by
 * its child index. The tests check each tab's contents, that the tabs survive when the activity is
 * recreated, and that an unknown player leaves the card empty. The last test then feeds a reply
 * with a single group through onResponse with request code 30 and checks that it shows as one list
 * without tabs.
 */
package com.dornelor.dribbly.Screens.Game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.LineUp.ChoosePlayerNewActivity;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivityTest;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayercardActivityTest {

    @Test
    public void aRosterRowOpensThePlayersCardWithEachGroupOfStatsOnItsOwnTab() {
        ChoosePlayerNewActivity chooser = TeamLineUpActivityTest.chooser(
                TeamLineUpActivityTest.openLineUp(AppDriver.signUp("card"), "GAME-DAILY-MX"), 0);
        TeamLineUpActivityTest.rosterRow(chooser, "GK", "Ramon Ibarra").findViewById(R.id.player_btn).performClick();
        PlayercardActivity card = AppDriver.next(chooser);
        AppDriver.until(() -> AppDriver.visibleTexts(card.findViewById(R.id.container_ll)).contains("Ramon Ibarra"));
        // The short idle lets the pager attach its tab pages before they are read.
        AppDriver.idleFor(100);
        // The first eight visible texts, in order, are the name, points, team, position, weight
        // and height, then the two tab titles.
        assertEquals(List.of("Ramon Ibarra", "0.0", "Toros", "GK", "185 lbs", "6' 3\"", "STATS", "FANTASY POINTS"),
                AppDriver.visibleTexts(card.findViewById(R.id.container_ll)).subList(0, 8));
        View pages = card.findViewById(R.id.viewpager);
        assertEquals(List.of("SAVES", "4"), AppDriver.visibleTexts(pageList(pages, 0)));
        // Tab 0 shows the raw stat count and tab 1 the fantasy points earned for the same stat.
        assertEquals(List.of("SAVES", "12.0"), AppDriver.visibleTexts(pageList(pages, 1)));
    }

    @Test
    public void theCardsTabsAreKeptWhenTheScreenIsRecreated() {
        ChoosePlayerNewActivity chooser = TeamLineUpActivityTest.chooser(
                TeamLineUpActivityTest.openLineUp(AppDriver.signUp("turncard"), "GAME-DAILY-MX"), 0);
        TeamLineUpActivityTest.rosterRow(chooser, "GK", "Ramon Ibarra").findViewById(R.id.player_btn).performClick();
        // The card is built through an ActivityController from the intent the chooser started, so
        // the test can recreate it later.
        ActivityController<PlayercardActivity> c = Robolectric.buildActivity(PlayercardActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup();
        AppDriver.until(() -> AppDriver.visibleTexts(c.get().findViewById(R.id.container_ll)).contains("Ramon Ibarra"));
        // recreate replaces the activity, so the pager is looked up in the new instance.
        View pages = c.recreate().get().findViewById(R.id.viewpager);
        AppDriver.idleFor(100);
        assertEquals(List.of("SAVES", "4"), AppDriver.visibleTexts(pageList(pages, 0)));
    }

    @Test
    public void anUnknownPlayerFillsNothingAndASingleGroupIsListedWithoutTabs() throws Exception {
        AppDriver.logIn("demo@example.com", "demo1234");
        // A player whose unique id the server does not know.
        LineUpPlayer nobody = new LineUpPlayer(0, "5000", "no-such-player", "", "", "GK", "GK", "GK", "", "", "", "mx-1", false, "");
        PlayercardActivity card = AppDriver.start(PlayercardActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra("PLAYER_ID", nobody));
        AppDriver.idleFor(1500);
        assertEquals("", ((TextView) card.findViewById(R.id.user_name_tv)).getText().toString());
        // With no data, the card's stats list stays hidden.
        assertEquals(View.GONE, card.findViewById(R.id.player_card_lv).getVisibility());

        JSONObject answer = AppDriver.serverCall("demo@example.com", "demo1234", "popup/get_player_card", "{\"player_unique_id\":\"hal-fw\"}");
        // Removing the "Fantasy points" group leaves a single group, so the card lists it in
        // player_card_lv and shows no tabs.
        answer.getJSONObject("Data").getJSONObject("points").remove("Fantasy points");
        card.onResponse(30, 200, answer.toString());
        AppDriver.idleFor(100);
        assertEquals("Bruno Solis", ((TextView) card.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(List.of("SHOTS ON TARGET", "3"), AppDriver.visibleTexts(card.findViewById(R.id.player_card_lv)));
    }

    /** The stats list on tab {@code page} of the card's pager. */
    private static ListView pageList(View pager, int page) {
        // Relies on the pager's children being in page order with both pages attached; the page
        // index picks the child.
        View tab = ((android.support.v4.view.ViewPager) pager).getChildAt(page);
        return tab.findViewById(R.id.player_card_lv);
    }
}
