package com.dornelor.dribbly.model;

import org.json.JSONObject;

/**
 * One player row of an opponent's lineup. Values are kept as supplied. There are no setters, so
 * nothing changes after construction.
 */
public class OpponentsLineUpModel {

    private String mUniqueId, mFullName, mPosition, mLeagueLineUpPosId,
            mTeamAbr, mTeamId, mLineUpPosName, mSeasonUniqueId, mMatchName,
            mGameDate,mTabPos;
    private float mScore, mPlayerSalary, mWeitage;
    private boolean mIsCaptain;
    private int mTabPosOrder;

    /**
     * Field-by-field constructor. Arguments are stored unchanged, so null strings come back as
     * null from the getters.
     */
    public OpponentsLineUpModel(String mUniqueId, String mFullName,
                                float mScore, String mPosition, String mLeagueLineUpPosId,
                                float mPlayerSalary, String mTeamAbr, boolean mIsCaptain,
                                String mTeamId, float mWeitage, String mLineUpPosName,
                                String mSeasonUniqueId, String mMatchName, String mGameDate, String mTabPos, int mTabPosOrder) {
        this.mUniqueId = mUniqueId;
        this.mFullName = mFullName;
        this.mScore = mScore;
        this.mPosition = mPosition;
        this.mLeagueLineUpPosId = mLeagueLineUpPosId;
        this.mPlayerSalary = mPlayerSalary;
        this.mTeamAbr = mTeamAbr;
        this.mIsCaptain = mIsCaptain;
        this.mTeamId = mTeamId;
        this.mWeitage = mWeitage;
        this.mLineUpPosName = mLineUpPosName;
        this.mSeasonUniqueId = mSeasonUniqueId;
        this.mMatchName = mMatchName;
        this.mGameDate = mGameDate;
        this.mTabPos = mTabPos;
        this.mTabPosOrder = mTabPosOrder;
    }

    /**
     * Every key is optional. A missing or null string becomes "", and a missing or non-numeric
     * number becomes 0.
     */
    public OpponentsLineUpModel(JSONObject jsonObject) {
        mUniqueId = jsonObject.optString("player_unique_id", "");
        mFullName = jsonObject.optString("full_name", "");
        // Numbers are read as double and narrowed to float, so very large or very precise values
        // are rounded.
        mScore = (float) jsonObject.optDouble("score", 0);
        mPosition = jsonObject.optString("position", "");
        mLeagueLineUpPosId = jsonObject.optString("league_lineup_position_id", "");
        mPlayerSalary = (float) jsonObject.optDouble("player_salary", 0);
        mTeamAbr = jsonObject.optString("team_abbreviation", "");
        // Only the string "0" clears the flag. Any other value, including an absent or empty key,
        // marks the player as captain.
        mIsCaptain = !jsonObject.optString("is_captain", "").equalsIgnoreCase("0");
        mTeamId = jsonObject.optString("team_id", "");
        mWeitage = (float) jsonObject.optDouble("weightage", 0);
        mLineUpPosName = jsonObject.optString("lineup_position_name", "");
        mSeasonUniqueId = jsonObject.optString("season_game_unique_id", "");
        mMatchName = jsonObject.optString("match_name", "");
        mGameDate = jsonObject.optString("game_date", "");
        mTabPos = jsonObject.optString("tab_position", "");
        // Read as an int. A fractional value is truncated, and a missing or unreadable one gives
        // 0.
        mTabPosOrder = jsonObject.optInt("tab_position_order", 0);
    }

    /**
     * Gets m unique id.
     *
     * @return the m unique id
     */
    public String getmUniqueId() {
        return mUniqueId;
    }

    /**
     * Gets m full name.
     *
     * @return the m full name
     */
    public String getmFullName() {
        return mFullName;
    }

    /**
     * Gets m score.
     *
     * @return the m score
     */
    public float getmScore() {
        return mScore;
    }

    /**
     * Gets m position.
     *
     * @return the m position
     */
    public String getmPosition() {
        return mPosition;
    }

    /**
     * Gets m league line up pos id.
     *
     * @return the m league line up pos id
     */
    public String getmLeagueLineUpPosId() {
        return mLeagueLineUpPosId;
    }

    /**
     * Gets m player salary.
     *
     * @return the m player salary
     */
    public float getmPlayerSalary() {
        return mPlayerSalary;
    }

    /**
     * Gets m team abr.
     *
     * @return the m team abr
     */
    public String getmTeamAbr() {
        return mTeamAbr;
    }

    /**
     * Ism is captain.
     *
     * @return true, if successful
     */
    public boolean ismIsCaptain() {
        return mIsCaptain;
    }

    /**
     * Gets m team id.
     *
     * @return the m team id
     */
    public String getmTeamId() {
        return mTeamId;
    }

    /**
     * Gets m weitage.
     *
     * @return the m weitage
     */
    public float getmWeitage() {
        return mWeitage;
    }

    /**
     * Gets m line up pos name.
     *
     * @return the m line up pos name
     */
    public String getmLineUpPosName() {
        return mLineUpPosName;
    }

    /**
     * Gets m season unique id.
     *
     * @return the m season unique id
     */
    public String getmSeasonUniqueId() {
        return mSeasonUniqueId;
    }

    /**
     * Gets m match name.
     *
     * @return the m match name
     */
    public String getmMatchName() {
        return mMatchName;
    }

    /**
     * Gets m game date.
     *
     * @return the m game date
     */
    public String getmGameDate() {
        return mGameDate;
    }


    public String getmTabPos() {
        return mTabPos;
    }

    public int getmTabPosOrder() {
        return mTabPosOrder;
    }
}
