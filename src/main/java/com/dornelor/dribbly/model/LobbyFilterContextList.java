/*
 * Holds a context id and its description as strings, fixed at construction because the class has
 * no setters.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

/**
 * Lobby Context filter models.
 * 
 * 
 */
public class LobbyFilterContextList implements Serializable
{
    private String mContextID          = "";

    private String mContextdes         = "";

    public LobbyFilterContextList(String mContextID, String mContextdes)
    {
        this.mContextID = mContextID;
        this.mContextdes = mContextdes;
    }

    public String getmContextID()
    {
        return mContextID;
    }

    public String getmContextdes()
    {
        return mContextdes;
    }

}
