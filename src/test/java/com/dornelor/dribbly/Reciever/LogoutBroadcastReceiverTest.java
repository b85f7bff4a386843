/*
 * Drives logout end to end against the server named by the dribbly.server property. A logout,
 * whether chosen in the drawer or forced because the server has dropped the session, must clear
 * the stored session key, mark the app as at launch again, and open the log-in screen as a new
 * task. loginOpenedByReceiver is the shared check for that last step, and serverKnows probes the
 * server with a key. The last test sends the receiver a broadcast carrying only an unrelated extra
 * and expects the session kept and no screen started.
 */
package com.dornelor.dribbly.Reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.LoginSignup.LoginActivity;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class LogoutBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The log-in screen the receiver opened; it shows the log-in form although a session was stored before. */
    private LoginActivity loginOpenedByReceiver() {
        // The start may not be queued yet when the test gets here, so wait for it; peek leaves it
        // queued so the next call can take it.
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("logout", intent.getStringExtra("LOGOUT"));
        // Exactly NEW_TASK and CLEAR_TASK, so the log-in screen replaces the whole back stack
        // rather than sitting on top of the lobby.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        LoginActivity login = AppDriver.start(intent);
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.login_btn));
        return login;
    }

    /** Whether the stand-in server still accepts {@code key} (it answers "ResponseCode":401 to an unknown key). */
    private static boolean serverKnows(String key) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dribbly.server") + "notification/notification_count").openConnection();
        c.setRequestProperty("Login_Session_Key", key);
        // Any reply without a 401 code counts as the key being accepted.
        return !new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"ResponseCode\":401");
    }

    @Test
    public void logOutFromDrawerEndsSessionAndOpensLogIn() throws Exception {
        String email = AppDriver.signUp("logout");
        Activity lobby = AppDriver.logIn(email, "pass1234");
        String key = new SessionParam(lobby).loginSessionKey;
        // The key must be live before the logout, so that the later check against the server shows
        // the logout ended it.
        assertTrue(serverKnows(key));
        AppDriver.idleFor(500); // the drawer opens
        // isAppLaunch is false while logged in; the logout must set it back to true.
        assertFalse(new DribblyPreferences(app).isAppLaunch());

        lobby.findViewById(R.id.logout_tv).performClick();
        assertTrue(AppDriver.dialogTexts()
                .contains(lobby.getString(R.string.lOGOUT_MSG)));
        // Confirming the dialog finishes the lobby at once, before the log-in screen is checked.
        AppDriver.clickInDialog("Sí");
        assertTrue(lobby.isFinishing());

        loginOpenedByReceiver();
        assertEquals("", new SessionParam(app).loginSessionKey);
        assertTrue(new DribblyPreferences(app).isAppLaunch());
        // The server may drop the key after the screen has changed, so poll until it answers 401;
        // an I/O error fails the test instead of being retried.
        AppDriver.until(() -> {
            try {
                return !serverKnows(key);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sessionLostElsewhereForcesLogout() {
        String email = AppDriver.signUp("forced");
        AppDriver.logIn(email, "pass1234");
        // the same account logs out on another device: the server forgets every session of it
        AppDriver.serverCall(email, "pass1234", "login/logout", "{}");
        AppDriver.idleFor(500); // the drawer opens and asks for the count with the lost session

        loginOpenedByReceiver();
        assertEquals("", new SessionParam(app).loginSessionKey);
        // The user id is reset to 0 along with the key.
        assertEquals(0, new SessionParam(app).mUserId);
    }

    @Test
    public void otherBroadcastsLeaveTheSession() {
        Activity lobby = AppDriver.logIn("luis@example.com", "luis1234");
        lobby.sendBroadcast(new Intent(lobby, LogoutBroadcastReceiver.class).putExtra("reason", "x"));
        // Runs whatever the broadcast queued before checking that nothing was started.
        AppDriver.idleFor(0);
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(new SessionParam(app).loginSessionKey.isEmpty());
    }
}
