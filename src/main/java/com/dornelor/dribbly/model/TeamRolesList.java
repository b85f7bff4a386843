/*
 * Describes one lineup position for a team: its name, how many players it takes, its order, its
 * league ids and a multi-position label and id. The constructors fix the position's shape. Setters
 * then record what gets assigned to it: the LineUpPlayer, the assigned player id, the session game
 * id, the schedule date, the player number, the selection flag and a league lineup position id.
 * The player count and maximum player count can also be changed later through setters.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class TeamRolesList implements Serializable
{

    private static final long	serialVersionUID			= -2364615190843846488L;
    private LineUpPlayer		mLineUpPlayerObj;
    private String				mPScheduleDate;
    private String				mLineUpPositionName			= "";
    /**
     * Stored as a string; it stays "0" until setmAssignedPlayerId is called.
     */
    private String				mAssignedPlayerId			= "0";
    private String				mPSessionGameId				= "0";
    private int					mLineUpNumerOfPlayer		= 0;
    private int					mLineUpPositionOrder		= 0;
    private int					mLineUpLeaguePosId			= 0;
    private int					mLineUpMaxPlayerPosition	= 0;
    private int					mLineUpLeaguePositionId		= 0;
    /**
     * Starts at -1 rather than 0, unlike the other ids here, so a caller can tell whether
     * setmLeagueLineUpPositonId has been called.
     */
    private int					mLeagueLineUpPositonId		= -1;
    private boolean				mIsSelected					= false;
    private String				multiPosition				= "";
    private int					playernumber				= 0;
    /**
     * Set only by the two full constructors, from their multiplayerPosId argument.
     */
    private int					mMultiPositionId;

    public String getmLineUpPositionName()
    {
        return mLineUpPositionName;
    }

    public int getmLineUpNumerOfPlayer()
    {
        return mLineUpNumerOfPlayer;
    }

    public int getmLineUpPositionOrder()
    {
        return mLineUpPositionOrder;
    }

    public int getmLineUpLeaguePosId()
    {
        return mLineUpLeaguePosId;
    }

    public int getmLineUpMaxPlayerPosition()
    {
        return mLineUpMaxPlayerPosition;
    }

    public int getmLineUpLeaguePositionId()
    {
        return mLineUpLeaguePositionId;
    }

    /**
     * Leaves the position name and multi-position as "", the string ids as "0", the counts and ids
     * at 0, and mLeagueLineUpPositonId at -1.
     */
    public TeamRolesList()
    {

    }

    /**
     * Sets only the position's shape; mPScheduleDate stays null and the assignment fields keep
     * their defaults.
     */
    public TeamRolesList(final String mLineUpPositionName, final int mLineUpNumerOfPlayer, final int mLineUpPositionOrder, final int mLineUpLeaguePosId,
            final int mLineUpMaxPlayerPosition, final int mLineUpLeaguePositionId, final String multiPosition, final int multiplayerPosId)
    {
        this.mLineUpPositionName = mLineUpPositionName;
        this.mLineUpNumerOfPlayer = mLineUpNumerOfPlayer;
        this.mLineUpPositionOrder = mLineUpPositionOrder;
        this.mLineUpLeaguePosId = mLineUpLeaguePosId;
        this.mLineUpMaxPlayerPosition = mLineUpMaxPlayerPosition;
        this.mLineUpLeaguePositionId = mLineUpLeaguePositionId;
        this.multiPosition = multiPosition;
        this.mMultiPositionId = multiplayerPosId;
    }

    /**
     * Same as the eight-argument constructor, but it also records the schedule date through
     * setmPScheduleDate.
     */
    public TeamRolesList(final String mLineUpPositionName, final int mLineUpNumerOfPlayer, final int mLineUpPositionOrder, final int mLineUpLeaguePosId,
            final int mLineUpMaxPlayerPosition, final int mLineUpLeaguePositionId, final String multiPosition, final int multiplayerPosId,
            final String scheduledate)
    {
        this.mLineUpPositionName = mLineUpPositionName;
        this.mLineUpNumerOfPlayer = mLineUpNumerOfPlayer;
        this.mLineUpPositionOrder = mLineUpPositionOrder;
        this.mLineUpLeaguePosId = mLineUpLeaguePosId;
        this.mLineUpMaxPlayerPosition = mLineUpMaxPlayerPosition;
        this.mLineUpLeaguePositionId = mLineUpLeaguePositionId;
        this.multiPosition = multiPosition;
        this.mMultiPositionId = multiplayerPosId;
        setmPScheduleDate(scheduledate);
    }

    /**
     * @return the mLineUpPlayerObj
     */
    public LineUpPlayer getmLineUpPlayerObj()
    {
        return mLineUpPlayerObj;
    }

    /**
     * @param mLineUpPlayerObj the mLineUpPlayerObj to set
     */
    public void setmLineUpPlayerObj(final LineUpPlayer mLineUpPlayerObj)
    {
        this.mLineUpPlayerObj = mLineUpPlayerObj;
    }

    /**
     * @return the multiPosition
     */
    public String getMultiPosition()
    {
        return multiPosition;
    }

    /**
     * @return the playernumber
     */
    public int getPlayernumber()
    {
        return playernumber;
    }

    /**
     * @return the mIsSelected
     */
    public boolean ismIsSelected()
    {
        return mIsSelected;
    }

    /**
     * @param mIsSelected the mIsSelected to set
     */
    public void setmIsSelected(final boolean mIsSelected)
    {
        this.mIsSelected = mIsSelected;
    }

    /**
     * @return the mLeagueLineUpPositonId
     */
    public int getmLeagueLineUpPositonId()
    {
        return mLeagueLineUpPositonId;
    }

    public String getmAssignedPlayerId()
    {
        return mAssignedPlayerId;
    }

    public void setmAssignedPlayerId(final String mAssignedPlayerId)
    {
        this.mAssignedPlayerId = mAssignedPlayerId;
    }

    /**
     * @param mLeagueLineUpPositonId the mLeagueLineUpPositonId to set
     */
    public void setmLeagueLineUpPositonId(final int mLeagueLineUpPositonId)
    {
        this.mLeagueLineUpPositonId = mLeagueLineUpPositonId;
    }

    public void setPlayernumber(final int playernumber)
    {
        this.playernumber = playernumber;
    }

    /**
     * @param mLineUpNumerOfPlayer the mLineUpNumerOfPlayer to set
     */
    public void setmLineUpNumerOfPlayer(final int mLineUpNumerOfPlayer)
    {
        this.mLineUpNumerOfPlayer = mLineUpNumerOfPlayer;
    }

    /**
     * @param mLineUpMaxPlayerPosition the mLineUpMaxPlayerPosition to set
     */
    public void setmLineUpMaxPlayerPosition(final int mLineUpMaxPlayerPosition)
    {
        this.mLineUpMaxPlayerPosition = mLineUpMaxPlayerPosition;
    }

    /**
     * Prints the position fields and mLeagueLineUpPositonId, but not the assignment fields such as
     * the player, player id, session game id or schedule date.
     */
    @Override
    public String toString()
    {
        return "TeamRolesList [mLineUpPositionName=" + mLineUpPositionName + ", mLineUpNumerOfPlayer=" + mLineUpNumerOfPlayer + ", mLineUpPositionOrder="
                + mLineUpPositionOrder + ", mLineUpLeaguePosId=" + mLineUpLeaguePosId + ", mLineUpMaxPlayerPosition=" + mLineUpMaxPlayerPosition
                + ", mLineUpLeaguePositionId=" + mLineUpLeaguePositionId + ", mLeagueLineUpPositonId=" + mLeagueLineUpPositonId + "]";
    }

    /**
     * @return the mPSessionGameId
     */
    public String getmPSessionGameId()
    {
        return mPSessionGameId;
    }

    /**
     * @param mPSessionGameId the mPSessionGameId to set
     */
    public void setmPSessionGameId(final String mPSessionGameId)
    {
        this.mPSessionGameId = mPSessionGameId;
    }

    /**
     * @return the mPScheduleDate
     */
    public String getmPScheduleDate()
    {
        return mPScheduleDate;
    }

    /**
     * @param mPScheduleDate the mPScheduleDate to set
     */
    public void setmPScheduleDate(final String mPScheduleDate)
    {
        this.mPScheduleDate = mPScheduleDate;
    }

}
