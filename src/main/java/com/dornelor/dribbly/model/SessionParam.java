/*
 * Keeps the signed-in user's session values in public fields and moves them between three places:
 * the private "SessionPref" preferences file, a login response in JSON, and a static in-memory
 * snapshot. The Context constructor loads from the file and persist writes back to it, while the
 * JSONObject constructor fills fields from a response. saveTemp and restoreTemp copy the fields to
 * and from sSessionParam. The setm setters for balance, bonus balance, language and image write
 * their one key to the file at once, while the setd setters and setmSalaryCap change memory only.
 */
package com.dornelor.dribbly.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornelor.Utility.DateTimeUtils;
import com.dornelor.dribbly.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionParam {

	private static final String PREF_NAME = "SessionPref";

	private static final String PREF_NAME_TEMP = "SessionPrefTemp";

	/**
	 * Set only by the Context constructor; the other constructors leave it null, so the setters
	 * that write to the file work only on objects built from a Context.
	 */
	private Context context;

	/**
	 * Snapshot shared by all instances; saveTemp replaces it and restoreTemp copies it back.
	 */
	private static SessionParam sSessionParam;

	public String loginSessionKey;
	public int mUserId;
	public String email;
	public String mFName;
	public String mUserName;
	public String mDob;
	public String mCountry;
	public float mBalance = 0, mBonusBalance = 0, mSalaryCap = 0;
	public int mStateId, mFbId, mTiwtterId;
	public String mLName;
	public int mIsVerified;
	public String name;
	public String mPhoto;
	public String mLanguagePreference;

	public static final int ENTITY_STATUS_ADMIN_DISABLED = 2;
	public static final int ENTITY_STATUS_EMAIL_VERIFIED_BUT_PROFILE_NOT_SETUP = 3;
	public static final int ENTITY_STATUS_EMAIL_NOT_VERIFIED = 0;
	public static final int ENTITY_STATUS_OK = 1;

	public static final int ENTITY_STATUS_PROFILE_TYPE_NOT_SETUP = 4;
	
	/**
	 * Each key falls back to the empty string or zero when absent. The combined name is also saved
	 * as FULL_NAME: "Ann" and "Lee" give "Ann Lee", and two empty names give a single space.
	 */
	public SessionParam(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		this.loginSessionKey = sharedPref.getString("Login_Session_Key", "");
		this.context = context;
		this.mUserId = sharedPref.getInt("user_id", 0);
		this.email = sharedPref.getString("email", "");
		this.mFName = sharedPref.getString("first_name", "");
		this.mUserName = sharedPref.getString("user_name", "");
		this.mLName = sharedPref.getString("last_name", "");
		this.mDob = sharedPref.getString("dob", "");

		this.mStateId = sharedPref.getInt("state_id", 0);
		this.mFbId = sharedPref.getInt("facebook_id", 0);
		this.mTiwtterId = sharedPref.getInt("twitter_id", 0);
		this.mPhoto = sharedPref.getString("image", "");
		this.mCountry = sharedPref.getString("country", "");
		this.mBalance = sharedPref.getFloat("balance", 0f);
		this.mBonusBalance = sharedPref.getFloat("bonus_balance", 0f);
		this.mSalaryCap = sharedPref.getFloat("salaryCap", 0f);

		this.mLanguagePreference = sharedPref.getString("language_preference", "");
		this.mIsVerified = sharedPref.getInt("varified_email", 0);
		new SharedPref();
		SharedPref.setDataInSharedPrefrence(context, "FULL_NAME", mFName + " " + mLName);
	}

	/**
	 * mUserName, mCountry and the context are not copied, and a null source leaves every field at
	 * its default, null or zero.
	 */
	public SessionParam(SessionParam data) {
		if (data != null) {
			this.loginSessionKey = data.loginSessionKey;
			this.mUserId = data.mUserId;
			this.email = data.email;
			this.mLName = data.mLName;
			this.mFName = data.mFName;
			this.mBalance = data.mBalance;
			this.mBonusBalance = data.mBonusBalance;
			this.mSalaryCap = data.mSalaryCap;

			this.name = data.name;
			this.mDob = data.mDob;
			this.mStateId = data.mStateId;
			this.mPhoto = data.mPhoto;
			this.mIsVerified = data.mIsVerified;
			this.mFbId = data.mFbId;
			this.mLanguagePreference = data.mLanguagePreference;
			this.mTiwtterId = data.mTiwtterId;
		}
	}

	/**
	 * Only Login_Session_Key sits at the top level; the profile fields come from the nested
	 * profile_data object, and without it they stay null or zero. mSalaryCap is never set from
	 * this JSON.
	 */
	public SessionParam(JSONObject obj) {
		if (obj != null) {
			this.loginSessionKey = obj.optString("Login_Session_Key", "");
			final JSONObject mProfileJsonData = obj.optJSONObject("profile_data");
			if (mProfileJsonData != null) {
				this.mUserId = mProfileJsonData.optInt("user_id", 0);
				this.email = mProfileJsonData.optString("email", "");
				this.mFName = mProfileJsonData.optString("first_name", "");
				this.mLName = mProfileJsonData.optString("last_name", "");
				this.mUserName = mProfileJsonData.optString("user_name", "");
				// Balances are read as doubles and narrowed to float, so 12.5 becomes 12.5f and a
				// missing value 0.
				this.mBalance = (float) mProfileJsonData.optDouble("balance", 0);
				this.mBonusBalance = (float) mProfileJsonData.optDouble("bonus_balance", 0);
				this.mCountry = mProfileJsonData.optString("country", "");
				this.mFbId = mProfileJsonData.optInt("facebook_id", 0);
				this.mTiwtterId = mProfileJsonData.optInt("twitter_id", 0);
				
				this.mStateId = mProfileJsonData.optInt("state_id", 0);
				
				this.mIsVerified = mProfileJsonData.optInt("varified_email", 0);
				this.mLanguagePreference = mProfileJsonData.optString("language_preference", "");
				// The date check here uses "yyyy-MM-dd", whereas ProfileDataModel checks for "dd
				// MMM yyyy".
				this.mDob = getDate(mProfileJsonData.optString("dob", ""));
				this.mPhoto = mProfileJsonData.optString("image", "");

			}

		}
	}

	/**
	 * Returns the date unchanged when DateTimeUtils.getLongDateisString accepts it for the
	 * pattern; null, empty or rejected input gives the empty string.
	 */
	private String getDate(String getmDob) {
		if(getmDob==null||getmDob.equalsIgnoreCase("")||!DateTimeUtils.getLongDateisString(getmDob, "yyyy-MM-dd")){
			return "";
		}
		else
		{
			return getmDob;
		}
		
		
	}

	/**
	 * Writes the fields flat, with no profile_data wrapper and without mSalaryCap, so passing the
	 * result to the JSONObject constructor restores only the session key.
	 */
	public JSONObject toJSONObject() {
		final JSONObject obj = new JSONObject();
		try {
			obj.put("Login_Session_Key", loginSessionKey);
			obj.put("user_id", mUserId);
			obj.put("email", email);
			obj.put("first_name", mFName);
			obj.put("last_name", mLName);
			obj.put("user_name", mUserName);
			obj.put("balance", mBalance);
			obj.put("bonus_balance", mBonusBalance);
			obj.put("dob", mDob);
			obj.put("state_id", mStateId);
			obj.put("image", mPhoto);
			obj.put("facebook_id", mFbId);
			obj.put("twitter_id", mTiwtterId);
			obj.put("country", mCountry);
			obj.put("state_id", mStateId);
			obj.put("varified_email", mIsVerified);
			obj.put("language_preference", mLanguagePreference);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Builds one SessionParam per element; an element that is not a JSON object is logged and
	 * skipped, and a null array gives an empty list.
	 */
	public static List<SessionParam> getSessionParams(JSONArray array) {
		final List<SessionParam> sessionParams = new ArrayList<SessionParam>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					final JSONObject obj = array.getJSONObject(i);
					sessionParams.add(new SessionParam(obj));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return sessionParams;
	}

	/**
	 * commit saves synchronously before returning. user_name and country are not among the keys
	 * written, so the file keeps whatever values it already held for them.
	 */
	public void persist(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.putString("Login_Session_Key", loginSessionKey);
		prefsEditor.putInt("user_id", mUserId);
		prefsEditor.putString("email", email);
		prefsEditor.putString("first_name", mFName);
		prefsEditor.putString("last_name", mLName);
		prefsEditor.putFloat("balance", mBalance);
		prefsEditor.putFloat("bonus_balance", mBonusBalance);
		prefsEditor.putFloat("salaryCap", mSalaryCap);
		prefsEditor.putString("dob", mDob);
		prefsEditor.putInt("state_id", mStateId);
		prefsEditor.putString("image", mPhoto);
		prefsEditor.putInt("varified_email", mIsVerified);
		prefsEditor.putInt("facebook_id", mFbId);
		prefsEditor.putInt("twitter_id", mTiwtterId);
		prefsEditor.putString("language_preference", mLanguagePreference);

		prefsEditor.commit();
	}
	
	
	/**
	 * Stores a field copy of this object, made by the copy constructor, as the shared snapshot,
	 * replacing any earlier one.
	 */
	public void saveTemp() {
		sSessionParam = new SessionParam(this);
	}

	/**
	 * Does nothing when no snapshot was saved; otherwise it overwrites the same fields the copy
	 * constructor copies, leaving mUserName, mCountry and the context as they are.
	 */
	public void restoreTemp() {
		if (sSessionParam != null) {
			this.loginSessionKey = sSessionParam.loginSessionKey;
			this.mUserId = sSessionParam.mUserId;
			this.email = sSessionParam.email;
			this.mLName = sSessionParam.mLName;
			this.mFName = sSessionParam.mFName;
			this.mBalance = sSessionParam.mBalance;
			this.mBonusBalance = sSessionParam.mBonusBalance;
			this.mSalaryCap = sSessionParam.mSalaryCap;

			this.name = sSessionParam.name;
			this.mDob = sSessionParam.mDob;
			this.mStateId = sSessionParam.mStateId;
			this.mPhoto = sSessionParam.mPhoto;
			this.mIsVerified = sSessionParam.mIsVerified;
			this.mFbId = sSessionParam.mFbId;
			this.mLanguagePreference = sSessionParam.mLanguagePreference;
			this.mTiwtterId = sSessionParam.mTiwtterId;
		}

	}
	
	/**
	 * Removes every key from the session file; SessionParam objects already in memory keep their
	 * values.
	 */
	public static void clearPreferences(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.clear();
		prefsEditor.commit();
	}

	/**
	 * Changes memory only; setmBalance also stores the value in the file.
	 */
	public void setdmBalance(float dmBalance) {
		this.mBalance = dmBalance;
	}

	public void setdmBonusBalance(float dmBonusBalance) {
		this.mBonusBalance = dmBonusBalance;
	}

	/**
	 * Requires an object built with the Context constructor; the value is committed to the file
	 * first, then set on the field.
	 */
	public void setmBalance(float dmBalance) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.putFloat("balance", dmBalance);
		prefsEditor.commit();
		this.mBalance = dmBalance;
	}

	public void setmBonusBalance(float dmBonusBalance) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.putFloat("bonus_balance", dmBonusBalance);
		prefsEditor.commit();
		this.mBonusBalance = dmBonusBalance;
	}

	public void setmLanguage(String language_preference) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.putString("language_preference", language_preference);
		prefsEditor.commit();
		this.mLanguagePreference = language_preference;
	}

	public void setmImage(String imageURL) {
		SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor prefsEditor = sharedPref.edit();
		prefsEditor.putString("image", imageURL);
		prefsEditor.commit();
		this.mPhoto = imageURL;
	}

	/**
	 * Memory only; persist stores salaryCap in the file, and the Context constructor reads it
	 * back.
	 */
	public void setmSalaryCap(float  landingPageDto) {

		this.mSalaryCap = landingPageDto;		
	}

	@Override
	public String toString() {
		return "SessionParam [loginSessionKey=" + loginSessionKey + ", mUserId=" + mUserId + ", email=" + email + ", mFName=" + mFName + ", mUserName=" + mUserName + ", mDob=" + mDob + ", mCountry=" + mCountry + ", mBalance=" + mBalance + ", mBonusBalance=" + mBonusBalance
				+ ", mSalaryCap=" + mSalaryCap + ", mStateId=" + mStateId + ", mFbId=" + mFbId + ", mTiwtterId=" + mTiwtterId + ", mLName=" + mLName + ", mIsVerified=" + mIsVerified + ", name=" + name + ", mPhoto=" + mPhoto + ", mLanguagePreference=" + mLanguagePreference + "]";
	}
}
