/*
 * Drives the lineup flow end to end under Robolectric against the app's server: logging in,
 * opening a game from the lobby, filling the six slots through the player chooser, then joining or
 * saving through the dialog behind reset_btn. The static helpers chain in that order. openDetail
 * finds the game in the lobby, openLineUp taps the detail's right button, chooser opens a slot's
 * chooser and waits for its roster pages, and pick and rosterRow tick a player on the page for a
 * position. AppDriver.returnResult then hands the chooser's result back to the lineup screen.
 * Tests confirm outcomes on the server through AppDriver.serverCall and read the chooser's static
 * mAvailableBal with no instance.
 */
package com.dornelor.dribbly.Screens.LineUp;

import static com.dornelor.dribbly.AppDriver.dialogTexts;
import static com.dornelor.dribbly.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.Adapter.PlayerListAdapter;
import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.Game.InviteFriendsActivity;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.fragment.ChoosePlayerFragment;
import com.dornelor.dribbly.model.GameListModel;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dribbly.R;
import com.segment.analytics.Analytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamLineUpActivityTest {

    @Test
    public void joinsAFreeGameWithAPickedLineUpAndTheLobbyThenShowsItJoined() {
        String email = AppDriver.signUp("join");
        TeamLineUpActivity lineUp = openLineUp(email, "GAME-FREE-MX");
        pickLineUp(lineUp);
        // With 47,000 picked against the 50,000 cap, the badge shows the 3,000 left.
        assertEquals("$ 3000.0", text(lineUp, R.id.game_badge_tv));

        // On a complete lineup, reset_btn opens the join dialog, whose first text is the game's
        // name.
        lineUp.findViewById(R.id.reset_btn).performClick();
        assertEquals("Free Roll", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.deposit_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains("You have joined Free Roll"));
        AppDriver.clickInDialog("OK");
        // After OK the app moves to the invite screen; its back button leads to the lobby, where
        // the game's detail now offers EDIT.
        InviteFriendsActivity invite = AppDriver.next(lineUp);
        invite.findViewById(R.id.left_ib).performClick();
        GameDetailActivity detail = openDetail(AppDriver.next(invite), "GAME-FREE-MX");
        assertEquals(detail.getString(R.string.EDIT), text(detail, R.id.right_tv));
    }

    @Test
    public void aPromoCodeLowersTheEntryFeeThatTheJoinCharges() throws Exception {
        String email = AppDriver.signUp("promo", "WELCOME5"); // $5 of bonus balance
        TeamLineUpActivity lineUp = openLineUp(email, "GAME-DAILY-MX");
        pickLineUp(lineUp);
        lineUp.findViewById(R.id.reset_btn).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        ((EditText) promo.findViewById(R.id.promoCode_et)).setText("HALFOFF");
        promo.findViewById(R.id.validate_btn).performClick();
        // The code is validated by the server, so the test waits until the message ends with the
        // reduced fee of $2.50.
        AppDriver.until(() -> ((TextView) promo.findViewById(R.id.message_tv)).getText().toString().endsWith("$2.50"));
        promo.findViewById(R.id.deposit_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains("You have joined Liga MX Daily"));
        // Joining a paid game records the JoinMoneyGame action in the Segment analytics traits.
        assertEquals("JoinMoneyGame", Analytics.with(lineUp).getAnalyticsContext().traits().get("action"));
        JSONObject left = AppDriver.serverCall(email, "pass1234", "notification/notification_count", "{}").getJSONObject("Data");
        // The $5 bonus less the $2.50 fee leaves 2.5 across balance and bonus balance together:
        // 5.00 − 2.50 = 2.50.
        assertEquals(2.5, left.getDouble("balance") + left.getDouble("bonus_balance"), 0.001);
    }

    @Test
    public void editsTheSavedLineUpUnderItsLineUpId() throws Exception {
        String email = AppDriver.signUp("edit");
        // The lineup is joined straight through the server first, so the screen opens on the saved
        // players from joinFreeGame.
        String lineUpId = joinFreeGame(email);
        TeamLineUpActivity lineUp = openLineUp(email, "GAME-FREE-MX");
        ListView slots = lineUp.findViewById(R.id.playerList);
        assertTrue(AppDriver.visibleTexts(slot(slots, 0)).contains("Ramon Ibarra"));
        assertTrue(AppDriver.visibleTexts(slot(slots, 5)).contains("Bruno Solis"));
        slot(slots, 0).findViewById(R.id.player_btn).performClick();
        ChoosePlayerNewActivity chooser = chooser(lineUp, 0);
        ChoosePlayerFragment roster = (ChoosePlayerFragment) chooser.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // The pick that follows shows the chooser still works after that failure.
        roster.onResponse(12, 0, "timeout"); // a failed roster request, as the network layer reports it
        // Ticking Pablo Nieto on the GK page replaces the saved goalkeeper, which the server check
        // below confirms as hal-gk.
        pick(chooser, "GK", "Pablo Nieto");
        chooser.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lineUp, chooser);
        assertEquals("$ 3500.0", text(lineUp, R.id.game_badge_tv)); // 50,000 cap - 47,000 saved + 7,000 - 6,500
        lineUp.findViewById(R.id.reset_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains("Your lineup has been saved"));
        AppDriver.clickInDialog("OK");
        assertFalse(dialogTexts().contains(lineUp.getString(R.string.lineup_MSG))); // saved: no unsaved-changes prompt
        assertTrue(lineUp.isFinishing());
        // Saving finishes the screen and starts the lobby.
        assertEquals(LobbyActivity.class.getName(), org.robolectric.Shadows.shadowOf(lineUp).getNextStartedActivity().getComponent().getClassName());

        JSONObject mine = AppDriver.serverCall(email, "pass1234", "scoring/game_scoring", "{\"game_unique_id\":\"GAME-FREE-MX\"}")
                .getJSONObject("Data");
        // The save keeps the lineup id that joinFreeGame returned, and the first player is now
        // hal-gk.
        assertEquals(lineUpId, mine.getJSONObject("user").getString("lineup_master_id"));
        assertEquals("hal-gk", mine.getJSONArray("user_lineup").getJSONObject(0).getString("player_unique_id"));
    }

    @Test
    public void chooserKeepsPositionTeamAndSalaryLimitsAndTheLineUpNeedsEverySlotAndMoney() throws Exception {
        String email = AppDriver.signUp("limits");
        TeamLineUpActivity lineUp = openLineUp(email, "GAME-DAILY-MX");
        // Slot 0's chooser is used for every pick here, and each refusal dialog is checked and
        // dismissed before going on.
        ChoosePlayerNewActivity chooser = chooser(lineUp, 0);
        pick(chooser, "GK", "Ramon Ibarra");
        pick(chooser, "GK", "Pablo Nieto");
        // A second goalkeeper is refused with the position-limit dialog.
        assertTrue(dialogTexts().get(0).startsWith("S\ufffdlo se pueden a\ufffdadir 1 GK"));
        AppDriver.clickInDialog("OK");
        pick(chooser, null, "Mateo Cruz");
        pick(chooser, null, "Diego Salas");
        pick(chooser, "DF", "Saul Medina");
        pick(chooser, "DF", "Ivan Robles"); // a fifth player of Toros
        // The team-limit dialog blocks the fifth Toros player.
        assertTrue(dialogTexts().get(0).contains("jugadores por equipo"));
        AppDriver.clickInDialog("OK");
        pick(chooser, null, "Carlos Mejia");
        pick(chooser, "GK", "Pablo Nieto"); // 6,500 with 6,000 left under the cap
        // The salary dialog quotes the 6,000 still left.
        assertTrue(dialogTexts().get(0).startsWith("Su saldo actual(6000.0)"));
        AppDriver.clickInDialog("OK");
        pick(chooser, "DF", "Saul Medina"); // picked again: taken out, salary back
        // Removing Saul Medina returns his salary: the 6,000 left plus his 6,500 gives 12,500.
        assertEquals(12500f, ChoosePlayerNewActivity.mAvailableBal, 0);

        // The search box narrows its list to one name, and the wait compares that list's names
        // exactly.
        chooser.findViewById(R.id.search_ib).performClick();
        ((EditText) chooser.findViewById(R.id.search_et)).setText("Nieto");
        ListView found = chooser.findViewById(R.id.layout_serachList_ll).findViewById(R.id.playerList);
        AppDriver.until(() -> names(found).equals(List.of("Pablo Nieto")));
        chooser.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lineUp, chooser);
        Dialog before = ShadowDialog.getLatestDialog();
        lineUp.findViewById(R.id.reset_btn).performClick();
        // With two defender slots still empty, reset_btn opens no dialog, so the latest dialog is
        // the same object as before.
        assertSame(before, ShadowDialog.getLatestDialog()); // two defenders still missing

        // Slot 1's chooser is opened to fill the two missing defenders.
        chooser = chooser(lineUp, 1);
        pick(chooser, "DF", "Oscar Vega");
        pick(chooser, "DF", "Emilio Campos");
        chooser.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lineUp, chooser);
        lineUp.findViewById(R.id.reset_btn).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        // The payment dialog shows the $5.00 fee and a $0.00 balance for the new account.
        assertTrue(dialogTexts().contains("Cantidad a Pagar: $5.00"));
        assertEquals("$0.00", ((TextView) promo.findViewById(R.id.balance_tv)).getText().toString());
        ((EditText) promo.findViewById(R.id.promoCode_et)).setText("H");
        promo.findViewById(R.id.validate_btn).performClick();
        // A one-letter code is refused with a toast.
        assertEquals("Please enter proper Promo code", ShadowToast.getTextOfLatestToast());
        ((EditText) promo.findViewById(R.id.promoCode_et)).setText("HALFOFF");
        promo.findViewById(R.id.validate_btn).performClick();
        AppDriver.until(() -> ((TextView) promo.findViewById(R.id.message_tv)).getText().toString().endsWith("$2.50"));
        promo.findViewById(R.id.deposit_btn).performClick(); // no balance: the server refuses, the screen stays
        // The pause gives the refused join time to answer; the screen must still be open
        // afterwards.
        AppDriver.idleFor(1500);
        assertFalse(lineUp.isFinishing());
        assertEquals(0, AppDriver.serverCall(email, "pass1234", "lobby/get_game_detail", "{\"game_unique_id\":\"GAME-DAILY-MX\"}")
                .getJSONObject("Data").getJSONObject("game_detail").getInt("is_join"));
        lineUp.onBackPressed(); // unsaved picks: asks first
        // Confirming with Sí leaves for the lobby.
        AppDriver.clickInDialog("Sí");
        assertEquals(LobbyActivity.class.getName(), org.robolectric.Shadows.shadowOf(lineUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChooserStillLoadsItsRosterPagesAfterItIsRecreated() {
        ChoosePlayerNewActivity chooser = chooser(openLineUp(AppDriver.signUp("turn"), "GAME-DAILY-MX"), 0);
        ActivityController<ChoosePlayerNewActivity> c = Robolectric.buildActivity(ChoosePlayerNewActivity.class, chooser.getIntent()).setup();
        ChoosePlayerNewActivity turned = c.recreate().get();
        // After recreate, the new instance must again fill at least three roster pages and accept
        // a pick.
        AppDriver.until(() -> rosters(turned.getWindow().getDecorView()).size() >= 3);
        pick(turned, "GK", "Ramon Ibarra");
    }

    @Test
    public void theBundledLineUpScreenShowsItsPositionsAndThreeFeeRows() {
        // TeamLineUpNewActivity is started without extras and checked only for its layout: three
        // fee rows and six position labels.
        TeamLineUpNewActivity screen = Robolectric.setupActivity(TeamLineUpNewActivity.class);
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.fee_ll)).getChildCount());
        assertEquals(List.of("POR", "DEF", "DEF", "MED", "MED", "DEL"), AppDriver.visibleTexts(screen.findViewById(R.id.positionGrid)));
    }

    @Test
    public void aGameTheServerDoesNotKnowShowsItsMessageAndGoesBack() {
        AppDriver.logIn("demo@example.com", "demo1234");
        TeamLineUpActivity lineUp = AppDriver.start(TeamLineUpActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())
                .putExtra("game_unique_id", "NO-SUCH-GAME"));
        // An unknown game id gets the server's message; OK finishes the screen and starts the
        // lobby.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("This game does not exist"));
        AppDriver.clickInDialog("OK");
        assertTrue(lineUp.isFinishing());
        assertEquals(LobbyActivity.class.getName(), org.robolectric.Shadows.shadowOf(lineUp).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a full lineup of mx-1's players (47,000 of the 50,000 cap) in the chooser and hands it back to the lineup screen. */
    static void pickLineUp(TeamLineUpActivity lineUp) {
        ChoosePlayerNewActivity chooser = chooser(lineUp, 0);
        pick(chooser, "GK", "Ramon Ibarra");
        pick(chooser, "DF", "Saul Medina");
        pick(chooser, "DF", "Oscar Vega");
        pick(chooser, null, "Andres Luna");
        pick(chooser, null, "Hugo Pineda");
        pick(chooser, null, "Bruno Solis");
        chooser.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(lineUp, chooser);
    }

    /** Joins GAME-FREE-MX for {@code email} on the server (a test's setup); returns the lineup id. */
    public static String joinFreeGame(String email) {
        try {
            // Each pair is a player id and the position id sent as league_lineup_position_id; all
            // six players belong to season game mx-1.
            String[][] picks = {{"tor-gk", "1"}, {"tor-d1", "2"}, {"hal-d1", "2"}, {"hal-m1", "3"}, {"tor-m2", "3"}, {"hal-fw", "4"}};
            JSONObject lineUp = new JSONObject();
            for (String[] p : picks) {
                // The lineup object is keyed by player id.
                lineUp.put(p[0], new JSONObject().put("player_unique_id", p[0]).put("season_game_unique_id", "mx-1")
                        .put("league_lineup_position_id", p[1]));
            }
            String body = new JSONObject().put("game_unique_id", "GAME-FREE-MX").put("lineUpMasterID", "").put("lineup", lineUp).toString();
            // The server returns the new lineup_master_id in Data, which the edit test compares
            // after saving.
            return AppDriver.serverCall(email, "pass1234", "lineup/process_user_lineup", body).getJSONObject("Data").getString("lineup_master_id");
        } catch (org.json.JSONException e) {
            // A JSON error becomes an AssertionError, so the calling test fails without needing a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Opens {@code game} from the lobby and returns its detail screen once loaded. */
    public static GameDetailActivity openDetail(Activity lobby, String game) {
        ListView list = lobby.findViewById(R.id.gamesList_lv);
        // Games arrive asynchronously, so the lobby is polled until the game's row appears; row
        // gives -1 until then.
        AppDriver.until(() -> row(list, game) >= 0);
        // A click by position is enough, with no row view built.
        list.performItemClick(null, row(list, game), 0);
        GameDetailActivity detail = AppDriver.next(lobby);
        // A non-empty header shows that the detail has loaded.
        AppDriver.until(() -> text(detail, R.id.game_header_tv).length() > 0);
        return detail;
    }

    /** Logs in, opens {@code game} from the lobby, taps JOIN (or EDIT) and returns the loaded lineup screen. */
    public static TeamLineUpActivity openLineUp(String email, String game) {
        GameDetailActivity detail = openDetail(AppDriver.logIn(email, "pass1234"), game);
        detail.findViewById(R.id.right_tv).performClick();
        TeamLineUpActivity lineUp = AppDriver.next(detail);
        ListView slots = lineUp.findViewById(R.id.playerList);
        // The method waits until the slot list has rows, so callers can read slots at once.
        AppDriver.until(() -> slots.getAdapter().getCount() > 0);
        return lineUp;
    }

    /** Taps the choose button of slot {@code n} and returns the chooser once its roster pages are loaded. */
    public static ChoosePlayerNewActivity chooser(TeamLineUpActivity lineUp, int n) {
        slot(lineUp.findViewById(R.id.playerList), n).findViewById(R.id.select_btn).performClick();
        ChoosePlayerNewActivity chooser = AppDriver.next(lineUp);
        // Only non-empty roster lists are counted, and at least three must hold players before the
        // chooser is returned.
        AppDriver.until(() -> rosters(chooser.getWindow().getDecorView()).size() >= 3);
        return chooser;
    }

    /** Ticks {@code name} in the roster page of {@code position} (null: the page of all positions). */
    public static void pick(Activity chooser, String position, String name) {
        // friend_cb is the row's tick box; ticking an already picked player takes him out, as the
        // limits test relies on.
        rosterRow(chooser, position, name).findViewById(R.id.friend_cb).performClick();
        AppDriver.idleFor(0);
    }

    /** The row of {@code name} in the roster page of {@code position} (null: the page of all positions). */
    public static View rosterRow(Activity chooser, String position, String name) {
        for (ListView l : rosters(chooser.getWindow().getDecorView())) {
            List<String> positions = new ArrayList<String>();
            for (LineUpPlayer p : ((PlayerListAdapter) l.getAdapter()).getList()) {
                positions.add(p.getmPPosition());
            }
            int i = names(l).indexOf(name);
            // With no position, the page must mix positions: a page holding both GK and DF players
            // has two distinct positions and qualifies. With a position such as "GK", every player
            // on the page must be a GK. A name found on any other page is skipped.
            if (i >= 0 && (position == null ? positions.stream().distinct().count() > 1 : positions.stream().allMatch(position::equals))) {
                // getView with no recycled view builds a fresh row, apart from the list's own
                // children.
                return l.getAdapter().getView(i, null, l);
            }
        }
        // Reaching here means no page matched both the name and the position rule.
        throw new AssertionError(name + " is not on the roster");
    }

    static View slot(ListView slots, int n) {
        return slots.getAdapter().getView(n, null, slots);
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // Any list not backed by PlayerListAdapter, or whose list is still null, yields no names.
        if (list.getAdapter() instanceof PlayerListAdapter && ((PlayerListAdapter) list.getAdapter()).getList() != null) {
            for (LineUpPlayer p : ((PlayerListAdapter) list.getAdapter()).getList()) {
                names.add(p.getmPFullName());
            }
        }
        return names;
    }

    static List<ListView> rosters(View v) {
        List<ListView> found = new ArrayList<ListView>();
        // A ListView is collected only once its adapter holds players, so empty or not-yet-loaded
        // lists are left out.
        if (v instanceof ListView && !names((ListView) v).isEmpty()) {
            found.add((ListView) v);
        }
        // The walk recurses into every child of each ViewGroup, so nested lists are collected too.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(rosters(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    static int row(ListView list, String game) {
        // A missing adapter or an absent game gives -1, which openDetail's wait treats as not
        // loaded yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof GameListModel && game.equals(((GameListModel) o).getmGameUnigueId())) {
                return i;
            }
        }
        return -1;
    }
}
