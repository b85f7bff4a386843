package com.dornelor.dribbly.model;

import java.io.Serializable;

public class PlayerCardValue implements Serializable {

    private String mTypeName, mTypeValue;

    /**
     * Gets m type name.
     *
     * @return the m type name
     */
    public String getmTypeName() {
        // Display form: upper-cased, with underscores turned into spaces, so "free_throws" gives
        // "FREE THROWS". Null or empty is returned unchanged.
        if((mTypeName!=null) && (mTypeName.length()>0)) {
            return mTypeName.toUpperCase().replaceAll("_", " ");
        }

        return mTypeName;
    }

    /**
     * Gets m type value.
     *
     * @return the m type value
     */
    public String getmTypeValue() {
        // Same display rule as the type name.
        if((mTypeValue!=null) && (mTypeValue.length()>0)) {
            return mTypeValue.toUpperCase().replaceAll("_", " ");
        }

        return mTypeValue;
    }

    public PlayerCardValue(String mTypeName, String mTypeValue) {
        this.mTypeName = mTypeName;
        this.mTypeValue = mTypeValue;
    }
}
