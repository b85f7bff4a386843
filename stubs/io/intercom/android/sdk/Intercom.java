/*
 * Stand-in for the Intercom support-chat SDK (io.intercom.android.sdk.Intercom), whose real artifact
 * needs AndroidX/Material libraries this build does not have. Written from the app's call sites:
 * every call only logs, and displayMessageComposer opens no screen.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = Intercom.class.getName();
    private static final Intercom CLIENT = new Intercom();

    public static void initialize(Application application, String apiKey, String appId) {
        Log.d(TAG, "initialize");
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        Log.d(TAG, "registerIdentifiedUser " + registration.getUserId());
    }

    public void reset() {
        Log.d(TAG, "reset");
    }

    public void displayMessageComposer() {
        Log.d(TAG, "displayMessageComposer");
    }
}
