/*
 * Persists the app's filter choices, wallet balances, payment settings and launch flag as
 * key-value pairs in private SharedPreferences, with one typed setter and getter per key. Filter
 * settings come in three parallel groups, prefixed myGame, lobby and temp, each holding max fees,
 * duration, context, sport, a league set and a sort key. Every setter opens its own editor and
 * commits synchronously, so the next getter on any instance sees the value, since all instances
 * open the same named files. Getters never fail on a missing key and return a fixed default
 * instead. clear() empties the main file, so every getter then falls back to those defaults.
 */
package com.dornelor.dribbly;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornelor.dribbly.Screens.DribblyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds no values in memory beyond the two preference handles, so several instances can coexist
 * and see each other's writes.
 */
public class DribblyPreferences {
    /**
     * These names decide which files on disk hold the data; changing either string leaves
     * previously stored values under the old name.
     */
    private static final String SHARED_PREFERENCE_NAME = "DriblySharedPreference";
    private static final String SHARED_PREFERENCE_NAME_TUTORIAL = "DriblySharedPreferenceTutorial";
    /**
     * sharedPreferences backs every getter and setter below; sharedPreferencesTutorial is opened
     * on a separate file that clear() does not touch.
     */
    private SharedPreferences sharedPreferences,sharedPreferencesTutorial;

    public DribblyPreferences(Context context) {
        // The passed context is ignored; preferences are always opened on the application context
        DribblyApplication wordPressApplication = new DribblyApplication();
        Context appContext = wordPressApplication.getAppContext();
        // MODE_PRIVATE restricts both files to this app's own process and user id.
        sharedPreferences = appContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferencesTutorial = appContext.getSharedPreferences(SHARED_PREFERENCE_NAME_TUTORIAL, Context.MODE_PRIVATE);
    }

    public void clear() {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Removes every key in the main file in one commit; afterwards, for example, getMaxFees
        // returns 10000, isAppLaunch returns true and getmyGameLeagueID returns null.
        prefsEditor.clear();
        prefsEditor.commit();
    }
    /*MyGame Filter Section*/
    public void setmyGameMaxFees(float myGameMaxFees) {
        // Each setter uses a fresh editor and commit(), which writes to disk before returning, so
        // a call made on the main thread waits on storage.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("myGameMaxFees", myGameMaxFees);
        prefsEditor.commit();
    }

    public float getmyGameMaxFees() {
        // Returns 0 when the key was never written, the same value as an explicit zero, so callers
        // cannot tell an unset limit from a zero limit.
        return sharedPreferences.getFloat("myGameMaxFees", 0);
    }

    public void setmyGameDurationID(int myGameDurationID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("myGameDurationID", myGameDurationID);
        prefsEditor.commit();
    }

    public int getmyGameDurationID() {
        return sharedPreferences.getInt("myGameDurationID", 0);
    }

    public void setmyGameContextID(String myGameContextID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("myGameContextID", myGameContextID);
        prefsEditor.commit();
    }

    public String getmyGameContextID() {
        return sharedPreferences.getString("myGameContextID", "");
    }

    public void setmyGameSportID(int myGameSportID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("myGameSportID", myGameSportID);
        prefsEditor.commit();
    }

    public int getmyGameSportID() {
        return sharedPreferences.getInt("myGameSportID", 0);
    }

    public void setmyGameLeagueID(Set<String> myGameLeagueID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Key names are case-sensitive and each is used with one type only; reading a key through
        // a getter of another type throws ClassCastException, which is why tempLeagueID, a set,
        // and TempLeagueID, a string, stay distinct keys.
        prefsEditor.putStringSet("myGameLeagueID", myGameLeagueID);
        prefsEditor.commit();
    }

    public Set<String> getmyGameLeagueID() {
        // Returns null, not an empty set, when no leagues were saved, so callers must check for
        // null before iterating. Under the SharedPreferences contract the returned set must not be
        // modified; copy it, edit the copy and pass that back to the setter.
        return sharedPreferences.getStringSet("myGameLeagueID", null);
    }

    public void setmyGameSortID(String myGameSortID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("myGameSortID", myGameSortID);
        prefsEditor.commit();
    }

    public String getmyGameSortID() {
        // An unset sort falls back to "season_scheduled_date", the same default the lobby group
        // uses.
        return sharedPreferences.getString("myGameSortID", "season_scheduled_date");
    }
    /*Lobby Filter Section*/

    public void setlobbyMaxFees(float lobbyMaxFees) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("lobbyMaxFees", lobbyMaxFees);
        prefsEditor.commit();
    }

    public float getlobbyMaxFees() {
        // Lobby keys are independent of the myGame ones, so changing a lobby filter leaves the
        // myGame filters untouched.
        return sharedPreferences.getFloat("lobbyMaxFees", 0);
    }

    public void setlobbyDurationID(int lobbyDurationID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("lobbyDurationID", lobbyDurationID);
        prefsEditor.commit();
    }

    public int getlobbyDurationID() {
        return sharedPreferences.getInt("lobbyDurationID", 0);
    }

    public void setlobbyContextID(String lobbyContextID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("lobbyContextID", lobbyContextID);
        prefsEditor.commit();
    }

    public String getlobbyContextID() {
        return sharedPreferences.getString("lobbyContextID", "");
    }

    public void setlobbySportID(int lobbySportID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("lobbySportID", lobbySportID);
        prefsEditor.commit();
    }

    public int getlobbySportID() {
        return sharedPreferences.getInt("lobbySportID", 0);
    }

    public void setlobbyLeagueID(Set<String> lobbyLeagueID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putStringSet("lobbyLeagueID", lobbyLeagueID);
        prefsEditor.commit();
    }

    public Set<String> getlobbyLeagueID() {
        return sharedPreferences.getStringSet("lobbyLeagueID", null);
    }

    public void setlobbySortID(String lobbySortID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("lobbySortID", lobbySortID);
        prefsEditor.commit();
    }

    public String getlobbySortID() {
        return sharedPreferences.getString("lobbySortID", "season_scheduled_date");
    }
    /*Temp*/
    public void settempMaxFees(float tempMaxFees) {
        // The temp group mirrors the two filter groups under its own keys; writing here never
        // changes myGame or lobby values.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("tempMaxFees", tempMaxFees);
        prefsEditor.commit();
    }

    public float gettempMaxFees() {
        return sharedPreferences.getFloat("tempMaxFees", 0);
    }

    public void settempDurationID(int tempDurationID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("tempDurationID", tempDurationID);
        prefsEditor.commit();
    }

    public int gettempDurationID() {
        return sharedPreferences.getInt("tempDurationID", 0);
    }

    public void settempContextID(String tempContextID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("tempContextID", tempContextID);
        prefsEditor.commit();
    }

    public String gettempContextID() {
        return sharedPreferences.getString("tempContextID", "");
    }

    public void settempSportID(int tempSportID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("tempSportID", tempSportID);
        prefsEditor.commit();
    }

    public int gettempSportID() {
        return sharedPreferences.getInt("tempSportID", 0);
    }

    public void settempLeagueID(Set<String> tempLeagueID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putStringSet("tempLeagueID", tempLeagueID);
        prefsEditor.commit();
    }

    public Set<String> gettempLeagueID() {
        return sharedPreferences.getStringSet("tempLeagueID", null);
    }

    public void settempSortID(String tempSortID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("tempSortID", tempSortID);
        prefsEditor.commit();
    }

    public String gettempSortID() {
        // Unlike the other two groups, the temp sort defaults to an empty string rather than
        // "season_scheduled_date".
        return sharedPreferences.getString("tempSortID", "");
    }

    /**
     * Stored under "mBalance" and read back by getBalace; the key string, not the method name,
     * links the pair.
     */
    public void setBalance(float mAvailableBal) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Float storage keeps about seven significant digits, so 12345.67 round-trips as 12345.67
        // but 1234567.89 reads back as 1234567.875.
        prefsEditor.putFloat("mBalance", mAvailableBal);
        prefsEditor.commit();
    }
    public void setBonusBalance(float mAvailableBal) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("mBonusBalance", mAvailableBal);
        prefsEditor.commit();
    }

    public float getBalace() {
        // Returns 0 until setBalance has been called, and again after clear().
        return sharedPreferences.getFloat("mBalance", 0);
    }
    public float getBonusBalance() {
        return sharedPreferences.getFloat("mBonusBalance", 0);
    }

    public void setTempBalance(float mAvailableBal) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("mTempBalance", mAvailableBal);
        prefsEditor.commit();
    }

    public float getTempBalace() {
        return sharedPreferences.getFloat("mTempBalance", 0);
    }

    /**
     * The key "TempLeagueID" holds a single id string and is separate from the set-valued
     * "tempLeagueID" written by settempLeagueID.
     */
    public void setTempLeagueID(String TempLeagueID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("TempLeagueID", TempLeagueID);
        prefsEditor.commit();
    }

    public String getTempLeagueID() {
        return sharedPreferences.getString("TempLeagueID", "");
    }

    public void setSelectedPlayerOpponent(String SelectedPlayerOpponent) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("SelectedPlayerOpponent", SelectedPlayerOpponent);
        prefsEditor.commit();
    }

    public String getSelectedPlayerOpponent() {
        return sharedPreferences.getString("SelectedPlayerOpponent", "");
    }

    public void setMinFees(float myGameMinFees) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("MinFees", myGameMinFees);
        prefsEditor.commit();
    }

    public float getMinFees() {
        return sharedPreferences.getFloat("MinFees", 0);
    }

    public void setMaxFees(float myGameMaxFees) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("MaxFees", myGameMaxFees);
        prefsEditor.commit();
    }

    public float getMaxFees() {
        // The upper fee bound defaults to 10000 while the lower bound defaults to 0, so an unset
        // range spans 0 to 10000 rather than collapsing to zero.
        return sharedPreferences.getFloat("MaxFees", 10000);
    }

    public void setMinPFees(float myGameMinFees) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("MinPFees", myGameMinFees);
        prefsEditor.commit();
    }

    public float getMinPFees() {
        return sharedPreferences.getFloat("MinPFees", 0);
    }

    public void setMaxPFees(float myGameMaxFees) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putFloat("MaxPFees", myGameMaxFees);
        prefsEditor.commit();
    }

    public float getMaxPFees() {
        // The P-prefixed pair keeps a second range under its own keys with the same 0 and 10000
        // defaults.
        return sharedPreferences.getFloat("MaxPFees", 10000);
    }

    public void setFinanceName(String FinanceName) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("FinanceName", FinanceName);
        prefsEditor.commit();
    }

    public String getFinanceName() {
        return sharedPreferences.getString("FinanceName", "");
    }

    public void setMerchantID(String MerchantID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("MerchantID", MerchantID);
        prefsEditor.commit();
    }

    public String getMerchantID() {
        return sharedPreferences.getString("MerchantID", "");
    }

    public void setPublicKey(String PublicKey) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("PublicKey", PublicKey);
        prefsEditor.commit();
    }

    public String getPublicKey() {
        return sharedPreferences.getString("PublicKey", "");
    }

    public void setMinFAmnt(String MinFAmnt) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Amount bounds are stored as strings; an unset value comes back as an empty string, which
        // Float.parseFloat would reject with NumberFormatException.
        prefsEditor.putString("MinFAmnt", MinFAmnt);
        prefsEditor.commit();
    }

    public String getMinFAmnt() {
        return sharedPreferences.getString("MinFAmnt", "");
    }

    public void setMaxFAmnt(String MaxFAmnt) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("MaxFAmnt", MaxFAmnt);
        prefsEditor.commit();
    }

    public String getMaxFAmnt() {
        return sharedPreferences.getString("MaxFAmnt", "");
    }

    public void setCardName(Set<String> CardName) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putStringSet("CardName", CardName);
        prefsEditor.commit();
    }

    public Set<String> getCardName() {
        // Unlike the league getters, returns a new empty HashSet when nothing is stored, so
        // callers can iterate without a null check; adding to that default stores nothing.
        return sharedPreferences.getStringSet("CardName", new HashSet<>());
    }


    public void setAppLaunch(boolean isAppLaunch) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putBoolean("isAppLaunch", isAppLaunch);
        prefsEditor.commit();
    }

    public boolean isAppLaunch() {
        // Defaults to true, so a fresh install reads as a launch until setAppLaunch(false) is
        // committed; clear() restores true.
        return sharedPreferences.getBoolean("isAppLaunch", true);
    }

    public void setMaxLimit(int MaxLimit) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("mMaxLimit", MaxLimit);
        prefsEditor.commit();
    }

    public int getMaxLimit() {
        // Returns 0 when unset; the stored key is "mMaxLimit", not the method name.
        return sharedPreferences.getInt("mMaxLimit", 0);
    }
}
