/*
 * Holds one league duration option, an id and a description filled from duration_id and
 * duration_desc, plus a public selection flag that starts false.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class LobbyFilterLeagueTypeModel implements Serializable
{
    private int mDurationId = 0;
    private String mDurationdes = "";
    public boolean isItemSelected = false;
    public LobbyFilterLeagueTypeModel(int id, String des)
    {
        mDurationId = id;
        mDurationdes = des;
    }
    public int getmDurationId()
    {
        return mDurationId;
    }
    public String getmDurationdes()
    {
        return mDurationdes;
    }
}
