/*
 * Carries one game's session details: a unique id, two home strings, two away strings and a
 * schedule date. The full constructor sets them all together and getters read them back. The
 * selection flag is the only field that can change after construction, so list code can mark an
 * entry without rebuilding it.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class TeamDetailModel implements Serializable
{
    private boolean	mIsselected		= false;
    private String	mSessionGameUnigueId;
    private String	mHome;
    private String	mAway;
    private String	mSessionScheduleDate;
    private String	mHome1;
    private String	mAway1;

    /**
     * Leaves every string field null and the selection flag false.
     */
    public TeamDetailModel()
    {

    }

    public TeamDetailModel(final String sessionGameUnigueId, final String home, final String away, final String sessionscheduledate, final String home1,
            final String away1)
    {
        mSessionGameUnigueId = sessionGameUnigueId;
        mHome = home;
        mAway = away;
        mSessionScheduleDate = sessionscheduledate;
        mHome1 = home1;
        mAway1 = away1;
    }

    public String getmSessionGameUnigueId()
    {
        return mSessionGameUnigueId;
    }

    public String getmHome()
    {
        return mHome;
    }

    public String getmAway()
    {
        return mAway;
    }

    public String getmSessionScheduleDate()
    {
        return mSessionScheduleDate;
    }

    public String getmHome1()
    {
        return mHome1;
    }

    public String getmAway1()
    {
        return mAway1;
    }

    /**
     * @return the mIsselected
     */
    public boolean ismIsselected()
    {
        return mIsselected;
    }

    /**
     * @param mIsselected the mIsselected to set
     */
    public void setmIsselected(final boolean mIsselected)
    {
        this.mIsselected = mIsselected;
    }

}
