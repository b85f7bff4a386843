/*
 * Tests log-in from the splash screen through to the lobby and then a second app start that skips
 * the form, and also the cases that must not log in. Both successful starts go through
 * AppDriver.launch and wait long enough for the splash to hand over. Results are read back from
 * SessionParam and from the activities Robolectric records as started.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logInFromAppStartStoresSessionAndOpensLobby() {
        Activity splash = AppDriver.launch();
        // 400 ms covers the splash delay, which SplashActivityTest pins between 300 and 400 ms.
        AppDriver.idleFor(400);
        final LoginActivity login = AppDriver.next(splash);
        ((EditText) login.findViewById(R.id.email_et)).setText(" demo@example.com ");
        ((EditText) login.findViewById(R.id.password_et)).setText("demo1234");
        login.findViewById(R.id.login_btn).performClick();
        // The lobby is started only after the server answers, so this waits for a started activity
        // rather than checking at once.
        AppDriver.until(() -> shadowOf(login).peekNextStartedActivity() != null);

        SessionParam session = new SessionParam(login);
        assertFalse(session.loginSessionKey.isEmpty());
        assertEquals(1, session.mUserId);
        // The e-mail was typed with surrounding spaces; the stored one is trimmed.
        assertEquals("demo@example.com", session.email);
        assertTrue(AppDriver.next(login) instanceof LobbyActivity);
        assertTrue(login.isFinishing());

        // the next start finds the stored session and goes on to the lobby
        splash = AppDriver.launch();
        AppDriver.idleFor(400);
        LoginActivity again = AppDriver.next(splash);
        // With a session already stored, the log-in screen finishes itself and goes straight to
        // the lobby.
        assertTrue(again.isFinishing());
        assertTrue(AppDriver.next(again) instanceof LobbyActivity);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndBadEmailSendsNothing() {
        final LoginActivity login = AppDriver.start(LoginActivity.getIntent(RuntimeEnvironment.getApplication()));
        EditText email = login.findViewById(R.id.email_et);
        EditText password = login.findViewById(R.id.password_et);
        TextView error = login.findViewById(R.id.error_tv);

        // an empty e-mail, then an invalid one: the validation message, no request (no loader)
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.Please_enter_valid_email_address), error.getText().toString());
        // Advances the clock 2.6 s between attempts, the same spacing the sign-up validation steps
        // use.
        AppDriver.idleFor(2600);
        email.setText("demo@example");
        password.setText("demo1234");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.Please_enter_valid_email_address), error.getText().toString());
        // No dialog means no loader was shown, so the invalid address never reached the server.
        assertNull(ShadowDialog.getLatestDialog());

        email.setText("demo@example.com");
        password.setText("wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.until(() -> AppDriver.dialogTexts()
                .contains("Wrong email or password"));
        // A refused log-in must store no session key and start no activity.
        assertTrue(new SessionParam(login).loginSessionKey.isEmpty());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
