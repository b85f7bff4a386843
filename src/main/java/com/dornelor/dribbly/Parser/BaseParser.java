package com.dornelor.dribbly.Parser;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base parser for all other parsers. It stores three parameters for any
 * response 1. status response 2. message response 3. json object
 */
public class BaseParser {

    /**
     * message
     */
    private String mMessage = "Can not connect to Dribly server";

    /**
     * status
     */
    private boolean mStatus = false;

    /**
     * response code
     */
    protected String mResponseCode = "unknown";

    /**
     * object
     */
    protected JSONObject responseObject = null;
    /**
     * Taken from "TotalRecords" and set to 0 when that key is missing.
     */
    private int mTotalrecords;

    /**
     * Method used to parse base response values
     *
     * @param response -json response
     * @return -true when response code is 200 and otherwise false
     */
    public boolean parse(String response) {

        // On a null response, or text that is not a JSON object, this returns false and every
        // field keeps its previous value, including an earlier responseObject.
        if (response != null) {

            try {
                responseObject = new JSONObject(response);

                if (responseObject != null) {
                    // Status and Message are stored even when the response code is not 200, so
                    // callers can show the server message on failure.
                    mStatus = responseObject.optBoolean(
                            "Status", false);
                    // Defaults to "failure" when the key is missing, which makes the method return
                    // false.
                    mResponseCode = responseObject.optString(
                            "ResponseCode",
                            "failure");
                    mMessage = responseObject
                            .optString(
                                    "Message",
                                    "Message not found");
                    setmTotalrecords(responseObject.optInt("TotalRecords" ,0));
                    // Success depends only on ResponseCode, compared case-insensitively, and not
                    // on the Status flag.
                    if (mResponseCode
                            .equalsIgnoreCase("200")) {
                        return true;
                    } else {
                        return false;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;

    }

    /**
     * Method used to returns JsonObject
     *
     * @return -Json object
     */
    public JSONObject getDataObject() {
        // Returns null when nothing has been parsed, or when "Data" is missing or is not a JSON
        // object.
        JSONObject jsonObject = null;
        if (responseObject != null) {

            try {
                jsonObject = responseObject
                        .getJSONObject("Data");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
        return jsonObject;
    }

    /**
     * Returns null when nothing has been parsed, or when "Data" is missing or is not a JSON array.
     */
    public JSONArray getDataArray() {
        JSONArray jsonObject = null;
        if (responseObject != null) {

            try {
                jsonObject = responseObject
                        .getJSONArray("Data");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
        return jsonObject;
    }

    /**
     * Method used to get array from json object
     *
     * @param name
     * @return
     */
    protected JSONArray getArray(String name) {
        // Returns null for an empty name or when the key is missing or is not an array.
        JSONArray jsonArray = null;

        if (responseObject != null && !TextUtils.isEmpty(name)) {
            jsonArray = responseObject.optJSONArray(name);
        }

        return jsonArray;
    }

    /**
     * Method used to returns status
     *
     * @return -true if status is success otherwise it returns false
     */
    public boolean getStaus() {
        return mStatus;
    }

    /**
     * Method used to returns response code
     *
     * @return -response code
     */
    public String getResponseCode() {
        return mResponseCode;
    }

    /**
     * Method used to get complete json object
     *
     * @return -json object
     */
    public JSONObject getResponseObject() {
        return responseObject;
    }

    /**
     * Method used to set jsonobject response
     *
     * @param responseObject -json object reponse
     */
    public void setResponseObject(JSONObject responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Method used to get mMessage of json object
     *
     * @return -message
     */
    public String getMessage() {
        return mMessage;
    }

    public int getmTotalrecords() {
        return mTotalrecords;
    }

    public void setmTotalrecords(int mTotalrecords) {
        this.mTotalrecords = mTotalrecords;
    }
}
