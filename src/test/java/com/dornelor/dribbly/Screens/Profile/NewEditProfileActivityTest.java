/*
 * Drives the profile edit screen end to end against the stub game server through AppDriver. Each
 * test signs up a fresh account, opens its profile from the drawer, and then opens the edit screen
 * from the profile header. The helpers must run in a fixed order. openEdit stores the profile in
 * the static field, save blocks until the server's dialog appears, and reopenedProfile hands the
 * edit screen's result to that stored profile and waits for a new shared ProfileDataModel. The
 * photo tests feed gallery, camera and crop results through Robolectric shadows, and the last test
 * walks the local checks and a server refusal.
 */
package com.dornelor.dribbly.Screens.Profile;

import static com.dornelor.dribbly.AppDriver.choose;
import static com.dornelor.dribbly.AppDriver.dialogTexts;
import static com.dornelor.dribbly.AppDriver.text;
import static com.dornelor.dribbly.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.ConfirmationActivity;
import com.dornelor.dribbly.model.ProfileDataModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NewEditProfileActivityTest {

    /**
     * Written by openEdit and read by reopenedProfile, so reopenedProfile only works after
     * openEdit in the same test; each test overwrites it.
     */
    private static ProfileActivity profile;

    /** A fresh account's profile, opened from the drawer, and its edit screen opened from the header. */
    private static NewEditProfileActivity openEdit(String tag) {
        // The tag gives each test its own new account, and the password matches the one logIn is
        // given here.
        profile = ProfileActivityTest.openProfile(AppDriver.logIn(AppDriver.signUp(tag), "pass1234"));
        // The header's right button on the profile opens the edit screen, which next takes from
        // the profile's started activities.
        profile.findViewById(R.id.right_ib).performClick();
        return AppDriver.next(profile);
    }

    /**
     * The month is zero-based, as DatePickerDialog.updateDate expects, so (1990, 0, 15) means 15
     * January 1990; pressing the positive button confirms the date.
     */
    private static void setBirthDate(Activity a, int year, int month, int day) {
        a.findViewById(R.id.dob_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work so the date field is filled, or refused, before the
        // caller reads it.
        AppDriver.idleFor(0);
    }

    /** Saves and waits for the server's answer in a dialog. */
    private static void save(Activity edit, String message) {
        edit.findViewById(R.id.login_btn).performClick();
        // Blocks on the server's answer; the click alone only sends the request.
        AppDriver.until(() -> dialogTexts().contains(message));
    }

    /** Hands the edit screen's result to the profile and waits for the reopened profile's fresh server data. */
    private static ProfileActivity reopenedProfile(Activity edit) {
        // Delivers the edit screen's result to the stored profile, which is expected to finish and
        // start a new copy of itself, as the next lines check.
        AppDriver.returnResult(profile, edit);
        assertTrue(profile.isFinishing());
        // Keeps the current model so the wait below only ends on a different, non-null instance,
        // which is the reopened profile's fresh load rather than the old one.
        final ProfileDataModel before = ProfileDataModel.getInstance();
        ProfileActivity again = AppDriver.next(profile);
        AppDriver.until(() -> ProfileDataModel.getInstance() != before && ProfileDataModel.getInstance() != null);
        // Lets the new model reach the views before the caller reads their texts.
        AppDriver.idleFor(0);
        return again;
    }

    /** Taps the photo and, in the chooser it opens, the button {@code choice}; hands the choice back. */
    private static void choosePhoto(Activity edit, int choice) {
        edit.findViewById(R.id.user_profile_iv).performClick();
        ConfirmationActivity chooser = AppDriver.next(edit);
        // A visible photo_ll shows the confirmation screen was opened in its photo-chooser form.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.photo_ll).getVisibility());
        chooser.findViewById(choice).performClick();
        // Hands the chooser's result back to the edit screen, which then acts on the tapped
        // button.
        AppDriver.returnResult(edit, chooser);
    }

    /**
     * Writes a real 40 by 30 RGB JPEG with ImageIO. The parent folders are created first because
     * the camera's output folder may not exist yet. The same file is returned, so it can be used
     * inline.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Fills every editable field, saves, and checks the shared model, the result code and the
     * profile reopened from fresh server data.
     */
    @Test
    public void editedProfileIsSavedAndShownOnTheProfile() {
        NewEditProfileActivity edit = openEdit("edit");
        // the code sends a fixed country and state: their unwired pickers stay out of sight
        assertTrue(Collections.disjoint(AppDriver.visibleTexts(edit.getWindow().getDecorView()), List.of("Pa\u00eds", "Estado")));
        // nanoTime keeps the e-mail and the user name unique across runs, so the server does not
        // refuse them as taken.
        String email = "edited" + System.nanoTime() + "@example.com", user = "ed" + System.nanoTime();
        type(edit, R.id.firstname_et, "Edna");
        type(edit, R.id.lastname_et, "Editada");
        type(edit, R.id.gameName_et, email);
        type(edit, R.id.username_et, user);
        type(edit, R.id.phone_et, "5598765432");
        setBirthDate(edit, 1990, 0, 15);
        assertEquals("15 Jan 1990", text(edit, R.id.dob_et));
        choose(edit, R.id.favourite_sport_spnr, "Basketball");
        choose(edit, R.id.favourite_team_spnr, "Rayos");
        save(edit, "Your profile has been updated");
        // the profile the other screens share keeps its country and state
        assertEquals("MX", ProfileDataModel.getInstance().getmUserData().getmCountery());
        assertEquals("2418", ProfileDataModel.getInstance().getmUserData().getmStateId());
        // Dismissing the success dialog is what sets RESULT_OK, which reopenedProfile then passes
        // on.
        AppDriver.clickInDialog("OK");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        ProfileActivity shown = reopenedProfile(edit);
        assertEquals("Edna Editada", text(shown, R.id.user_name_tv));
        // The profile shows the birth date in user_location_tv, in the same "15 Jan 1990" form as
        // the edit field.
        assertEquals("15 Jan 1990", text(shown, R.id.user_location_tv));
        List<String> rows = AppDriver.visibleTexts(shown.findViewById(R.id.profile_detail_ll));
        // The row texts serve as the failure message, so a mismatch prints what was actually
        // shown.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(email, user, "5598765432", "Basketball", "Rayos")));
    }

    @Test
    public void galleryPhotoIsUploadedAndShownOnTheProfile() throws Exception {
        NewEditProfileActivity edit = openEdit("photo");
        type(edit, R.id.username_et, "ph" + System.nanoTime());
        // A user name is typed first, so the save that follows has one to send.
        choosePhoto(edit, R.id.gallery_btn);

        // The gallery choice starts an ACTION_PICK, which the test answers with the URI of a real
        // JPEG.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.fromFile(jpeg(new File(edit.getCacheDir(), "picked.jpg")));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // A picked image goes straight on to the crop action, with the picked URI as its data.
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // the picked image is 40 wide, the crop app writes a 30 wide square
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 40, 30);
        // Robolectric's shadow BitmapFactory takes decoded sizes from these hints. The crop's
        // output URI comes from the crop intent itself.
        ShadowBitmapFactory.provideWidthAndHeightHints((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 30, 30);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A width of 30 rather than 40 shows that the view holds the cropped output, not the
        // original.
        assertEquals(30, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.user_profile_iv)).getDrawable()).getBitmap().getWidth());

        save(edit, "Your profile has been updated");
        AppDriver.clickInDialog("OK");
        String image = new SessionParam(edit).mPhoto;
        // After the save, the session's photo is a URL under the server's uploads path. Reading it
        // back over HTTP shows the uploaded image is the 30-wide crop.
        assertTrue(image, image.startsWith(System.getProperty("dribbly.server") + "uploads/"));
        assertEquals(30, ImageIO.read(new java.net.URL(image)).getWidth());

        ProfileActivity shown = reopenedProfile(edit);
        assertEquals(image, ProfileDataModel.getInstance().getmUserData().getmUserImageUrl());
        final ImageView photo = shown.findViewById(R.id.profile_image_iv);
        // The profile loads its photo with AndroidQuery, which tags the view with the URL. The
        // wait ends once the tag matches and a bitmap has been set.
        AppDriver.until(() -> image.equals(photo.getTag(com.androidquery.util.Constants.TAG_URL))
                && photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cameraChoiceCapturesAndCropsButAFailedUploadSavesNothing() throws Exception {
        NewEditProfileActivity edit = openEdit("camera");
        type(edit, R.id.username_et, "cam" + System.nanoTime());
        // the chooser's cancel changes nothing
        choosePhoto(edit, R.id.cancel_btn);
        // Cancel in the chooser starts nothing at all.
        assertNull(shadowOf(edit).getNextStartedActivity());
        // no camera app: a toast
        choosePhoto(edit, R.id.camera_btn);
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The toast text is the app's permission_denied string, even though the cause here is that
        // no app resolves the capture intent.
        assertEquals(edit.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // Registering a resolvable capture activity with the shadow package manager lets the
        // camera choice start ACTION_IMAGE_CAPTURE.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choosePhoto(edit, R.id.camera_btn);
        Intent capture = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // As a camera app would, the test writes the picture to the EXTRA_OUTPUT path itself and
        // returns RESULT_OK with no data intent.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()));
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The crop is fed the capture's output file.
        assertEquals(output, crop.getData());
        // a crop given up leaves the photo as it was
        ImageView photo = edit.findViewById(R.id.user_profile_iv);
        Object before = photo.getDrawable();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(before, photo.getDrawable());
        // The same crop request, answered with RESULT_OK, now changes the drawable.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNotEquals(before, photo.getDrawable());

        // the session ended meanwhile: the upload's error is shown and nothing is saved
        edit.getSharedPreferences("SessionPref", 0).edit().putString("Login_Session_Key", "gone").commit();
        // The stored session key was just overwritten, so the server refuses the photo upload and
        // its error text is shown.
        save(edit, "Unknown session");
        AppDriver.clickInDialog("OK");
        // Even after the failed upload, the screen finishes with RESULT_OK, while the session's
        // photo stays unset.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertEquals("", new SessionParam(edit).mPhoto);
    }

    @Test
    public void checksStopTheSaveInOrderAndServerRefusalsAreShown() {
        final NewEditProfileActivity edit = openEdit("checks");
        TextView error = edit.findViewById(R.id.error_tv);
        // Keeps the dialog shown so far. Each refused check must leave it as the latest dialog,
        // which shows that no request was sent.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The columns are first name, e-mail, user name, phone and expected error. Each row breaks
        // exactly one check and repairs the ones before it, in order: a digit in the name, an
        // e-mail without a dotted domain, a three-letter user name (four letters pass), and a
        // five-digit phone.
        String[][] cases = {
                {"J0hn", "a@b.mx", "user", "", "Por favor ingresa tu nombre completo."},
                {"John", "a@b", "user", "", "Por favor ingresa tu correo."},
                {"John", "a@b.mx", "abc", "", "Por favor ingresa tu nombre de usuario."},
                {"John", "a@b.mx", "abcd", "12345", "Tu telefono debe de ser 10n\ufffdmeros de largo."}};
        for (String[] c : cases) {
            type(edit, R.id.firstname_et, c[0]);
            type(edit, R.id.gameName_et, c[1]);
            type(edit, R.id.username_et, c[2]);
            type(edit, R.id.phone_et, c[3]);
            edit.findViewById(R.id.login_btn).performClick();
            assertEquals(c[4], error.getText().toString());
            assertEquals(shown, ShadowDialog.getLatestDialog());
            // Waits the error layout's short duration before typing the next case.
            AppDriver.idleFor(com.dornelor.dribbly.Screens.ErrorLayout.LENGTH_SHORT);
        }
        // under 18: only a toast, the date stays empty
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Seventeen years back from today, on day 1, is under 18, so the date is refused.
        setBirthDate(edit, now.get(java.util.Calendar.YEAR) - 17, now.get(java.util.Calendar.MONTH), 1);
        assertEquals("Your age must atleast 18 years", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(edit, R.id.dob_et));

        // the server refuses an e-mail that another account has
        type(edit, R.id.phone_et, "");
        // The phone is cleared first, so every local check passes and the save reaches the server.
        type(edit, R.id.gameName_et, "ana@example.com");
        save(edit, "This email is already registered");
        AppDriver.clickInDialog("OK");
        // A server refusal leaves the edit screen open.
        assertFalse(edit.isFinishing());
        // leaving after changes asks first
        edit.findViewById(R.id.left_ib).performClick();
        assertTrue(dialogTexts().contains(edit.getString(R.string.sure_changes_omit)));
        assertFalse(edit.isFinishing());
        AppDriver.clickInDialog("OK");
        assertTrue(edit.isFinishing());
    }
}
