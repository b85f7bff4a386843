package com.dornelor.dribbly.model;

/**
 * A sort option. Both fields are plain strings, fixed at construction.
 */
public class LobbyFilterSortList
{
    private String mSortID = "";
    private String mSortdes = "";
    
    public LobbyFilterSortList(String id, String des)
    {
        mSortID = id;
        mSortdes = des;
    }
    public String getmSortID()
    {
        return mSortID;
    }
    public String getmSortdes()
    {
        return mSortdes;
    }
}
