/*
 * Holds one sport's id and description plus a selection flag. The flag starts false and changes
 * only through setIsselected; LobbyFilterModel builds these from sports_id and sports_desc.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class LobbyFilterSportsList implements Serializable
{

    /**
     * A fixed value keeps earlier serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 8069087916951707953L;
    private int mSportsId = 0;
    private String mSportsdes = "";
    private boolean isselected = false;
    public LobbyFilterSportsList(int id, String des)
    {
        mSportsId = id;
        mSportsdes = des;
    }
    public int getmSportsId()
    {
        return mSportsId;
    }
    public String getmSportsdes()
    {
        return mSportsdes;
    }
    /**
     * @return the isselected
     */
    public boolean isIsselected()
    {
        return isselected;
    }
    /**
     * @param isselected the isselected to set
     */
    public void setIsselected(boolean isselected)
    {
        this.isselected = isselected;
    }
    
    
}
