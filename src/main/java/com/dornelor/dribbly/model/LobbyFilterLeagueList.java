/*
 * Holds one league filter option: league id, short and full league names, sport id and sport name,
 * all fixed at construction, plus a public isSelected flag that callers set directly.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

/**
 * Model for LobbyFilterLeague
 * 
 *
 */
public class LobbyFilterLeagueList implements Serializable
{
	/**
	 * Declaring the version explicitly keeps serialized instances readable after edits that would
	 * change the value Java would otherwise compute.
	 */
	private static final long serialVersionUID = 1L;
	private String leagueFullName = "";
    
    private int mSportsId = 0;

    private int mLeagueId = 0;

    private String mleaguedes = "";

    private String mSportsdes = "";
    /**
     * Public and mutable, not set by the constructor and left out of toString, so every instance
     * starts unselected.
     */
    public boolean isSelected = false;
    /**
     * The parameter order is league id, short name, sport id, full name, sport name, which differs
     * from the field order, and swapped String arguments still compile.
     */
    public LobbyFilterLeagueList(int mLeagueId, String mleaguedes, int mSportsId, String leagueFullName, String mSportsdes)
    {
        this.mLeagueId = mLeagueId;
        this.mleaguedes = mleaguedes;
        this.mSportsId = mSportsId;
        this.mSportsdes = mSportsdes;
        this.leagueFullName = leagueFullName;
    }

    public String getLeagueFullName()
    {
        return leagueFullName;
    }
    public int getmSportsId()
    {
        return mSportsId;
    }

    public int getmLeagueId()
    {
        return mLeagueId;
    }

    public String getMleaguedes()
    {
        return mleaguedes;
    }

    public String getmSportsdes()
    {
        return mSportsdes;
    }

    

    
    @Override
    public String toString()
    {
        return "LobbyFilterLeagueList [leagueFullName=" + leagueFullName + ", mSportsId=" + mSportsId + ", mLeagueId=" + mLeagueId
                + ", mleaguedes=" + mleaguedes + ", mSportsdes=" + mSportsdes + "]";
    }

    
    

}
