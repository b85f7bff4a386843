/*
 * Parses a sign-up response into a country list and, for each country abbreviation, a list of
 * states, which callers read through getCountryList and getStateList. Unlike ProfileDataModel, it
 * adds no "Select" placeholder entries.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpDataModel {
	private ArrayList<CountryModel> mCountryList;
	private CountryModel mCountryModel;
	private ArrayList<StateModel> mState;
	private StateModel mStateModel;
	private JSONObject mJsonObject;
	
	private JSONArray mStateJSONArray;
	/**
	 * States are parsed only when at least one country was read and the response holds a state
	 * object, since parseStateData looks up each country's list in multiValueMap. A null response
	 * leaves the country list null.
	 */
	public SignUpDataModel(JSONObject mJsonObject) {
		super();
		if (mJsonObject!=null) {
			parseCountryData(mJsonObject.optJSONArray("country"));
			if(mCountryList.size()>0)
			if(mJsonObject.optJSONObject("state")!=null)
				parseStateData(mJsonObject.optJSONObject("state"));
			
		}		
	}
	/**
	 * A country with no array under its abbreviation keeps an empty state list.
	 */
	private void parseStateData(JSONObject optJSONObject) {
		for (int i = 0; i < mCountryList.size(); i++) {
			mStateJSONArray = optJSONObject.optJSONArray(mCountryList.get(i).getmCountryAbbrivation());
			if (mStateJSONArray!=null) {
				for (int j = 0; j < mStateJSONArray.length(); j++) {
					try {
						mJsonObject=mStateJSONArray.getJSONObject(j);
						mStateModel=new StateModel(mJsonObject.optInt("id", 0) , mJsonObject.optString("name", "") ,mJsonObject.optString("country", "") , mJsonObject.optInt("abbreviation",0),mJsonObject.optInt("age_allowed", 0));
						multiValueMap.get(mCountryList.get(i).getmCountryAbbrivation()).add(mStateModel);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}		
		}
	}
	private void parseCountryData(JSONArray optJSONArray) {
		mCountryList=new ArrayList<CountryModel>();
		if (optJSONArray!=null) {		
			for (int i = 0; i < optJSONArray.length(); i++) {
				try {
					mJsonObject=optJSONArray.getJSONObject(i);
					multiValueMap.put(mJsonObject.optString("abbr", ""), new ArrayList<StateModel>());
					mCountryModel=new CountryModel(mJsonObject.optInt("country_id", 0) , mJsonObject.optString("abbr", "") , mJsonObject.optString("country_name", ""));
					mCountryList.add(mCountryModel);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	/**
	 * Field initializers run before the constructor body, so this map exists when the constructor
	 * parses even though it is declared further down.
	 */
	private Map<String, ArrayList<StateModel>> multiValueMap = new HashMap<String, ArrayList<StateModel>>();
	/**
	 * @return {@link ArrayList} of {@link CountryModel}
	 */
	public ArrayList<CountryModel> getCountryList() {	
			return mCountryList;
	}

	/**
	 * Matches the key ignoring case, as in ProfileDataModel; an unknown key gives a new empty
	 * list, and mKey must not be null.
	 */
	public ArrayList<StateModel> getStateList(String mKey) {	
		mState=new ArrayList<StateModel>();
		multiValueMap.entrySet();
		Iterator<Map.Entry<String, ArrayList<StateModel>>> itr = multiValueMap.entrySet().iterator();
		while (itr.hasNext()){
				 Map.Entry m = (Map.Entry)itr.next();
				if (mKey.toUpperCase().equalsIgnoreCase(m.getKey().toString())) {
					mState= (ArrayList<StateModel>) m.getValue();
				}
		}		
		return mState;
	}
}
