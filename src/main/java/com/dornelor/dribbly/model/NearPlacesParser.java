/*
 * Turns place-lookup JSON text into NearPlaceEntity values. parseResponse fills the near-me list
 * from a results array, and parseSearchResponse fills the search list from a predictions array.
 * The two single-place methods each build one entity. Each method returns false on a ZERO_RESULTS
 * status or any JSONException, and true otherwise. All four write the shared nearPlaceEntity
 * field, so getPlaceEntity returns whatever the most recent call built last.
 */
package com.dornelor.dribbly.model;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearPlacesParser {

    private List<NearPlaceEntity> placeList = new ArrayList<NearPlaceEntity>();
    private List<NearPlaceEntity> nearMeList;
    private NearPlaceEntity nearPlaceEntity;
    private List<NearPlaceEntity> searchList;
    private List<NearPlaceEntity> placeSearchList = new ArrayList<NearPlaceEntity>();
    private String locationUnit = null;

    /**
     * Every result needs name, vicinity and geometry.location lat and lng. The first result
     * missing one ends parsing with false, leaving nearMeList with the entries built so far. A
     * ZERO_RESULTS status returns false before any list is replaced.
     */
    public boolean parseResponse(String response, double latitude, double logitude, Context mContext) {
        JSONObject jsonObj = new JSONObject();
        boolean parseStatus = true;
        try {
            jsonObj = new JSONObject(response);
            if ("ZERO_RESULTS".equals(jsonObj.getString("status"))) {
                parseStatus = false;
            } else {
                JSONArray predsJsonArray = jsonObj.getJSONArray("results");

                DecimalFormat df = new DecimalFormat("#.##");
                placeList = new ArrayList<NearPlaceEntity>(predsJsonArray.length());
                nearMeList = new ArrayList<NearPlaceEntity>(predsJsonArray.length());
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    JSONObject jsObj = predsJsonArray.getJSONObject(i);
                    String placeName = jsObj.getString("name");

                    nearPlaceEntity = new NearPlaceEntity(placeName, jsObj.getString("vicinity"), jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lat"),
                            jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lng"));
                    nearMeList.add(nearPlaceEntity);
                }
            }
        } catch (JSONException e) {
            parseStatus = false;
            e.printStackTrace();
        }
        return parseStatus;

    }

    /**
     * Each prediction needs a description, a place_id and at least two terms, because terms index
     * 1 is read; a single-term prediction throws and ends parsing with false. For example,
     * description "Main Street, Springfield" with terms "Main Street" and "Springfield" gives
     * place name "Main Street, Springfield", short name "Main Street", and latitude and longitude
     * of -1.
     */
    public boolean parseSearchResponse(String response, double latitude, double logitude, Context mContext) {
        JSONObject jsonObj = new JSONObject();
        boolean parseStatus = true;
        try {
            jsonObj = new JSONObject(response);
            if ("ZERO_RESULTS".equals(jsonObj.getString("status"))) {
                parseStatus = false;
            } else {
                JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

                DecimalFormat df = new DecimalFormat("#.##");
                searchList = new ArrayList<NearPlaceEntity>(predsJsonArray.length());
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    JSONObject jsObj = predsJsonArray.getJSONObject(i);
                    String placeName = jsObj.getJSONArray("terms").getJSONObject(0).getString("value");
                    String Description = jsObj.getString("description");
                    String shortName = jsObj.getJSONArray("terms").getJSONObject(1).getString("value");
                    nearPlaceEntity = new NearPlaceEntity(Description, placeName, jsObj.getString("place_id"), -1, -1);
                    searchList.add(nearPlaceEntity);
                }
            }
        } catch (JSONException e) {
            parseStatus = false;
            e.printStackTrace();
        }
        return parseStatus;

    }

    /**
     * @return the nearMeList
     */
    public List<NearPlaceEntity> getNearMeList() {
        return nearMeList;
    }

    /**
     * @return the searchByList
     */
    public List<NearPlaceEntity> getSearchByList() {
        return searchList;
    }

    public NearPlaceEntity getPlaceEntity() {
        return nearPlaceEntity;
    }

    /**
     * Has no status check. The response must hold a result object with name, vicinity and
     * geometry.location, otherwise the method returns false.
     */
    public boolean parseResponseGetLatLng(String response, double latitude, double logitude, Context mContext) {
        JSONObject jsonObj = new JSONObject();
        boolean parseStatus = true;
        try {
            jsonObj = new JSONObject(response);

            JSONObject jsObj = jsonObj.getJSONObject("result");

            String placeName = jsObj.getString("name");

            nearPlaceEntity = new NearPlaceEntity(placeName, jsObj.getString("vicinity"), jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lat"),
                    jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lng"));
        } catch (JSONException e) {
            parseStatus = false;
            e.printStackTrace();
        }
        return parseStatus;

    }

    /**
     * Uses only the first results entry, taking formatted_address as the name and leaving the
     * short name null. An empty results array makes getJSONObject(0) throw, which returns false.
     */
    public boolean parseResponseGetLocation(String response) {
        JSONObject jsonObj = new JSONObject();
        boolean parseStatus = true;
        try {
            jsonObj = new JSONObject(response);
            if ("ZERO_RESULTS".equals(jsonObj.getString("status"))) {
                parseStatus = false;
            } else {
                JSONArray predsJsonArray = jsonObj.getJSONArray("results");

                JSONObject jsObj = predsJsonArray.getJSONObject(0);
                String placeName = jsObj.getString("formatted_address");

                nearPlaceEntity = new NearPlaceEntity(placeName, null, jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lat"),
                        jsObj.getJSONObject("geometry").getJSONObject("location").getDouble("lng"));
            }
        } catch (JSONException e) {
            parseStatus = false;
            e.printStackTrace();
        }

        return parseStatus;

    }
}
