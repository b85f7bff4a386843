/*
 * Parses server JSON into profile data and lists for screens, which read it through one shared
 * instance from getInstance. setmUserData builds a ProfileData from a flat user object, and the
 * sports, league-team and language setters each rebuild their list from an array or object.
 * Countries and states load in two steps. parseCountryData must run first, because it fills
 * mCountryList and creates an empty state list per country abbreviation in multiValueMap.
 * parseStateData then fills those lists, and getStateList reads them. Team entries are also
 * indexed by sports id, so getSportteamList can return the teams of one sport.
 */
package com.dornelor.dribbly.model;

import com.dornelor.Utility.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private ProfileData mUserData;
	private ArrayList<ProfileSportsListModel> mSportsList;
	private ArrayList<ProfielLeagueTeamModel> mLeagueTeamList;
	/**
	 * Scratch holder for the element being parsed; overwritten on every loop step of the sports
	 * and league-team setters.
	 */
	private JSONObject mJsonObj;
	private StateModel mStateModel;
	/**
	 * Scratch holder reused by parseCountryData and parseStateData for the element being read.
	 */
	private JSONObject mJsonObject;

	private JSONArray mStateJSONArray;
	/**
	 * Country abbreviation to its state list, created by parseCountryData and filled by
	 * parseStateData.
	 */
	private Map<String, ArrayList<StateModel>> multiValueMap = new HashMap<String, ArrayList<StateModel>>();
	/**
	 * Sports id as a decimal string, e.g. "3", to the teams of that sport; rebuilt on each
	 * setmLeagueTeamList call.
	 */
	private Map<String, ArrayList<ProfielLeagueTeamModel>> multiValueLeagueMap = new HashMap<String, ArrayList<ProfielLeagueTeamModel>>();
	
	public void setmUserData(JSONObject mUserProfileObj) {
		// Missing keys read as the empty string.
		final String userName = mUserProfileObj.optString("user_name", "");
		final String uid = mUserProfileObj.optString("unique_id", "");
		
		// dob is checked by getDate and passed twice, as both the dob and the tmpWIthDobind
		// arguments, so both hold the same value.
		final String dob = getDate(mUserProfileObj.optString("dob", ""));
		// imei is always empty here.
		final String imei = "";
		final String email = mUserProfileObj.optString("email", "");
		final String phoneNUmber = mUserProfileObj.optString("phone_no", "");
		final String mProfileImage = mUserProfileObj.optString("image", "");
		final String firstName = mUserProfileObj.optString("first_name", "");
		final String lastName = mUserProfileObj.optString("last_name", "");
		final String mPassword = mUserProfileObj.optString("password", "");
		final String balance = mUserProfileObj.optString("balance", "");
		final String tmpWIthDobind = getDate(mUserProfileObj.optString("dob", ""));
		final String facebookId = mUserProfileObj.optString("facebook_id", "");
		final String twitterId = mUserProfileObj.optString("twitter_id", "");
		final String country = mUserProfileObj.optString("country", "");
		final String state = mUserProfileObj.optString("state_id", "");
		final String mZipCode = mUserProfileObj.optString("zip_code", "");
		
		final String userid = mUserProfileObj.optString("user_id", "");
		final String languagePreference = mUserProfileObj.optString("language_preference", "");
		final String isEmailVarified = mUserProfileObj.optString("varified_email", "");
		final String status = mUserProfileObj.optString("status", "");
		final String isBanned = mUserProfileObj.optString("is_banned", "");
		final String createdDate = mUserProfileObj.optString("created_date", "");
	
		final String leagueID = mUserProfileObj.optString("favourite_league_id", "");
		final String teamID = mUserProfileObj.optString("favourite_team_abbr", "");
		final String sportsID = mUserProfileObj.optString("favourite_sports_id", "");
		final String isDefault = mUserProfileObj.optString("isDefault", "");
		final String mFavTeamId = mUserProfileObj.optString("fav_team_id", "");
		
		mUserData = new ProfileData(userName, uid, dob, imei, email, phoneNUmber, mProfileImage, firstName, lastName, mPassword, balance, tmpWIthDobind, facebookId, twitterId, country, state, mZipCode, userid, languagePreference, isEmailVarified, status, isBanned, createdDate, leagueID, teamID, sportsID,isDefault,mFavTeamId);
	}

	/**
	 * Keeps a date only when it is non-empty and DateTimeUtils.getLongDateisString accepts it for
	 * the "dd MMM yyyy" pattern; null, empty or rejected input becomes the empty string.
	 */
	private String getDate(String getmDob) {
		if(getmDob==null||getmDob.equalsIgnoreCase("")||!DateTimeUtils.getLongDateisString(getmDob, "dd MMM yyyy")){
			return "";
		}
		else
		{
			return getmDob;
		}
		
		
	}

	public ProfileData getmUserData() {
		return mUserData;
	}

	public ArrayList<ProfileSportsListModel> getmSportsList() {
		return mSportsList;
	}

	/**
	 * Always replaces mSportsList with a new list, so a null array leaves an empty list rather
	 * than null; each element becomes one ProfileSportsListModel, with a missing sports_id read as
	 * 0.
	 */
	public void setmSportsList(JSONArray mSportsArray) {
		mSportsList = new ArrayList<ProfileSportsListModel>();
		if(mSportsArray!=null)
		for (int i = 0; i < mSportsArray.length(); i++) {
			try {
				mJsonObj = mSportsArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mSportsModel = new ProfileSportsListModel(mJsonObj.optInt("sports_id"), mJsonObj.optString("sports_desc", ""));
			mSportsList.add(mSportsModel);
		}
	}

	public ArrayList<ProfielLeagueTeamModel> getmLeagueTeamList() {
		return mLeagueTeamList;
	}

	/**
	 * Each call rebuilds both the flat team list and the per-sport index, so teams from an earlier
	 * call do not linger. An element that is not a JSON object is logged and skipped before
	 * anything is added.
	 */
	public void setmLeagueTeamList(JSONArray mLeagueTeamJSONArray) {
		mLeagueTeamList = new ArrayList<ProfielLeagueTeamModel>();
		multiValueLeagueMap = new HashMap<String, ArrayList<ProfielLeagueTeamModel>>();

		if (mLeagueTeamJSONArray != null)
			for (int i = 0; i < mLeagueTeamJSONArray.length(); i++) {
				try {
					mJsonObj = mLeagueTeamJSONArray.getJSONObject(i);
					mProfileModel = new ProfielLeagueTeamModel(mJsonObj.optInt("sports_id"), mJsonObj.optString("fav_team_name", ""),mJsonObj.optString("fav_team_id", ""));
					mLeagueTeamList.add(mProfileModel);
					multiValueLeagueMap(mProfileModel);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	}

	/**
	 * Returns null, not an empty list, for a sport with no teams; mKey must be the decimal form of
	 * the id, such as "3".
	 */
	public ArrayList<ProfielLeagueTeamModel> getSportteamList(String mKey) {
		return multiValueLeagueMap.get(mKey);
	}

	/**
	 * Appends the team to the list for its sports id, creating the list on first use; teams with
	 * sports ids 3, 3 and 5 end up as "3" with two teams and "5" with one.
	 */
	private void multiValueLeagueMap(ProfielLeagueTeamModel mProfileModel2) {
		ArrayList<ProfielLeagueTeamModel> list;

		if (multiValueLeagueMap == null) {
			multiValueLeagueMap = new HashMap<String, ArrayList<ProfielLeagueTeamModel>>();
		}

		if (multiValueLeagueMap.containsKey("" + mProfileModel2.getmSportsId())) {
			list = multiValueLeagueMap.get("" + mProfileModel2.getmSportsId());
		} else {
			list = new ArrayList<ProfielLeagueTeamModel>();
		}

		list.add(mProfileModel2);
		// The put is needed for a new list; for an existing one it stores the same list again.
		multiValueLeagueMap.put("" + mProfileModel2.getmSportsId(), list);
	}

	private ArrayList<CountryModel> mCountryList;
	private CountryModel mCountryModel;
	private ArrayList<StateModel> mState;
	private ProfielLeagueTeamModel mProfileModel;
	private ArrayList<LanguageModel> mLanguageList;
	private ProfileSportsListModel mSportsModel;

	/**
	 * A null object leaves any earlier list in place; otherwise the list is replaced and each key
	 * with its string value becomes one LanguageModel.
	 */
	public void setmLanguageList(JSONObject optJSONObject) {
		
		if (optJSONObject != null) {
			Iterator<?> iter = optJSONObject.keys();
			mLanguageList=new ArrayList<LanguageModel>();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				 String value;
				try {
					value = optJSONObject.getString(key);
					mLanguageList.add(new LanguageModel(key, value));	
				} catch (JSONException e) {

					e.printStackTrace();
				}			     
			}
	}
	}

	public ArrayList<LanguageModel> getmLanguageList() {
		return mLanguageList;
	}

	/**
	 * Shared instance behind getInstance; being public, any code can also read or replace it
	 * directly.
	 */
	public static ProfileDataModel instance =null;

	/**
	 * Creates the shared instance on first use and returns that same one afterwards until
	 * setInstance replaces it; after setInstance(null) the next call creates a fresh, empty model.
	 */
	public static ProfileDataModel getInstance() {
		if (instance==null) {
			instance=new ProfileDataModel();
		}
		return instance;
	}

	public static void setInstance(ProfileDataModel instance) {
		ProfileDataModel.instance = instance;
	}

	/**
	 * Only for a non-null array, the list starts with a "Select Country" entry (id 0, abbreviation
	 * "Country") that also gets an empty state list; a null array leaves an empty list. A repeated
	 * abbreviation gets a fresh empty state list, dropping states stored under it earlier.
	 */
	public void parseCountryData(JSONArray optJSONArray) {
		mCountryList = new ArrayList<CountryModel>();
		if (optJSONArray != null) {
			mCountryModel = new CountryModel(0, "Country", "Select Country");
			multiValueMap.put("Country", new ArrayList<StateModel>());
			mCountryList.add(mCountryModel);
			for (int i = 0; i < optJSONArray.length(); i++) {
				try {
					mJsonObject = optJSONArray.getJSONObject(i);
					multiValueMap.put(mJsonObject.optString("abbr", ""), new ArrayList<StateModel>());
					mCountryModel = new CountryModel(mJsonObject.optInt("country_id", 0), mJsonObject.optString("abbr", ""), mJsonObject.optString("country_name", ""));
					mCountryList.add(mCountryModel);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Requires parseCountryData to have run, since it walks mCountryList and expects a state list
	 * for each abbreviation in multiValueMap. Each country's list gets a "Select State"
	 * placeholder first, then the states found under that abbreviation. Lists are appended to, so
	 * a second call without re-parsing countries repeats the entries.
	 */
	public void parseStateData(JSONObject optJSONObject) {
		for (int i = 0; i < mCountryList.size(); i++) {
			mStateJSONArray = optJSONObject.optJSONArray(mCountryList.get(i).getmCountryAbbrivation());
			mStateModel = new StateModel(0, "Select State", "Country", 0, 0);
			multiValueMap.get(mCountryList.get(i).getmCountryAbbrivation()).add(mStateModel);
			// A country with no array in the object keeps only the placeholder.
			if (mStateJSONArray != null) {
				for (int j = 0; j < mStateJSONArray.length(); j++) {
					try {
						mJsonObject = mStateJSONArray.getJSONObject(j);
						mStateModel = new StateModel(mJsonObject.optInt("id", 0), mJsonObject.optString("name", ""), mJsonObject.optString("country", ""), mJsonObject.optInt("abbreviation", 0), mJsonObject.optInt("age_allowed", 0));
						multiValueMap.get(mCountryList.get(i).getmCountryAbbrivation()).add(mStateModel);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public ArrayList<CountryModel> getmCountryList() {
		return mCountryList;
	}
	/**
	 * Returns the list from the last getStateList call, or null before the first one.
	 */
	public ArrayList<StateModel> getmState() {
		return mState;
	}

	/**
	 * Matches mKey against the map keys ignoring case, so "us" finds "US"; with no match it
	 * returns a new empty list, and mKey must not be null. A match returns the stored list itself,
	 * so changes to it show in later lookups.
	 */
	public ArrayList<StateModel> getStateList(String mKey) {
		mState = new ArrayList<StateModel>();
		multiValueMap.entrySet();
		Iterator<Map.Entry<String, ArrayList<StateModel>>> itr = multiValueMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry m = itr.next();
			if (mKey.toUpperCase().equalsIgnoreCase(m.getKey().toString())) {
				mState = (ArrayList<StateModel>) m.getValue();
			}
		}
		return mState;
	}

	
}
