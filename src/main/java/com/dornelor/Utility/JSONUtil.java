package com.dornelor.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON request bodies of HTTPRequest.
 */
public class JSONUtil {

    /**
     * Takes alternating keys and values, e.g. ("email", "a@b.c", "password", "x") gives
     * {"email":"a@b.c","password":"x"}. A null value leaves its key out. Returns null when a key
     * is null.
     */
    public static JSONObject getJSONObject(String... keyValuePairs) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < keyValuePairs.length; i += 2) {
                jsonObject.put(keyValuePairs[i], keyValuePairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Wraps the object under one name: {name: jsonObject}. Returns null when the object is null
     * or the name is null.
     */
    public static JSONObject getNamedJSONObject(String name, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return new JSONObject().put(name, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
