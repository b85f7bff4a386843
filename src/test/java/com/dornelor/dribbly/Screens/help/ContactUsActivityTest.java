/*
 * Checks the contact form against the stub server. openContact goes from the lobby through the
 * information screen to the form and waits for its loading dialog to close, which means the areas
 * have arrived. One test sends a filled form and follows the server's message back to the lobby;
 * the other checks when sending is offered and how a malformed e-mail is refused.
 */
package com.dornelor.dribbly.Screens.help;

import static com.dornelor.dribbly.AppDriver.choose;
import static com.dornelor.dribbly.AppDriver.dialogTexts;
import static com.dornelor.dribbly.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /** The contact form, opened from the information screen, once its areas have arrived. */
    private static ContactUsActivity openContact() {
        HelpScreen help = HelpScreenTest.openHelp();
        help.findViewById(R.id.contact_us_tv).performClick();
        ContactUsActivity contact = AppDriver.next(help);
        // The latest dialog is the one shown while the areas load; once it closes, the area list
        // can be chosen from.
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return contact;
    }

    @Test
    public void sentFormShowsTheServersMessageAndLeadsBackToTheLobby() {
        ContactUsActivity contact = openContact();
        type(contact, R.id.contact_name_et, "Demo Player");
        type(contact, R.id.contact_us_mail_et, "demo@example.com");
        choose(contact, R.id.contact_us_spin, "Games and scoring");
        // The area picker is a TextView that shows the chosen area.
        assertEquals("Games and scoring", ((TextView) contact.findViewById(R.id.contact_us_spin)).getText().toString());
        type(contact, R.id.description_et, "My points did not update");
        contact.findViewById(R.id.submit_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains("Thank you, we will answer you soon"));
        AppDriver.clickInDialog("OK");
        Intent lobby = shadowOf(contact).getNextStartedActivity();
        assertEquals(LobbyActivity.class.getName(), lobby.getComponent().getClassName());
        // Masks the flags so only the two clear flags are compared; any other flag may also be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                lobby.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void sendIsOfferedOnlyWhenAllIsFilledAndAWrongEmailIsRefused() {
        ContactUsActivity contact = openContact();
        View submit = contact.findViewById(R.id.submit_btn);
        type(contact, R.id.contact_name_et, "Demo Player");
        choose(contact, R.id.contact_us_spin, "Other");
        type(contact, R.id.description_et, "Hola");
        // The e-mail is still empty, so the send button stays disabled.
        assertFalse(submit.isEnabled());
        type(contact, R.id.contact_us_mail_et, "demo@");
        // Send is enabled once all four fields have text; the e-mail format is checked only when
        // the button is tapped.
        assertTrue(submit.isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        submit.performClick();
        assertEquals(contact.getString(R.string.validation_cnt_email),
                ((TextView) contact.findViewById(R.id.error_tv)).getText().toString());
        // No new dialog means the refused form sent no request.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // A name of only spaces counts as empty and disables sending again.
        type(contact, R.id.contact_name_et, "  ");
        assertFalse(submit.isEnabled());
    }
}
