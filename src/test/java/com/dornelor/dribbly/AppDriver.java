package com.dornelor.dribbly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dornelor.dribbly.Screens.LoginSignup.LoginActivity;
import com.dribbly.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a user and the system would: starts screens, follows intents, waits. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", main);
        return start(main);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return start(intent);
    }

    /** Logs in through the log-in screen as a user does and returns the screen it opens. */
    public static Activity logIn(String email, String password) {
        final LoginActivity login = start(LoginActivity.getIntent(RuntimeEnvironment.getApplication()));
        ((EditText) login.findViewById(R.id.email_et)).setText(email);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Runs the main looper's tasks that are due within {@code millis}. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until {@code done} holds (requests answer on their own threads), for at most 10 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews (buttons and fields too) under {@code root}, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Signs up a fresh account on the stand-in server, as the sign-up screen sends it; returns its e-mail (password "pass1234"). */
    public static String signUp(String tag) {
        return signUp(tag, "");
    }

    /** Signs up a fresh account with a promo code, as the sign-up screen sends it; returns its e-mail (password "pass1234"). */
    public static String signUp(String tag, String promoCode) {
        String email = tag + System.nanoTime() + "@example.com";
        String body = new com.dornelor.dribbly.server.HTTPRequest().registrationJSON(
                com.dornelor.Utility.MD5Util.md5("pass1234"), "Fresh", "", email, "MX", "2418", "", "", promoCode);
        assertEquals("200", post("login/signup", null, body).optString("ResponseCode"));
        return email;
    }

    /** Logs in on the stand-in server and posts a JSON body there as that user (for a test's setup); returns the answer. */
    public static org.json.JSONObject serverCall(String email, String password, String path, String body) {
        try {
            String login = new org.json.JSONObject().put("email", email).put("password",
                    com.dornelor.Utility.MD5Util.md5(password)).toString();
            String key = post("login/login", null, login).getJSONObject("Data").getString("Login_Session_Key");
            return post(path, key, body);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static org.json.JSONObject post(String path, String key, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("dribbly.server") + path).openConnection();
            c.setDoOutput(true);
            if (key != null) {
                c.setRequestProperty("Login_Session_Key", key);
            }
            c.getOutputStream().write(body.getBytes("UTF-8"));
            return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result {@code child} finished with to {@code parent}, which started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The view a list shows for {@code position}, once laid out. */
    public static View row(android.widget.ListView list, int position) {
        until(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks the button labelled {@code text} in the dialog shown last. */
    public static void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        ArrayList<View> found = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text + " in the dialog", found.isEmpty());
        found.get(0).performClick();
        idleFor(0);
    }

    /** Types {@code text} into the field {@code id} of {@code a} and runs what the typing posted. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idleFor(0);
    }

    /** The text that the view {@code id} of {@code a} shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible texts of the dialog shown last; none when no dialog shows. */
    public static List<String> dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? visibleTexts(d.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** Taps the picker field {@code field} of {@code a} and, in the list it opens, the row showing {@code choice}. */
    public static void choose(Activity a, int field, String choice) {
        a.findViewById(field).performClick();
        android.widget.ListView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (visibleTexts(row).contains(choice)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(choice + " not offered");
    }

    /** Pulls the screen's list down (TOP) or up (BOTTOM) far enough to refresh: the layout hands the gesture's end to its listener. */
    public static void pull(Activity a, com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener listener =
                org.robolectric.util.ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh_widget), "mListener");
        listener.onRefresh(direction);
    }

    /** Puts contacts (name, e-mail, name, e-mail…) on the device, in the contacts provider's e-mail table. */
    public static void deviceContacts(String... nameEmail) {
        DeviceContacts.rows = nameEmail;
        Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
    }

    /** A minimal contacts provider: answers every query with the rows given to deviceContacts. */
    public static class DeviceContacts extends android.content.ContentProvider {
        static String[] rows;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            for (int i = 0; i < rows.length; i += 2) {
                c.addRow(new Object[] {rows[i], rows[i + 1]});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
