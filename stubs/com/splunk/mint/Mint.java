/*
 * Stand-in for the Splunk MINT crash-reporting SDK (com.splunk.mint.Mint), which Maven Central does
 * not serve. Written from the app's call site: starting a session only logs.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        Log.d(Mint.class.getName(), "initAndStartSession");
    }
}
