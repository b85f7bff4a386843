/*
 * Holds the display values for one lobby: a title, date-time text, entry and prize amounts, a
 * remaining count, and an optional list of image uploads. The constructor sets the five scalar
 * values, and each field can be replaced later through its setter.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;

public class LobbyDetail
{
    
    private String mLobbyTitle="";
    
    /**
     * Kept as the text given, with no date parsing or validation.
     */
    private String mLobbyDateTime="";
    
    private int mLobbyEntry=0;
    
    private int mLobbyPrize=0;
    
    private int mLobbyLeft=0;

    /**
     * Not set by the constructor, so getImageUploads returns null until setImageUploads is called.
     */
    private ArrayList<ImageUpload> imageUploads;
    
    /**
     * The argument order is title, date-time, entry, prize, left; the three int arguments compile
     * even when swapped, so callers must keep this order.
     */
    public LobbyDetail(String mLobbyTitle,String mLobbyDateTime,int mLobbyEntry,int mLobbyPrize,int mLobbyLeft)
    {
        this.mLobbyTitle=mLobbyTitle;
        this.mLobbyDateTime=mLobbyDateTime;
        this.mLobbyEntry=mLobbyEntry;
        this.mLobbyPrize=mLobbyPrize;
        this.mLobbyLeft=mLobbyLeft;
    }

    public ArrayList<ImageUpload> getImageUploads() {
        return imageUploads;
    }

    public void setImageUploads(ArrayList<ImageUpload> imageUploads) {
        this.imageUploads = imageUploads;
    }

    public String getmLobbyTitle()
    {
        return mLobbyTitle;
    }

    public void setmLobbyTitle(String mLobbyTitle)
    {
        this.mLobbyTitle = mLobbyTitle;
    }

    public String getmLobbyDateTime()
    {
        return mLobbyDateTime;
    }

    public void setmLobbyDateTime(String mLobbyDateTime)
    {
        this.mLobbyDateTime = mLobbyDateTime;
    }

    public int getmLobbyEntry()
    {
        return mLobbyEntry;
    }

    public void setmLobbyEntry(int mLobbyEntry)
    {
        this.mLobbyEntry = mLobbyEntry;
    }

    public int getmLobbyPrize()
    {
        return mLobbyPrize;
    }

    public void setmLobbyPrize(int mLobbyPrize)
    {
        this.mLobbyPrize = mLobbyPrize;
    }

    public int getmLobbyLeft()
    {
        return mLobbyLeft;
    }

    public void setmLobbyLeft(int mLobbyLeft)
    {
        this.mLobbyLeft = mLobbyLeft;
    }
}
