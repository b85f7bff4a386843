/*
 * Handles a logout broadcast by wiping local session state and sending the user back to the login
 * screen. It acts only when the intent's boolean "logout" extra is true: it clears both preference
 * stores, resets the Intercom client, then starts LoginActivity in a fresh task. The HTTP listener
 * callbacks have empty bodies, so any reply to the logout request is dropped.
 */
package com.dornelor.dribbly.Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.LoginSignup.LoginActivity;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HttpConnector;

import io.intercom.android.sdk.Intercom;

import org.json.JSONObject;

import twitter4j.TwitterFactory;

public class LogoutBroadcastReceiver extends BroadcastReceiver implements HttpConnector.HttpResponseListener {


    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts that lack the extra, or carry it as false, are ignored entirely.
        if (intent.getBooleanExtra("logout", false)) {
            String reason = intent.getStringExtra("reason");
            // Session parameters and app preferences are cleared before the login screen is
            // launched.
            SessionParam.clearPreferences(context);
            new DribblyPreferences(context).clear();
            logout();
            clearDataAndInitLogin(context);

        }
    }

    /**
     * Sends a logout request to the server.
     *
     * @param context
     */
    private void getLogout(Context context) {

        String json = new JSONObject().toString();
        HttpConnector httpConnector = new HttpConnector(context, null, null);
        httpConnector.setHttpResponseListener(this);
        // The key 2 comes back as urlMethodKey in onResponse, which does nothing with it.
        httpConnector.executeAsync("login/logout", 2, "post", true, json, null, 1, true);
    }

    @Override
    public void onResponse(int urlMethodKey, int statusCode, String resultJson) {
    }

    @Override
    public void onCancel(boolean isCanceled) {
    }

    private void clearDataAndInitLogin(Context context) {

        TwitterFactory twitterFactory = new TwitterFactory();
        twitterFactory.getInstance();


        Intent i = new Intent(context.getApplicationContext(), LoginActivity.class);

        i.putExtra("LOGOUT", "logout");
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so Back cannot
        // return to signed-in screens. NEW_TASK is also required because a receiver's context is
        // not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }


    private void logout() {
        // Resetting the Intercom client clears its identified user, so the next session does not
        // inherit it.
        Intercom.client().reset();
    }
}
