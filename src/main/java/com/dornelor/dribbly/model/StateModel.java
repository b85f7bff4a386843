/*
 * Immutable record of a state: an id, a name, country text and two integer attributes. All five
 * are fixed by the single constructor and exposed only through getters, and toString prints every
 * field in declaration order for logging or debugging.
 */
package com.dornelor.dribbly.model;

public class StateModel
{
    private int		mStateId		= 0;
    private String	mStateName		= "";
    private String	mCountery		= "";
    /**
     * Typed as int despite the name; the constructor stores whatever integer the caller passes.
     */
    private int		mAbbrivations	= 0;
    private int		mAgeAllowed		= 0;

    public StateModel(final int mStateId, final String mStateName, final String mCountery, final int mAbbrivations, final int mAgeAllowed)
    {
        this.mStateId = mStateId;
        this.mStateName = mStateName;
        this.mCountery = mCountery;
        this.mAbbrivations = mAbbrivations;
        this.mAgeAllowed = mAgeAllowed;
    }

    /**
     * @return the mStateId
     */
    public int getmStateId()
    {
        return mStateId;
    }

    /**
     * @return the mStateName
     */
    public String getmStateName()
    {
        return mStateName;
    }

    /**
     * @return the mCountery
     */
    public String getmCountery()
    {
        return mCountery;
    }

    /**
     * @return the mAbbrivations
     */
    public int getmAbbrivations()
    {
        return mAbbrivations;
    }

    /**
     * @return the mAgeAllowed
     */
    public int getmAgeAllowed()
    {
        return mAgeAllowed;
    }

    /**
     * Lists all five fields, so a change to the field set needs a matching change here to keep the
     * output complete.
     */
    @Override
    public String toString()
    {
        return "StateModel [mStateId=" + mStateId + ", mStateName=" + mStateName + ", mCountery=" + mCountery + ", mAbbrivations=" + mAbbrivations
                + ", mAgeAllowed=" + mAgeAllowed + "]";
    }

}
