/*
 * Robolectric tests of the invite screen, entered from game detail by the game's owner or started
 * directly with mComingFrom 1019. Users are signed up fresh, and each test checks delivery by
 * asking the server for every invitee's my_invites. The contact picker sits inside the invite
 * screen: imageView1 opens the user list, right_ib confirms the ticks into the email field and
 * left_ib discards them. A second right_ib on the form sends the invitations. Where the screen
 * goes after sending depends on how it was entered: My Games when it came from game detail, the
 * lobby when it came with 1019.
 */
package com.dornelor.dribbly.Screens.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void theOwnerInvitesByEmailAndFromContactsFromGameDetail() throws Exception {
        String owner = AppDriver.signUp("owner"), typed = AppDriver.signUp("typed"), contact = AppDriver.signUp("contact");
        // The game is created through a server call as the owner, so the owner's detail screen
        // offers the invite button. The reply's game_unique_id names the game.
        String game = AppDriver.serverCall(owner, "pass1234", "creategame/new_game", new JSONObject().put("game_name", "Mine")
                .put("league_id", "3").put("game_type", "0").put("league_duration_id", "2").put("season_week_id", "1")
                .put("size", "5").put("min_size", "2").put("entry_fee", "1").put("league_number_of_winner_id", "1")
                .put("gamelist", new org.json.JSONArray().put("mx-1").put("mx-2")).toString())
                .getJSONObject("Data").getString("game_unique_id");
        AppDriver.deviceContacts("Carla", contact);
        AppDriver.logIn(owner, "pass1234");

        GameDetailActivity detail = AppDriver.start(GameDetailActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("game_unique_id", game).putExtra("gamejoined", false));
        // The invite button is only waited on once it is shown, which happens after the detail has
        // loaded for the owner.
        AppDriver.until(() -> detail.findViewById(R.id.invite_btn).isShown());
        detail.findViewById(R.id.invite_btn).performClick();
        InviteFriendsActivity invite = AppDriver.next(detail);
        ((EditText) invite.findViewById(R.id.email_addresses_et)).setText(typed);
        invite.findViewById(R.id.imageView1).performClick();
        ListView contacts = invite.findViewById(R.id.user_lv);
        // Exactly one device contact is listed, so row 0 is that contact.
        AppDriver.until(() -> contacts.isShown() && contacts.getAdapter().getCount() == 1);
        AppDriver.row(contacts, 0).findViewById(R.id.friend_cb).performClick();
        invite.findViewById(R.id.right_ib).performClick();
        String emails = ((TextView) invite.findViewById(R.id.email_addresses_et)).getText().toString();
        // The order of the typed and the picked address is not pinned, so either order passes as
        // long as they are comma separated.
        assertTrue(emails, emails.equals(typed + "," + contact) || emails.equals(contact + "," + typed));

        invite.findViewById(R.id.right_ib).performClick();
        AppDriver.until(() -> AppDriver.dialogTexts().contains("Your invitations have been sent"));
        AppDriver.clickInDialog("OK");
        // Entered from game detail, dismissing the sent dialog leads to My Games.
        assertTrue(AppDriver.next(invite) instanceof MyGamesActivity);
        for (String invitee : new String[] {typed, contact}) {
            String invites = AppDriver.serverCall(invitee, "pass1234", "my_profile/my_invites", "{}").getJSONArray("Data").toString();
            assertTrue(invites, invites.contains(game));
        }
    }

    @Test
    public void afterAFirstLineupBadOrOwnAddressesAreRefusedAndASentInviteLeadsToTheLobby() throws Exception {
        String friend = AppDriver.signUp("friend");
        AppDriver.logIn("demo@example.com", "demo1234");
        InviteFriendsActivity invite = AppDriver.start(InviteFriendsActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("mComingFrom", 1019).putExtra("game_unique_id", "GAME-DAILY-MX"));
        // The dialog count taken before the attempts lets the later check prove that none of the
        // bad lists was sent.
        int shown = ShadowDialog.getShownDialogs().size();
        // "x" and an entry without a domain fail the comma-separated format check. A list that
        // includes the signed-in user's own address fails the must-differ check instead.
        String[] emails = {"x", "ana@example.com,luis@", "ana@example.com,demo@example.com"};
        int[] errors = {R.string.email_comma_val, R.string.email_comma_val, R.string.mail_id_should_differ};
        for (int i = 0; i < emails.length; i++) {
            ((EditText) invite.findViewById(R.id.email_addresses_et)).setText(emails[i]);
            invite.findViewById(R.id.right_ib).performClick();
            assertEquals(invite.getString(errors[i]), ((TextView) invite.findViewById(R.id.error_tv)).getText().toString());
            AppDriver.idleFor(3000);
        }
        assertEquals("nothing was sent", shown, ShadowDialog.getShownDialogs().size());

        ((EditText) invite.findViewById(R.id.email_addresses_et)).setText(friend + ",");
        // A trailing comma after the only address is accepted and does not count as a bad entry.
        invite.findViewById(R.id.right_ib).performClick();
        AppDriver.until(() -> AppDriver.dialogTexts()
                .contains("Your invitations have been sent"));
        AppDriver.clickInDialog("OK");
        // Entered with mComingFrom 1019, dismissing the sent dialog leads to the lobby.
        assertTrue(AppDriver.next(invite) instanceof LobbyActivity);
        assertTrue(AppDriver.serverCall(friend, "pass1234", "my_profile/my_invites", "{}").toString().contains("GAME-DAILY-MX"));
    }

    @Test
    public void contactsPickedIntoAnEmptyFieldAreSentAndDiscardedPicksAreNot() throws Exception {
        String carla = AppDriver.signUp("carla"), dan = AppDriver.signUp("dan");
        AppDriver.deviceContacts("Carla", carla, "Dan", dan);
        AppDriver.logIn("demo@example.com", "demo1234");
        InviteFriendsActivity invite = AppDriver.start(InviteFriendsActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("mComingFrom", 1019).putExtra("game_unique_id", "GAME-DAILY-MX"));
        ListView contacts = invite.findViewById(R.id.user_lv);
        // With the field empty, tick Carla, then go back to discard the pick
        invite.findViewById(R.id.imageView1).performClick();
        AppDriver.idleFor(300);
        // The picker lists both device contacts: row 0 is the first contact and row 1 the second.
        AppDriver.until(() -> contacts.isShown() && contacts.getAdapter().getCount() == 2);
        AppDriver.row(contacts, 0).findViewById(R.id.friend_cb).performClick();
        // left_ib closes the picker without copying the tick into the field.
        invite.findViewById(R.id.left_ib).performClick();
        // Reopen, tick Dan alone and confirm: the field holds just his address
        invite.findViewById(R.id.imageView1).performClick();
        AppDriver.until(contacts::isShown);
        AppDriver.row(contacts, 1).findViewById(R.id.friend_cb).performClick();
        invite.findViewById(R.id.right_ib).performClick();
        // The field holds the second contact's address alone. The discarded pick left nothing
        // behind, and no separator is added in front of an address placed into an empty field.
        assertEquals(dan, AppDriver.text(invite, R.id.email_addresses_et));

        invite.findViewById(R.id.right_ib).performClick();
        AppDriver.until(() -> AppDriver.dialogTexts().contains("Your invitations have been sent"));
        // Only the confirmed contact is checked for the invitation on the server.
        assertTrue(AppDriver.serverCall(dan, "pass1234", "my_profile/my_invites", "{}").toString().contains("GAME-DAILY-MX"));
    }
}
