/*
 * Holds one player's salary, identity, team, match, schedule and position fields as parsed from
 * JSON, plus selection and assignment state changed later through setters. LineUpDetailModel
 * builds players through the single constructor, giving them different position sources depending
 * on which response is parsed.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class LineUpPlayer implements Serializable
{
    /**
     * Set from the constructor through the setter; the roster parser passes the caller's requested
     * position here, and the other parsers pass the player's own "position".
     */
    private String mPOriginalPosition;

    private int    mPSalaryId;

    /**
     * These "" defaults are replaced by the constructor, which assigns every field except
     * mAssignPosition and mLeagueLineUpPosition; those two keep their defaults until their setters
     * run.
     */
    private String mPSalary           = "";

    private String mAssignPosition    = "";

    private String mPUnique           = "";

    private String mPTeamMarket       = "";

    private String mPFullName         = "";

    /**
     * The roster parser groups players by this exact, case-sensitive value.
     */
    private String mPPosition         = "";

    /**
     * Taken from "pos_copy" for the main player list, where it also chooses the tab bucket; the
     * other parsers store a copy of "position".
     */
    private String mPPosCopy          = "";

    private String mPScheduleDate     = "";

    public String getmPScheduleDate()
    {
        return mPScheduleDate;
    }

    public void setmPScheduleDate(String mPScheduleDate)
    {
        this.mPScheduleDate = mPScheduleDate;
    }

    private String mPTeamAbbrevation  = "";

    private String mPMatch            = "";

    private String mPMatchName        = "";

    private String mPSessionGameUniqueId = "";

    private int    mLeagueLineUpPosition = 0;

    /**
     * Every parser in LineUpDetailModel constructs players with this flag set to false.
     */
    private boolean mIsSelected = false;

    public int getmPSalaryId()
    {
        return mPSalaryId;
    }

    public String getmPSalary()
    {
        return mPSalary;
    }

    public String getmPUnique()
    {
        return mPUnique;
    }

    public String getmPTeamMarket()
    {
        return mPTeamMarket;
    }

    public String getmPFullName()
    {
        return mPFullName;
    }

    public String getmPPosition()
    {
        return mPPosition;
    }

    public String getmPPosCopy()
    {
        return mPPosCopy;
    }

    public String getmPTeamAbbrevation()
    {
        return mPTeamAbbrevation;
    }

    public String getmPMatch()
    {
        return mPMatch;
    }

    public String getmPMatchName()
    {
        return mPMatchName;
    }

    public String getmPSessionGameUniqueId()
    {
        return mPSessionGameUniqueId;
    }

    public int getmLeagueLineUpPosition()
    {
        return mLeagueLineUpPosition;
    }

    public void setmLeagueLineUpPosition(int mLeagueLineUpPosition)
    {
        this.mLeagueLineUpPosition = mLeagueLineUpPosition;
    }

    public String getmAssignPosition()
    {
        return mAssignPosition;
    }

    public void setmAssignPosition(String mAssignPosition)
    {
        this.mAssignPosition = mAssignPosition;
    }

    /**
     * The argument order differs from the field order: original position comes seventh, between
     * position and pos copy, and adjacent String arguments compile even when swapped.
     */
    public LineUpPlayer(int mPSalaryId, String mPSalary, String mPUnique, String mPTeamMarket, String mPFullName, String mPPosition,
            String mPOriginalPosition, String mPPosCopy, String mPTeamAbbrevation, String mPMatch, String mPMatchName,
            String mPSessionGameUniqueId, boolean mIsSelected, String mPScheduleDate)
    {
        super();
        this.mPSalaryId = mPSalaryId;
        this.mPSalary = mPSalary;
        this.mPUnique = mPUnique;
        this.mPTeamMarket = mPTeamMarket;
        this.mPFullName = mPFullName;
        this.mPPosition = mPPosition;
        setmPOriginalPosition(mPOriginalPosition);
        this.mPPosCopy = mPPosCopy;
        this.mPTeamAbbrevation = mPTeamAbbrevation;
        this.mPMatch = mPMatch;
        this.mPMatchName = mPMatchName;
        this.mPSessionGameUniqueId = mPSessionGameUniqueId;
        this.mIsSelected = mIsSelected;
        this.mPScheduleDate = mPScheduleDate;
    }

    public boolean ismIsSelected()
    {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected)
    {
        this.mIsSelected = mIsSelected;
    }

    /**
     * Lists every field except mPOriginalPosition and mPScheduleDate.
     */
    @Override
    public String toString()
    {
        return "LineUpPlayer [mPSalaryId=" + mPSalaryId + ", mPSalary=" + mPSalary + ", mAssignPosition=" + mAssignPosition
                + ", mPUnique=" + mPUnique + ", mPTeamMarket=" + mPTeamMarket + ", mPFullName=" + mPFullName + ", mPPosition="
                + mPPosition + ", mPPosCopy=" + mPPosCopy + ", mPTeamAbbrevation=" + mPTeamAbbrevation + ", mPMatch=" + mPMatch
                + ", mPMatchName=" + mPMatchName + ", mPSessionGameUniqueId=" + mPSessionGameUniqueId + ", mLeagueLineUpPosition="
                + mLeagueLineUpPosition + ", mIsSelected=" + mIsSelected + "]";
    }

    public String getmPOriginalPosition()
    {
        return mPOriginalPosition;
    }

    public void setmPOriginalPosition(String mPOriginalPosition)
    {
        this.mPOriginalPosition = mPOriginalPosition;
    }

}
