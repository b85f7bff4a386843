/*
 * Tests sign-up end to end: a full form with a promo code creates an account that can then log in.
 * They also check that each field's local validation fires in order before any request, that the
 * server's refusal for a taken address keeps the screen open, and that the date picker rejects
 * anyone under eighteen. Fields are filled through AppDriver.type and dialog texts are read
 * through AppDriver.dialogTexts.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import static com.dornelor.dribbly.AppDriver.dialogTexts;
import static com.dornelor.dribbly.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void signUpFromLogInThenLogInWithTheNewAccount() {
        // A nanoTime-based address and user name keep each run's account new.
        String email = "new" + System.nanoTime() + "@example.com";
        LoginActivity login = AppDriver.start(LoginActivity.getIntent(RuntimeEnvironment.getApplication()));
        login.findViewById(R.id.signup_tv).performClick();
        final SignUpActivity signUp = AppDriver.next(login);
        // the code sends a fixed country and state: their unwired pickers stay out of sight
        assertTrue(Collections.disjoint(AppDriver.visibleTexts(signUp.getWindow().getDecorView()), List.of("Pa\u00eds", "Estado")));
        type(signUp, R.id.firstname_et, "Nueva");
        type(signUp, R.id.gameName_et, email);
        type(signUp, R.id.user_name_et, "u" + System.nanoTime());
        type(signUp, R.id.password_et, "secret12");
        type(signUp, R.id.confirm_pass_et, "secret12");
        // The promo code is checked after log-in as a bonus balance of 5.
        type(signUp, R.id.promoCode_et, "WELCOME5");
        // Ticks the terms box, without which the last validation step fails.
        signUp.findViewById(R.id.checkBox1).performClick();
        signUp.findViewById(R.id.login_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains(signUp.getString(R.string.Congratulations)));
        assertTrue(dialogTexts().contains("Welcome to Dribbly, Nueva! You can log in now."));
        // Closing the success dialog also finishes the sign-up screen.
        AppDriver.clickInDialog("OK");
        assertTrue(signUp.isFinishing());

        LobbyActivity lobby = (LobbyActivity) AppDriver.logIn(email, "secret12");
        SessionParam session = new SessionParam(lobby);
        assertEquals(email, session.email);
        assertEquals("Nueva", session.mFName);
        // The bonus balance is a float, so it is compared with a tolerance of 0.001.
        assertEquals(5f, session.mBonusBalance, 0.001f);
    }

    @Test
    public void validationsInOrderThenServerRefusal() {
        final SignUpActivity signUp = AppDriver.start(SignUpActivity.getIntent(RuntimeEnvironment.getApplication()));
        TextView error = signUp.findViewById(R.id.error_tv);
        // Columns are first name, e-mail, user name, password, expected error and, only in the
        // last row, confirm password. Each row fixes the earlier failure and breaks exactly one
        // later check: "Ana2" still fails the name, "ana@" fails the e-mail, "ana" fails the user
        // name where "ana_m" passes, a blank password fails, a missing confirmation fails, and a
        // matching pair leaves only the unticked terms.
        String[][] steps = {
                {"", "", "", "", signUp.getString(R.string.signup_validation_Fanme)},
                {"Ana2", "", "", "", signUp.getString(R.string.signup_validation_Fanme)},
                {"Ana", "ana@", "", "", signUp.getString(R.string.signup_validation_Email)},
                {"Ana", "ana@example.com", "ana", "", signUp.getString(R.string.signup_validation_username)},
                {"Ana", "ana@example.com", "ana_m", " ", signUp.getString(R.string.signup_validation_password)},
                {"Ana", "ana@example.com", "ana_m", "pw", signUp.getString(R.string.signup_validation_confirmPassword)},
                {"Ana", "ana@example.com", "ana_m", "pw", "Por favor acepta los T\ufffdrminos de Uso.", "pw"},
        };
        for (String[] step : steps) {
            type(signUp, R.id.firstname_et, step[0]);
            type(signUp, R.id.gameName_et, step[1]);
            type(signUp, R.id.user_name_et, step[2]);
            type(signUp, R.id.password_et, step[3]);
            // Rows without a sixth column leave the confirmation empty.
            type(signUp, R.id.confirm_pass_et, step.length > 5 ? step[5] : "");
            signUp.findViewById(R.id.login_btn).performClick();
            assertEquals(step[4], error.getText().toString());
            // Lets 2.6 s pass before the next step, so each step's message is read from a fresh
            // attempt.
            AppDriver.idleFor(2600);
        }
        // None of the steps reached the server, since no loading dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());

        // all valid but the e-mail is taken: the server's message, the screen stays
        signUp.findViewById(R.id.checkBox1).performClick();
        signUp.findViewById(R.id.login_btn).performClick();
        AppDriver.until(() -> dialogTexts().contains("This email or user name is already registered"));
        assertFalse(dialogTexts().contains(signUp.getString(R.string.Congratulations)));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void birthDateMustBeAtLeastEighteenYearsBack() {
        SignUpActivity signUp = AppDriver.start(SignUpActivity.getIntent(RuntimeEnvironment.getApplication()));
        EditText dob = signUp.findViewById(R.id.dob_et);
        Calendar c = Calendar.getInstance();

        // Tapping the birth-date field opens a DatePickerDialog, which is then set and confirmed
        // directly.
        dob.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Today's date seventeen years back is under eighteen, so a toast is shown and the field
        // stays empty.
        picker.updateDate(c.get(Calendar.YEAR) - 17, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks queued on the main looper so the toast and the field update are in place.
        AppDriver.idleFor(0);
        assertEquals("Su edad debe Atleast 18 a\ufffdos", ShadowToast.getTextOfLatestToast());
        assertEquals("", dob.getText().toString());

        dob.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of the year eighteen back is at least eighteen years ago and is written as
        // year-01-01.
        picker.updateDate(c.get(Calendar.YEAR) - 18, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(0);
        assertEquals((c.get(Calendar.YEAR) - 18) + "-01-01", dob.getText().toString());
    }
}
