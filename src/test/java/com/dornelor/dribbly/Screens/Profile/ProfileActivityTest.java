/*
 * Checks the profile screen against the stub server. openProfile, which the edit-screen tests also
 * use, clears the shared ProfileDataModel, taps the drawer's profile item, and waits until a model
 * has loaded and the detail list has five rows. One test writes profile fields to the server
 * before logging in and checks how they are shown; the other checks which rows a bare account
 * hides.
 */
package com.dornelor.dribbly.Screens.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.model.ProfileDataModel;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /** Opens the profile from the lobby's drawer and waits for the server's profile. */
    static ProfileActivity openProfile(Activity lobby) {
        // Clearing first means the wait below can only end on this screen's own load, not on a
        // model left from an earlier test.
        ProfileDataModel.setInstance(null);
        lobby.findViewById(R.id.my_profile_tv).performClick();
        final ProfileActivity profile = AppDriver.next(lobby);
        AppDriver.until(() -> ProfileDataModel.getInstance() != null
                && ((LinearLayout) profile.findViewById(R.id.profile_detail_ll)).getChildCount() == 5);
        return profile;
    }

    @Test
    public void drawerOpensTheProfileFromTheServer() {
        String email = AppDriver.signUp("view");
        String user = "vera" + System.nanoTime();
        // Writes the profile straight to the server before logging in, so everything the screen
        // shows must come from the server.
        AppDriver.serverCall(email, "pass1234", "my_profile/update_profile", "{\"first_name\":\"Vera\",\"last_name\":\"Vista\","
                + "\"email\":\"" + email + "\",\"user_name\":\"" + user + "\",\"phone_no\":\"5512345678\",\"dob\":\"1991-02-03\","
                + "\"favourite_sport_id\":\"3\",\"favourite_team_league\":\"HAL\"}");
        ProfileActivity profile = openProfile(AppDriver.logIn(email, "pass1234"));
        assertEquals("Vera Vista", ((TextView) profile.findViewById(R.id.user_name_tv)).getText().toString());
        // The birth date 1991-02-03 is shown as "03 Feb 1991"; sport id 3 and league HAL are shown
        // by name in the rows.
        assertEquals("03 Feb 1991", ((TextView) profile.findViewById(R.id.user_location_tv)).getText().toString());
        List<String> rows = AppDriver.visibleTexts(profile.findViewById(R.id.profile_detail_ll));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(email, user, "5512345678", "Soccer", "Halcones")));
    }

    @Test
    public void emptyPhoneAndNoFavouritesHideTheirRows() {
        ProfileActivity profile = openProfile(AppDriver.logIn(AppDriver.signUp("bare"), "pass1234"));
        LinearLayout rows = profile.findViewById(R.id.profile_detail_ll);
        // A new account shows only the first two detail rows; the other three are GONE.
        assertEquals(View.VISIBLE, rows.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());
        for (int i = 2; i < 5; i++) {
            assertEquals("row " + i, View.GONE, rows.getChildAt(i).getVisibility());
        }
    }
}
