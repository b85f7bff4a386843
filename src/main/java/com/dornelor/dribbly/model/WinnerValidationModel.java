/*
 * Describes one winner-count option: two ids, a description, a percentage and a places string, all
 * fixed by the constructor and read through getters. The public isSelected field is the only
 * mutable value. It is read through isSelected(), and since there is no setter, callers change it
 * by assigning the field directly.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class WinnerValidationModel implements Serializable
{

    private static final long	serialVersionUID			= 1L;

    private int					mNumberWinnerId				= 0;
    private int					mLeagueNumberWinnerId		= 0;
    private String				mNumberWinnerDes			= "";
    /**
     * An int, so it holds whole-number percentages only.
     */
    private int					mPositionPercentage			= 0;
    private String				mPlaces						= "";
    /**
     * Public and not final, unlike the other fields; the constructor does not set it, so every new
     * object starts unselected.
     */
    public boolean				isSelected					= false;

    public WinnerValidationModel(final int mNumberWinnerId, final int mLeagueNumberWinnerId, final String mNumberWinnerDes, final int mPositionPercentage, final String mPlaces)
    {
        this.mNumberWinnerId = mNumberWinnerId;
        this.mLeagueNumberWinnerId = mLeagueNumberWinnerId;
        this.mNumberWinnerDes = mNumberWinnerDes;
        this.mPositionPercentage = mPositionPercentage;
        this.mPlaces = mPlaces;
    }

    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

    /**
     * @return the mNumberWinnerId
     */
    public int getmNumberWinnerId()
    {
        return mNumberWinnerId;
    }

    /**
     * @return the mLeagueNumberWinnerId
     */
    public int getmLeagueNumberWinnerId()
    {
        return mLeagueNumberWinnerId;
    }

    /**
     * @return the mNumberWinnerDes
     */
    public String getmNumberWinnerDes()
    {
        return mNumberWinnerDes;
    }

    /**
     * @return the mPositionPercentage
     */
    public int getmPositionPercentage()
    {
        return mPositionPercentage;
    }

    /**
     * @return the mPlaces
     */
    public String getmPlaces()
    {
        return mPlaces;
    }

    /**
     * @return the isSelected
     */
    public boolean isSelected()
    {
        return isSelected;
    }

}
