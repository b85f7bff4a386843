/*
 * Holds one place's name, short name, optional place id and latitude/longitude. These are set only
 * by the constructors and read through the getters.
 */
package com.dornelor.dribbly.model;

public class NearPlaceEntity {

    private String placeName;
    private String shortName;
    private double latitude;
    private double longitude;
    private String mPlaceId;

    public NearPlaceEntity(String placeName, String shortName, String mPlaceId, double latitude, double longitude) {
        this.placeName = placeName;
        this.shortName = shortName;
        this.mPlaceId = mPlaceId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves mPlaceId null. NearPlacesParser uses this form for every entity except search
     * predictions.
     */
    public NearPlaceEntity(String placeName, String shortName, double latitude, double longitude) {
        this.placeName = placeName;
        this.shortName = shortName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getShortName() {
        return shortName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getmPlaceId() {
        return mPlaceId;
    }
}
