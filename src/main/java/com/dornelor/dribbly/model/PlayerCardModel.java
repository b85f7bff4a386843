/*
 * Builds a player card from a JSON response. The "player" object fills the flat fields, and the
 * "points" object is walked recursively into a map from each nested object's key to its plain
 * name/value pairs. getTabList starts the walk and getJsonIteration recurses, adding to
 * mPlayerCardMap as each level returns, so the map is complete once the JSON constructor finishes.
 * The other constructor takes every value, the map included, as given.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PlayerCardModel implements Serializable {

    private String mPlayerLeagueId, mValue, mFullName, mPosition, mTeamName,
            mImageUrl;
    private double mSalary, mheight, mScore;
    private int mWeight;
    /**
     * Keyed by the JSON key of each nested object under "points"; a key seen again at another
     * depth replaces the earlier list, since HashMap.put overwrites.
     */
    private HashMap<String, ArrayList<PlayerCardValue>> mPlayerCardMap = new HashMap<String, ArrayList<PlayerCardValue>>();

    public PlayerCardModel(String mPlayerLeagueId, String mValue,
                           String mFullName, String mPosition, String mTeamName,
                           double mSalary, int mWeight, double mheight,
                           double mScore, String mImageUrl,
                           HashMap<String, ArrayList<PlayerCardValue>> mPlayerCardMap) {
        this.mPlayerLeagueId = mPlayerLeagueId;
        this.mValue = mValue;
        this.mFullName = mFullName;
        this.mPosition = mPosition;
        this.mTeamName = mTeamName;
        this.mSalary = mSalary;
        this.mWeight = mWeight;
        this.mheight = mheight;
        this.mScore = mScore;
        this.mImageUrl = mImageUrl;
        this.mPlayerCardMap = mPlayerCardMap;
    }

    public PlayerCardModel(JSONObject mJsonData) {
        // A missing or non-object "player" gives an empty object, so every field below takes its
        // default: "" for strings and 0 for numbers. mValue is not set here and stays null.
        JSONObject jsonObject = mJsonData.optJSONObject("player") != null ? mJsonData.optJSONObject("player") : new JSONObject();
        mPlayerLeagueId = jsonObject.optString("player_league", "");
        mFullName = jsonObject.optString("full_name", "");
        mPosition = jsonObject.optString("position", "");
        mTeamName = jsonObject.optString("team_name", "");
        mSalary = jsonObject.optDouble("first_salary", 0);
        mWeight = jsonObject.optInt("weight", 0);
        mheight = jsonObject.optDouble("height", 0);
        mScore = jsonObject.optDouble("score", 0);
        mImageUrl = jsonObject.optString("img", "");
        getTabList(mJsonData.optJSONObject("points"));
    }

    /**
     * Does nothing when "points" is absent, which leaves the map empty; values directly under
     * "points" are not kept, only its nested objects.
     */
    private void getTabList(JSONObject optJSONObject) {
        if (optJSONObject != null) {
            HashMap<String, ArrayList<PlayerCardValue>> mTempKeyList = new HashMap<String, ArrayList<PlayerCardValue>>();
            if (optJSONObject != null)
                getJsonIteration(optJSONObject);
        }

    }

    /**
     * Walks the object recursively; nested objects are stored in the card map
     * under their key, plain values are returned to the caller.
     */
    private ArrayList<PlayerCardValue> getJsonIteration(JSONObject optJSONObject) {
        Iterator<String> iter = optJSONObject.keys();
        ArrayList<PlayerCardValue> cardValues = new ArrayList<PlayerCardValue>();

        while (iter.hasNext()) {
            String key = iter.next();
            // A failure on one key is printed and the loop goes on with the next key.
            try {
                JSONObject jsonObject = optJSONObject.optJSONObject(key);
                // Example: {"batting":{"runs":"12","fours":"2"}} recurses into "batting", which
                // returns [runs=12, fours=2] and is stored under "batting"; non-object values,
                // arrays included, are read through optString.
                if (jsonObject != null) {
                    ArrayList<PlayerCardValue> tempcardValues = getJsonIteration(jsonObject);
                    if (tempcardValues != null)
                        mPlayerCardMap.put(key, tempcardValues);
                } else
                    cardValues.add(new PlayerCardValue(key, optJSONObject.optString(key)));
            } catch (Exception e) {
                // Something went wrong!
                e.printStackTrace();
            }
        }
        return cardValues;
    }

    public String getmPlayerLeagueId() {
        return mPlayerLeagueId;
    }

    public String getmValue() {
        return mValue;
    }

    public String getmFullName() {
        return mFullName;
    }

    public String getmPosition() {
        return mPosition;
    }

    public String getmTeamName() {
        return mTeamName;
    }

    public double getmSalary() {
        return mSalary;
    }

    public int getmWeight() {
        return mWeight;
    }

    public double getMheight() {
        return mheight;
    }

    public double getmScore() {
        return mScore;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public HashMap<String, ArrayList<PlayerCardValue>> getmPlayerCardMap() {
        return mPlayerCardMap;
    }
}
