/*
 * Holds strings read from one JSON object (description, reference, id and place_id) plus a list of
 * term values. The JSON constructor copies those keys and hands the "terms" array to getTerms,
 * which gathers the "value" string of each entry.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Address implements Serializable {
  public String description, reference, Id, PlaceId;
	public String country="", shortCode="",locality="",stateName="";
	public List<String> mTerms;
	JSONArray jsArrayTerms = new JSONArray();

	public Address(String Id, String description, String reference,
			String PlaceId,String Street,String terms) {
		super();
	}




	/**
	 * A null object leaves description, reference, Id, PlaceId and mTerms null. Keys that are
	 * absent become empty strings.
	 */
	public Address(JSONObject mJSONObject) {
		if(mJSONObject!=null){
			description = mJSONObject.optString("description", "");
			reference = mJSONObject.optString("reference", "");
			Id = mJSONObject.optString("id", "");	
			PlaceId = mJSONObject.optString("place_id", "");
			// Preset to an empty list, so a missing or non-array "terms" key makes getJSONArray
			// throw and still leaves an empty, usable list.
			mTerms = new ArrayList<String>();
			try {
				mTerms = getTerms(mJSONObject.getJSONArray("terms"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Keeps the array's order. An element that is not a JSON object is logged and skipped, and an
	 * object without "value" contributes an empty string.
	 */
	public List<String> getTerms(JSONArray source){
		List<String> tempList = new ArrayList<String>();
		for(int i=0;i<source.length();i++){
			try {
				tempList.add(source.getJSONObject(i).optString("value"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tempList;
	}
}
