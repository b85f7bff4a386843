/*
 * Stand-in for the Intercom SDK's user registration (io.intercom.android.sdk.identity.Registration),
 * used with the Intercom stand-in. Written from the app's call site: it only carries the user id.
 */
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
