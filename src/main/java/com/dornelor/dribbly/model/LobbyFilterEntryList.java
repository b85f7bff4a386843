/*
 * Holds an integer entry id and its description, fixed at construction because the class has no
 * setters.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

/**
 * Filtered lobby entry list
 * 
 * 
 */
public class LobbyFilterEntryList implements Serializable
{
    private int mEntryID = 0;

    private String mEntrydes = "";

    public LobbyFilterEntryList(int mEntryID, String mEntrydes)
    {
        this.mEntryID = mEntryID;
        this.mEntrydes = mEntrydes;
    }

    public int getmEntryID()
    {
        return mEntryID;
    }

    public String getmEntrydes()
    {
        return mEntrydes;
    }

}
