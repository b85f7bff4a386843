/*
 * Robolectric tests that walk the create-game form the way a user does: log in, open the form from
 * the lobby, pick a league and then a week or a day, tick matches, set player limits, invitees and
 * prize, then submit. The first test checks the stored game and each invitee's invitations by
 * calling the server directly through AppDriver.serverCall. The second checks that invitation
 * errors block submission, and the third covers the day-and-time path to matches. The helpers
 * build on each other: openForm extends openFormWithLeague, tickContacts drives the contact screen
 * and returns its result to the form, and pick selects spinner items by their SportsDurationModel
 * label.
 */
package com.dornelor.dribbly.Screens.Game;

import static com.dornelor.dribbly.AppDriver.text;
import static com.dornelor.dribbly.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivity;
import com.dornelor.dribbly.model.SportsDurationModel;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateGameActivityTest {

    @Test
    public void createsAPrivateGameWithAContactInvitedAndOpensItsLineup() throws Exception {
        String friend = AppDriver.signUp("friend");
        String other = AppDriver.signUp("other");
        // The picker lists the contacts in this order, as the later assertions show: row 0 is
        // Friend, row 1 is Other and row 2 is Pal.
        AppDriver.deviceContacts("Friend", friend, "Other", other, "Pal", "pal" + friend); // Pal's address contains Friend's
        // The nano-time suffix makes the game name unique between runs against the same server, so
        // the name read back belongs to this game.
        String name = "Copa " + System.nanoTime();
        CreateGameActivity create = openForm(name);
        type(create, R.id.parti_min_et, "2"); // no maximum yet: nothing to object to
        assertTrue(create.findViewById(R.id.prize_spnr).isEnabled());
        assertNotEquals(create.getString(R.string.create_game_min_maxPlayer), text(create, R.id.error_tv));
        type(create, R.id.parti_max_et, "5");

        // Ticking rows 1 and 2 fills the field with both addresses, separated by a comma with no
        // trailing comma.
        tickContacts(create, 1, 2);
        assertEquals(other + ",pal" + friend, text(create, R.id.email_addresses_et));
        tickContacts(create, 2, 0, 2); // Pal unticked, Friend ticked, Pal ticked again
        // Unticking Pal and ticking it again cancels out, so Pal's address keeps its place and
        // only Friend's is appended.
        assertEquals(other + ",pal" + friend + "," + friend, text(create, R.id.email_addresses_et));
        tickContacts(create, 1); // unticks Other
        // Removing Other must drop only its own entry. Pal's address contains Friend's, so removal
        // has to match whole addresses or it would damage Pal's entry too.
        assertEquals("pal" + friend + "," + friend, text(create, R.id.email_addresses_et));

        pickPrize(create, "0", "1"); // a free game
        create.findViewById(R.id.right_tv).performClick();
        // A Congratulations dialog confirms creation, and its OK leads to the new game's lineup
        // screen while the form finishes.
        AppDriver.until(() -> AppDriver.dialogTexts().contains(create.getString(R.string.Congratulations)));
        AppDriver.clickInDialog("OK");
        TeamLineUpActivity lineUp = AppDriver.next(create);
        assertTrue(create.isFinishing());
        String game = lineUp.getIntent().getStringExtra("game_unique_id");
        assertEquals(name, lineUp.getIntent().getStringExtra("gameName"));

        // The game is read back as the demo user. Size is the maximum typed, 5, the entry fee is
        // the free option, 0, and game_type is 1.
        JSONObject detail = AppDriver.serverCall("demo@example.com", "demo1234", "lobby/get_game_detail",
                new JSONObject().put("game_unique_id", game).toString()).getJSONObject("Data").getJSONObject("game_detail");
        assertEquals(name, detail.getString("game_name"));
        assertEquals(5, detail.getInt("size"));
        assertEquals(1, detail.getInt("game_type"));
        assertEquals(0, detail.getDouble("entry_fee"), 0);
        String invites = AppDriver.serverCall(friend, "pass1234", "my_profile/my_invites", "{}").getJSONArray("Data").toString();
        // Friend ended up ticked, so Friend holds an invitation; Other was unticked before
        // submitting, so Other holds none.
        assertTrue(invites, invites.contains(game));
        String unticked = AppDriver.serverCall(other, "pass1234", "my_profile/my_invites", "{}").getJSONArray("Data").toString();
        assertFalse(unticked, unticked.contains(game));
    }

    @Test
    public void invitesMustCoverTheMinimumAndBeValidAndTheMaximumIsClamped() {
        CreateGameActivity create = openForm("Copa");
        type(create, R.id.parti_max_et, "60");
        // 60 is over the limit, so the form rewrites the maximum to 50.
        assertEquals("50", text(create, R.id.parti_max_et));
        type(create, R.id.parti_min_et, "3");
        pickPrize(create, "1", "1");

        // The dialog count taken before the attempts lets the final check prove that no attempt
        // reached a dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        String[] emails = {"", "ana@example.com", "ana@example.com,luis@"};
        int[] errors = {R.string.validation_create_empty_invitaion, R.string.validation_create_min_invitaion,
                R.string.validation_create_min_invitaion};
        // The attempts are an empty field, one address against a minimum of 3, and two entries
        // with one malformed. The last still gets the minimum-invitation message, not a format
        // error.
        for (int i = 0; i < emails.length; i++) {
            type(create, R.id.email_addresses_et, emails[i]);
            create.findViewById(R.id.right_tv).performClick();
            assertEquals(create.getString(errors[i]), text(create, R.id.error_tv));
            AppDriver.idleFor(3000);
        }
        assertEquals("nothing was sent", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aDayAndATimeOfDayBringThatDaysMatches() {
        // Here a league is chosen but no week, so matches come from the day spinner instead.
        CreateGameActivity create = openFormWithLeague("Copa");
        Spinner days = create.findViewById(R.id.date_spnr);
        pick(create.findViewById(R.id.select_date_all_et_spnr), "All day");
        // Choosing "All day" fills the day spinner with more than one item, and the item at index
        // 1 is then selected by its own label.
        assertTrue(days.getAdapter().getCount() > 1);
        pick(days, ((SportsDurationModel) days.getAdapter().getItem(1)).getmSpdes());
        // The minimum field becomes enabled once matches for the chosen day have loaded.
        AppDriver.until(() -> create.findViewById(R.id.parti_min_et).isEnabled());
        assertTrue(((ListView) create.findViewById(R.id.match_list_lv)).getAdapter().getCount() > 0);
    }

    /** From the lobby's drawer: the form with a name and the league chosen. */
    private static CreateGameActivity openFormWithLeague(String name) {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        lobby.findViewById(R.id.create_games_tv).performClick();
        CreateGameActivity create = AppDriver.next(lobby);
        // The form's spinners get their adapters only after its data loads, so the helper waits
        // for that before typing or choosing anything.
        AppDriver.until(() -> ((Spinner) create.findViewById(R.id.select_date_all_et_spnr)).getAdapter() != null);
        type(create, R.id.gameName_et, name);

        create.findViewById(R.id.league_et).performClick();
        SelectLeagueActivity leagues = AppDriver.next(create);
        // Taps the selector on the first league row, then returnResult hands the picker's result
        // back to the form.
        AppDriver.row(leagues.findViewById(R.id.league_lv), 0).findViewById(R.id.selector_iv).performClick();
        AppDriver.returnResult(create, leagues);
        // The weekly button becoming enabled shows that the form has taken in the chosen league.
        AppDriver.until(() -> create.findViewById(R.id.weekly_btn).isEnabled());
        return create;
    }

    /** The form with a name, the league and a week chosen, and all its matches ticked. */
    private static CreateGameActivity openForm(String name) {
        CreateGameActivity create = openFormWithLeague(name);
        create.findViewById(R.id.weekly_btn).performClick();
        create.findViewById(R.id.layout_weekly_panel_ll).performClick();
        SelectWeekyDetailActivity weeks = AppDriver.next(create);
        AppDriver.row(weeks.findViewById(R.id.league_lv), 0).findViewById(R.id.selector_iv).performClick();
        AppDriver.returnResult(create, weeks);
        AppDriver.until(() -> create.findViewById(R.id.parti_min_et).isEnabled());
        // The first week of this league holds exactly two matches, and select_all then ticks both.
        assertEquals(2, ((ListView) create.findViewById(R.id.match_list_lv)).getAdapter().getCount());
        create.findViewById(R.id.select_all_tv).performClick();
        return create;
    }

    /** Opens the contact picker from the invitations field, taps the tick of each given row and confirms. */
    private static void tickContacts(CreateGameActivity create, int... rows) {
        // The contact icon is found by position: the second child of the first child of the email
        // cell. Any change to that layout moves it.
        View contactIcon = ((ViewGroup) ((ViewGroup) create.findViewById(R.id.email_cell_Rl)).getChildAt(0)).getChildAt(1);
        contactIcon.performClick();
        ContactScreen contacts = AppDriver.next(create);
        ListView list = contacts.findViewById(R.id.user_lv);
        // Each tap toggles a row's checkbox, so a row listed twice ends up unticked, and the state
        // carries over from earlier visits to the picker.
        for (int row : rows) {
            AppDriver.row(list, row).findViewById(R.id.friend_cb).performClick();
        }
        contacts.findViewById(R.id.right_ib).performClick();
        AppDriver.returnResult(create, contacts);
    }

    /** Chooses the entry fee {@code fee} and the prize structure labelled "Top {@code top}", and waits for the prize details. */
    private static void pickPrize(CreateGameActivity create, String fee, String top) {
        pick(create.findViewById(R.id.entry_fee_spnr), fee);
        pick(create.findViewById(R.id.prize_spnr), "Top " + top);
        // The prize details are ready once the prize value field shows a dollar amount.
        AppDriver.until(() -> text(create, R.id.prize_val_et).contains("$"));
    }

    /**
     * Scans the items in order and selects the first one whose getmSpdes label equals the given
     * text exactly. If no item matches, it fails with an AssertionError naming the label. Every
     * spinner passed here must hold SportsDurationModel items, or the cast throws.
     */
    private static void pick(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((SportsDurationModel) spinner.getAdapter().getItem(i)).getmSpdes().equals(label)) {
                spinner.setSelection(i);
                // Idling for zero time lets the selection's queued callbacks run before the caller
                // inspects the form.
                AppDriver.idleFor(0);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
