/*
 * Holds one sort option as an id string and a description string, both fixed at construction;
 * LobbyFilterModel fills them from order_by.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class LobbyFilterSortList implements Serializable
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
