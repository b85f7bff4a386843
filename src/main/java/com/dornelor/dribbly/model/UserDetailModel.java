/*
 * Holds one row of user detail as text: a position name, a second position name, and match, prize
 * and point values. All are strings with getters and setters. The constructor sets five of them;
 * mUserDetailId keeps its "" default and has no accessor here.
 */
package com.dornelor.dribbly.model;

public class UserDetailModel
{
    private String mPositionName 			= "";
    private String mDuplicatePositionName 	= "";
    private String mMatch 					= "";
    private String mPrize 					= "";
    private String mPoint 					= "";
    private String mUserDetailId 			= "";

    /**
     * Stores the values as given, so a null argument replaces the "" default with null.
     */
    public UserDetailModel(String mPositionName,String mDuplicatePositionName,String mMatch,String mPrize,String mPoint)
    {
        this.mPositionName 			= mPositionName;
        this.mDuplicatePositionName = mDuplicatePositionName;
        this.mMatch 				= mMatch;
        this.mPrize 				= mPrize;
        this.mPoint 				= mPoint;
    }

    public String getmPositionName()
    {
        return mPositionName;
    }

    public void setmPositionName(String mPositionName)
    {
        this.mPositionName = mPositionName;
    }

    public String getmDuplicatePositionName()
    {
        return mDuplicatePositionName;
    }

    public void setmDuplicatePositionName(String mDuplicatePositionName)
    {
        this.mDuplicatePositionName = mDuplicatePositionName;
    }

    public String getmMatch()
    {
        return mMatch;
    }

    public void setmMatch(String mMatch)
    {
        this.mMatch = mMatch;
    }

    public String getmPrize()
    {
        return mPrize;
    }

    public void setmPrize(String mPrize)
    {
        this.mPrize = mPrize;
    }

    public String getmPoint()
    {
        return mPoint;
    }

    public void setmPoint(String mPoint)
    {
        this.mPoint = mPoint;
    }
}
