package com.dornelor.dribbly;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values stored under free keys in their own private preferences file, such as USER_ID or
 * the GAME_NAME of the lineup being built, read back by the analytics events.
 */
public class SharedPref {
    private static final String SHARED_PREFERENCE_NAME = "SharedPref";

    public static void setDataInSharedPrefrence(Context context, String key, String value) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * Returns "" for a key that was never written.
     */
    public static String getSharedPrefData(Context context, String key) {
        return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
