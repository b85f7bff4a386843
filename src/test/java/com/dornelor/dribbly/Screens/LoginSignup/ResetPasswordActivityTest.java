/*
 * Tests the reset-password screen. A valid address submitted from log-in shows a toast and returns
 * to log-in, while an invalid address fails locally and an unknown one stays on the screen with
 * the server's message.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Test
    public void resetFromLogInShowsMessageAndGoesBackToLogIn() {
        LoginActivity login = AppDriver.start(LoginActivity.getIntent(RuntimeEnvironment.getApplication()));
        login.findViewById(R.id.forgot_password_tv).performClick();
        final ResetPasswordActivity reset = AppDriver.next(login);
        ((EditText) reset.findViewById(R.id.gameName_et)).setText("ana@example.com ");
        // right_ib submits the form; the field with id gameName_et holds the e-mail on this
        // screen.
        reset.findViewById(R.id.right_ib).performClick();
        AppDriver.until(() -> shadowOf(reset).peekNextStartedActivity() != null);

        // The address was typed with a trailing space, and the toast shows it trimmed.
        assertEquals("We have sent the steps to reset your password to ana@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.next(reset) instanceof LoginActivity);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void invalidEmailSendsNothingAndUnknownEmailStays() {
        final ResetPasswordActivity reset = AppDriver.start(ResetPasswordActivity.getIntent(RuntimeEnvironment.getApplication()));
        EditText email = reset.findViewById(R.id.gameName_et);
        email.setText("ana.example.com");
        reset.findViewById(R.id.right_ib).performClick();
        assertEquals(reset.getString(R.string.Please_enter_valid_email_address),
                ((TextView) reset.findViewById(R.id.error_tv)).getText().toString());
        // Validation fails before any request is made, so no loading dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // nanoTime makes the address new on each run, so the server cannot know it.
        email.setText("nobody" + System.nanoTime() + "@example.com");
        reset.findViewById(R.id.right_ib).performClick();
        AppDriver.until(() -> "No account uses this email".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown address neither navigates nor closes the screen.
        assertNull(shadowOf(reset).peekNextStartedActivity());
        assertFalse(reset.isFinishing());
    }
}
