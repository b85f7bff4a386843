/*
 * Builds the JSON request bodies, as strings, for the app's HTTP calls, and holds the service's
 * base addresses, response status codes, request codes and URL-type constants. Most builders pass
 * alternating key/value pairs to JSONUtil.getJSONObject. Some wrap that object under a named root
 * with getNamedJSONObject. The builders return the serialized text, or "" when the helper hands
 * back null. The static LoginSessionKey is state shared by every instance: setLoginSessionKey has
 * to run before the builders that embed it, or they send whatever the field holds at that moment,
 * which is null until it is first set. The lobby and my-games builders turn filter ids into
 * label-to-id pairs by looking them up in the lists of a LobbyFilterModel.
 */
package com.dornelor.dribbly.server;

import com.dornelor.Utility.JSONUtil;
import com.dornelor.dribbly.model.LobbyFilterContextList;
import com.dornelor.dribbly.model.LobbyFilterLeagueTypeModel;
import com.dornelor.dribbly.model.LobbyFilterModel;
import com.dornelor.dribbly.model.TeamDetailModel;
import com.dornelor.dribbly.model.TeamRolesList;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HTTPRequest {
	public static final boolean ADD_HEADER = true;
	public static final boolean REMOVE_HEADER = true;
	public static final String SERVICE_URL = "https://service.example/";
	/**
	 * DEFAULT_URL is bound to SERVICE_URL, so editing SERVICE_URL moves both addresses together.
	 */
	public static final String DEFAULT_URL = SERVICE_URL;
	public static final String IMAGHE_URL = "https://service.example/";
	/**
	 * IMAGE_URL and IMAGHE_URL name the same string, and either name can be referenced.
	 */
	public static final String IMAGE_URL = IMAGHE_URL;
	/**
	 * Kept as a String because request bodies carry it as text; getSignInJSON sends it under
	 * device_type.
	 */
	public static final String DEVICE_TYPE = "2";
	public static final String USER_TYPE_ID = "3";
	/**
	 * The status codes are String constants, so code that checks them must compare with equals,
	 * not with == or as ints.
	 */
	public static final String GET_ACCEPTED_CODE = "202";
	public static final String GET_UPDATE_SUCCESS_CODE = "203";
	public static final String GET_UPDATED_DELETED = "204";
	public static final String GET_SUCCESS_CODE = "200";
	public static final String GET_SUCCESS_CODE_CREATED = "201";
	public static final String GET_CODE_RECORD_EXISTS = "509";
	public static final String GET_CODE_AUTHORIZATION_FAILED = "501";
	public static final String GET_CODE_SESSION_OUT = "510";
	public static final String GET_CODE_BAD_SYNTEX = "500";
	public static final String UPLOAD_URL = "https://service.example/upload_image/do_upload";
	// ===========[ Application Request Code ]====================
	public static final int REQ_CODE_SIGNUP = 0;
	public static final int REQ_CODE_LOGIN = 1;
	public static final int REQ_CODE_LOGOUT = 2;
	public static final int REQ_CODE_GET_RECOVER_PASSWORD = 3;
	public static final int REQ_CODE_GET_LEADER_BOARD_LIST = 4;
	public static final int REQ_CODE_GET_LOBBY_GAME_LIST = 5;
	public static final int REQ_CODE_GET_SIGNUP_DATA = 6;
	public static final int REQ_CODE_GET_LOBBY_FILTER_LIST = 7;
	public static final int REQ_CODE_GET_FB_PROFILE = 8;
	public static final int REQ_CODE_GET_FB_SIGNUP = 9;
	public static final int REQ_CODE_GET_TRANSACTION_HISTORY = 10;
	public static final int REQ_CODE_GET_LINEUP_DATA = 11;
	public static final int REQ_CODE_GET_ROSTER_PLAYER_DATA = 12;
	public static final int REQ_CODE_GET_ROASTER_PLAYER = 13;
	// my game list
	public static final int REQ_CODE_GET_CREATED_MY_GAME_LIST = 11;
	public static final int REQ_CODE_GET_JOINED_MY_GAME_LIST = 12;
	/*
	 * game detail
	 */
	public static final int REQ_CODE_GET_CREATE_GAME_LOAD = 22;
	public static final int REQ_CODE_GET_GAME_DETAIL = 21;
	public static final int REQ_CODE_GET_ALL_GAME_DATA = 23;
	public static final int REQ_CODE_GET_ALL_AVAILABLE_GAMES_DATA = 24;
	public static final int REQ_CODE_GET_PRIZING_DETAIL_ATA = 25;
	public static final int REQ_CODE_GET_GAME_SCORING = 26;
	public static final int REQ_CODE_GET_CREATE_GAME = 28;
	public static final int REQ_CODE_GET_GAME_DRAFTING_ID = 29;
	public static final int REQ_CODE_GET_USER_PLAYER_SCORE = 78;
	public static final int REQ_CODE_GET_PLAYER_SCORE = 27;
	public static final int REQ_CODE_GET_PLAYERCARD_DETAIL = 30;
	// finance
	public static final int REQ_CODE_GET_WITHDRAW = 31;
	public static final int REQ_CODE_GET_DEPOSITE = 32;
	// invitation
	public static final int REQ_CODE_GET_INVITATION = 33;
	// profile setup
	public static final int REQ_CODE_GET_UPDATE_PROFILE = 34;
	public static final int REQ_CODE_GET_INVITE_FRIEND = 35;
	public static final int REQ_CODE_GET_PROMO_CODE = 36;
	// notification
	public static final int REQ_CODE_GET_NOTIFICATION = 37;
	public static final int REQ_CODE_GET_USER_PROFILE = 50;
	public static final int REQ_CODE_SUMBIT_LINEUP_DATA = 51;
	// ======================= For Client Socket Response =====================
	public static final int REQ_CODE_GET_SOCKET_RESPONSE = 71;
	public static final int REQ_CODE_UPDATE_NOTIFIACTION = 72;
	// user profile deposit
	public static final int REQ_CODE_DEPOSIT_DETAIL = 73;
	public static final int REQ_CODE_DEPOSIT_CS = 74;
	public static final int REQ_CODE_DEPOSIT_SPEI = 75;
	public static final int REQ_CODE_GET_AREA_LIST = 76;
	public static final int REQ_CODE_GET_SAVE_CONTACT = 77;

	public static final int REQ_CODE_GET_GOOGLE_LOCATION = 110;
	public static final int REQ_CODE_GET_ALL_USER_DETAIL_SCORING_SCROLL = 79;
	// ================= URL Type ====================
	public static final int URLTYPE_SERVICE = 1;
	public static final int URLTYPE_UPLOAD = 2;
	public static final int URLTYPE_IMAGE = 3;
	public static final int URLTYPE_EXTERNAL = 4;
	public static final int URLTYPE_EMR_SERVICE = 5;
	/**
	 * Evaluated once at class initialisation: it reads the dribbly.server system property, falls
	 * back to the service base, and appends the upload path. Setting the property later has no
	 * effect. The property value must end with a slash for the concatenation to form a path. With
	 * no property set, the result equals UPLOAD_URL.
	 */
	protected static String UPLOAD_SERVER_URI = System.getProperty("dribbly.server", "https://service.example/") + "upload_image/do_upload";
	/**
	 * Shared by all instances and read each time a builder that embeds it runs. Strings built
	 * earlier keep the value they captured.
	 */
	public static String LoginSessionKey;

	/**
	 * Stores the value without any check. Only builders that run after this call see the new key.
	 */
	public static void setLoginSessionKey(String value) {
		LoginSessionKey = value;
	}

	/**
	 * Wraps the fields under the root "UploadSingleFile". Key spellings such as RefrenceID and
	 * Logitude go on the wire exactly as written, so renaming them changes the request format.
	 */
	public String getUploadSingleFileJSON(String fileString, String moduleName,
			String fileName, String description, String refrenceID,
			String latitude, String logitude) {
		JSONObject requestObject = JSONUtil.getJSONObject("LoginSessionKey",
				HTTPRequest.LoginSessionKey, "FileString", fileString,
				"ModuleName", moduleName, "FileName", fileName, "Description",
				description, "RefrenceID", refrenceID, "Latitude", latitude,
				"Logitude", logitude);
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject(
				"UploadSingleFile", requestObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/*
	 * User Reg request data
	 */

	public String registrationJSON(String Password, String FirstName,
			String LastName, String Email, String mCounteryName,
			String mStateName, String mDate, String mUserName, String mPromocode) {
		JSONObject paramObject = JSONUtil.getJSONObject("password",
				Password.trim(), "first_name", FirstName, "email", Email,
				"user_name", mUserName, "promo_code", mPromocode);
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/**
	 * Produces a flat object, with no values trimmed, unlike the sign-in builder.
	 */
	public String fbRegistrationJSON(String Password, String FirstName,
			String LastName, String Email, String SocialType,
			String DeviceType, String DeviceID, String socilID) {
		JSONObject paramObject = JSONUtil.getJSONObject("password", Password,
				"first_name", FirstName, "last_name", LastName, "email", Email,
				"social_type", SocialType, "device_type", DeviceType,
				"social_id", socilID, "device_id", DeviceID);
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/**
	 * Wraps DeviceType and the current session key under "SendMobileVerificationCode".
	 */
	public String MobileVerifyJSON(String DeviceType) {
		JSONObject paramObject = JSONUtil.getJSONObject("DeviceType",
				DeviceType, "LoginSessionKey", HTTPRequest.LoginSessionKey);
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject(
				"SendMobileVerificationCode", paramObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/**
	 * Wraps the fields under "VerifyMobileCode". The device value goes under the key DeviceType
	 * here, while MobileEditJSON uses DeviceTypeID.
	 */
	public String saveVerifyJSON(String DeviceTypeID,
			String VerificationTypeID, String VerificationCode,
			String UserTypeID) {
		JSONObject paramObject = JSONUtil.getJSONObject("DeviceType",
				DeviceTypeID, "LoginSessionKey", HTTPRequest.LoginSessionKey,
				"VerificationTypeID", VerificationTypeID, "VerificationCode",
				VerificationCode);
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject(
				"VerifyMobileCode", paramObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/**
	 * Wraps the fields under "SaveMobileNumber" together with the current session key.
	 */
	public String MobileEditJSON(String DeviceTypeID, String MobileNumber,
			String UserTypeID, String CountryCode) {
		JSONObject paramObject = JSONUtil.getJSONObject("DeviceTypeID",
				DeviceTypeID, "LoginSessionKey", HTTPRequest.LoginSessionKey,
				"MobileNumber", MobileNumber, "UserTypeID", UserTypeID,
				"CountryCode", CountryCode);
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject(
				"SaveMobileNumber", paramObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/**
	 * device_type is the literal "1" here rather than DEVICE_TYPE. The wrapper root and the inner
	 * token key are both named deviceToken, in different positions.
	 */
	public String getSendDeviceTokenJSON(String userId, String deviceToken) {
		JSONObject paramObject = JSONUtil.getJSONObject("user_id", userId,
				"deviceToken", deviceToken, "device_type", "1");
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject("deviceToken",paramObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/*
	 * SignIn request data
	 * 
	 * { "email":"...", "password":"...", "device_type":"2",
	 * "social_type":"N", "social_id":"", "device_id":"" }
	 */

	public String getSignInJSON(String mEmail, String Password,
			String SocialType, String mSocialId, String DeviceID,
			String mLastName, String mFname) {
		JSONObject paramObject = JSONUtil.getJSONObject("email",
				mEmail.trim(), "password", Password.trim(), "device_type",
				HTTPRequest.DEVICE_TYPE, "social_type", SocialType.trim(),
				"social_id", mSocialId, "device_id", DeviceID.trim());
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/**
	 * Sends only the session key, wrapped under "SignOut".
	 */
	public String getSingOutJson() {
		JSONObject paramObject = JSONUtil.getJSONObject("LoginSessionKey",
				HTTPRequest.LoginSessionKey);
		JSONObject requestJSObj = JSONUtil.getNamedJSONObject("SignOut",
				paramObject);
		return requestJSObj == null ? ("")
				: (requestJSObj.toString());
	}

	/**
	 * Static, so it can be called without an instance. Username, DeviceType, IPAddress and
	 * DeviceID are trimmed, while both passwords are sent as given. The returned text is the flat
	 * paramObject.
	 */
	public static String changePasswordJSON(String Username, String DeviceType,
			String IPAddress, String DeviceID, String Resolution,
			String Password, String PasswordNew) {
		JSONObject paramObject = JSONUtil.getJSONObject("Password", Password,
				"NewPassword", PasswordNew, "Username", Username.trim(),
				"DeviceType", DeviceType.trim(), "IPAddress", IPAddress.trim(),
				"DeviceID", DeviceID.trim(), "Resolution", Resolution);
		JSONUtil.getNamedJSONObject("ChangePassword", paramObject);
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/**
	 * A single key, forgotemail, with the address exactly as passed.
	 */
	public String getRecoverLoginJSON(String email) {
		JSONObject requestObject = JSONUtil.getJSONObject("forgotemail", email);
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Static and flat: the session key sits beside the two passwords instead of being wrapped
	 * under a root.
	 */
	public static String changePasswordProfileJSON(String Password,
			String PasswordNew) {
		JSONObject paramObject = JSONUtil.getJSONObject("OldPassword", Password,
				"NewPassword", PasswordNew, "LoginSessionKey",
				HTTPRequest.LoginSessionKey);
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/*
	 * { "entryFee":"0", "contest":{"5V5 Hall Of Fame” : 1,"5V5 Tournament –
	 * Knockout" : 2 }, "leagueType":["DAILY" : 1, "WEEKLY" : 1, "Monthly" : 1
	 * ], "leagueIds":["7","3","1"], "limit":10, "start":1, "order_sequence":
	 * "DESC", "order_by":"salary", "offset":"1" // lobby pagging }
	 */
	public String getLobbyList(int mLimit, int mStart, String mOrderSequence,
			String mMinFee, String mEntryFees, Set<String> setLeagueId,
			int mLeaguetype, String mContestType, String mSortId,
			LobbyFilterModel mLobbyModel, int offset) {
		// A null mEntryFees throws NullPointerException here, so callers must pass at least "".
		if (mEntryFees.equalsIgnoreCase("0")
				|| mEntryFees.equalsIgnoreCase("0.0")) {
			mEntryFees = "";
		}
		JSONObject requestObject = null;
		if (mLobbyModel != null) {
			JSONObject mLeagueTypeJson = new JSONObject();
			JSONObject contestJson = new JSONObject();
			JSONArray leagueIds = new JSONArray();
			// Array order follows the Set's iteration order, which for a hash-based set is not the
			// insertion order.
			if (setLeagueId != null && setLeagueId.size() > 0) {
				for (String list1 : setLeagueId) {
					leagueIds.put(list1);
				}
			}

			// Zero means no league type is selected, and leagueType stays {}.
			if (mLeaguetype != 0) {
				ArrayList<LobbyFilterLeagueTypeModel> leagueTypeList = mLobbyModel
						.getmFilterLeagueTypeList();
				for (LobbyFilterLeagueTypeModel lobbyFilterLeagueTypeModel : leagueTypeList) {
					// The first entry whose duration id equals the argument wins, and break stops
					// the search. The object therefore holds at most one pair, for example
					// {"Weekly": 2} with the id sent as a number.
					if (lobbyFilterLeagueTypeModel.getmDurationId() == mLeaguetype) {
						try {
							mLeagueTypeJson.put(
									lobbyFilterLeagueTypeModel
											.getmDurationdes(),
									lobbyFilterLeagueTypeModel.getmDurationId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
			// Matching is exact and case-sensitive on the contest id string. Null or empty skips
			// the lookup and leaves contest as {}.
			if (mContestType != null
					&& !mContestType.equalsIgnoreCase("")) {
				ArrayList<LobbyFilterContextList> mContestList = mLobbyModel
						.getmContextTypeList();
				for (LobbyFilterContextList lobbyFilterContextList : mContestList) {
					if (mContestType.equals(lobbyFilterContextList
							.getmContextID())) {
						try {
							contestJson.put(
									lobbyFilterContextList.getmContextdes(),
									lobbyFilterContextList.getmContextID());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
			requestObject = new JSONObject();
			try {
				requestObject.put("entryFee", mEntryFees);
				requestObject.put("contest", contestJson);
				requestObject.put("leagueType", mLeagueTypeJson);
				requestObject.put("leagueIds", leagueIds);
				requestObject.put("limit", mLimit);
				requestObject.put("start", mStart);
				requestObject.put("order_sequence", mOrderSequence);
				requestObject.put("order_by", mSortId);
				// offset goes out as a string, while limit and start stay numbers: offset 3 is
				// sent as "3".
				requestObject.put("offset", "" + offset);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return requestObject == null ? ("")
					: (requestObject.toString());
		}
		// Without a model the league ids, league type and contest arguments do not reach the body,
		// so only paging, sort and entry fee vary.
		JSONObject mLeagueTypeJson = new JSONObject();
		JSONObject contestJson = new JSONObject();
		JSONArray leagueIds = new JSONArray();
		requestObject = new JSONObject();
		try {

			requestObject.put("entryFee", mEntryFees);
			requestObject.put("contest", contestJson);
			requestObject.put("leagueType", mLeagueTypeJson);
			requestObject.put("leagueIds", leagueIds);
			requestObject.put("limit", mLimit);
			requestObject.put("start", mStart);
			requestObject.put("order_sequence", mOrderSequence);
			requestObject.put("order_by", mSortId);
			requestObject.put("offset", "" + offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Mirrors getLobbyList but sends gametab, the tab argument as a string, instead of offset. It
	 * also stringifies the matched ids: a duration id of 3 becomes "3" here but stays 3 in
	 * getLobbyList.
	 */
	public String getmyGamesList(int mLimit, int mStart,
			String mOrderSequence, String mMinFee, String mEntryFees,
			Set<String> setLeagueId, int mLeaguetype, String mContestType,
			String mSortId, LobbyFilterModel mLobbyModel, int tab) {
		JSONObject requestObject = null;

		if (mEntryFees.equalsIgnoreCase("0")
				|| mEntryFees.equalsIgnoreCase("0.0")) {
			mEntryFees = "";
		}

		if (mLobbyModel != null) {
			JSONObject mLeagueTypeJson = new JSONObject();
			JSONObject contestJson = new JSONObject();
			JSONArray leagueIds = new JSONArray();
			if (setLeagueId != null && setLeagueId.size() > 0) {
				for (String list1 : setLeagueId) {
					leagueIds.put(list1);
				}
			}
			if (mLeaguetype != 0) {
				ArrayList<LobbyFilterLeagueTypeModel> leagueTypeList = mLobbyModel
						.getmFilterLeagueTypeList();
				for (LobbyFilterLeagueTypeModel lobbyFilterLeagueTypeModel : leagueTypeList) {
					// The first match wins, and break keeps the object to at most one label-to-id
					// pair.
					if (lobbyFilterLeagueTypeModel.getmDurationId() == mLeaguetype) {
						try {
							mLeagueTypeJson.put(
									lobbyFilterLeagueTypeModel
											.getmDurationdes(), ""
											+ lobbyFilterLeagueTypeModel
													.getmDurationId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
			if (mContestType != null
					&& !mContestType.equalsIgnoreCase("")) {
				ArrayList<LobbyFilterContextList> mContestList = mLobbyModel
						.getmContextTypeList();
				for (LobbyFilterContextList lobbyFilterContextList : mContestList) {
					// Uses the same exact string match on the contest id as the lobby builder.
					if (mContestType.equals(lobbyFilterContextList
							.getmContextID())) {
						try {
							contestJson.put(
									lobbyFilterContextList.getmContextdes(), ""
											+ lobbyFilterContextList
													.getmContextID());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}

			requestObject = new JSONObject();
			try {
				requestObject.put("entryFee", mEntryFees);
				requestObject.put("contest", contestJson);
				requestObject.put("leagueType", mLeagueTypeJson);
				requestObject.put("leagueIds", leagueIds);
				requestObject.put("limit", mLimit);
				requestObject.put("start", mStart);
				requestObject.put("order_sequence", mOrderSequence);
				requestObject.put("order_by", mSortId);
				requestObject.put("gametab", "" + tab);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return requestObject == null ? ("")
					: (requestObject.toString());
		}
		JSONObject mLeagueTypeJson = new JSONObject();
		JSONObject contestJson = new JSONObject();
		JSONObject entryFee = new JSONObject();
		JSONArray leagueIds = new JSONArray();

		try {
			entryFee.put("min_fee", mMinFee);
			entryFee.put("max_fee", mEntryFees);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The no-model path sends the same keys as the model path, with empty contest, leagueType
		// and leagueIds.
		requestObject = new JSONObject();
		try {
			requestObject.put("entryFee", mEntryFees);
			requestObject.put("contest", contestJson);
			requestObject.put("leagueType", mLeagueTypeJson);
			requestObject.put("leagueIds", leagueIds);
			requestObject.put("limit", mLimit);
			requestObject.put("start", mStart);
			requestObject.put("order_sequence", mOrderSequence);
			requestObject.put("order_by", mSortId);
			requestObject.put("gametab", "" + tab);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Every numeric argument is converted to a string, so a limit of 10 is sent as "10". The
	 * object is flat.
	 */
	public String getTransactionHistory(String mOrderBy, String mOrderClass,
			String mOrderSequence, int mLimit, int mStart, int mTotal,
			int mPageNumber) {
		JSONObject paramObject = JSONUtil.getJSONObject("limit", "" + mLimit,
				"order_by", mOrderBy, "order_class", mOrderClass,
				"order_sequence", mOrderSequence, "pageno", "" + mPageNumber,
				"start", "" + mStart, "total", "" + mTotal);
		return paramObject == null ? ("") : (paramObject
				.toString());
	}

	/*
	 * { "game_unique_id":"31EF4E86-8515-11E5-A450-0A7BCF00165E" }
	 */

	public String getGameDetailJson(String mGameUniqueId2) {
		JSONObject paramObject = JSONUtil.getJSONObject("game_unique_id", ""
				+ mGameUniqueId2);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}
	
	/**
	 * Adds total, converted to a string, beside the game id.
	 */
	public String getGameDetail_Json(String mGameUniqueId2,int total2) {
		JSONObject paramObject = JSONUtil.getJSONObject("game_unique_id", ""
				+ mGameUniqueId2,"total", ""
				+ total2);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}
	

	/**
	 * The int argument is sent as a string under league_id, so 7 becomes "7".
	 */
	public String getAllGameDataJson(int mGameUniqueId2) {
		JSONObject paramObject = JSONUtil.getJSONObject("league_id", ""
				+ mGameUniqueId2);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}

	/**
	 * The int argument is sent as a string under league_duration_id.
	 */
	public String getGameDraftingIdJson(int mGameUniqueId2) {
		JSONObject paramObject = JSONUtil.getJSONObject("league_duration_id",
				"" + mGameUniqueId2);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}
	/**
	 * Passes all five values through unchanged in a flat object.
	 */
	public String getAllAvailableGamesJson(String buckets, String date,
			String durationID, String leagueId, String seasonWeekId) {
		JSONObject paramObject = JSONUtil.getJSONObject("buckets",buckets, 
				"date",date, 
				"duration_id",durationID, 
				"league_id",leagueId,
				"season_week_id",seasonWeekId);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * Passes all four values through unchanged in a flat object.
	 */
	public String getAPrizingDetailDataJson(String size, String entry_fee, String league_number_of_winner_id, String leagueId) {
		JSONObject paramObject = JSONUtil.getJSONObject("size",size, 
				"entry_fee",entry_fee, 
				"league_number_of_winner_id",league_number_of_winner_id, 
				"league_id",leagueId);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * The helper builds the flat object first, and gamelist is then added with put. That put can
	 * throw JSONException, which is caught and printed.
	 */
	public String getCreateLeagueJson(String game_name, String league_id, String game_type,
			String league_duration_id, String duration_id, String date, String buckets,
			String season_week_id, ArrayList<TeamDetailModel> gamelist, String league_drafting_styles_id,
			String league_salary_cap_id, String size, String Minsize, String entry_fee, 
			String league_number_of_winner_id, String invite_email) {
		JSONObject paramObject = JSONUtil.getJSONObject("game_name",game_name,
				"league_id",league_id,
				"game_type",game_type,
				"league_duration_id",league_duration_id, 
				"duration_id",duration_id,
				"date",date, 
				"buckets",buckets, 
				"season_week_id",season_week_id,
				"league_drafting_styles_id", league_drafting_styles_id,
				"league_salary_cap_id", league_salary_cap_id,
				"size", size,
				"min_size",Minsize,
				"entry_fee",entry_fee,
				"league_number_of_winner_id", league_number_of_winner_id,
				"invite_email", invite_email);
		
		// Collects each TeamDetailModel's session game id in list order. An empty list yields [],
		// and a null list throws NullPointerException.
		JSONArray jsonArray = new JSONArray();
		for(TeamDetailModel teamDetailModel: gamelist)
		{
			jsonArray.put(teamDetailModel.getmSessionGameUnigueId());
			
		}
		try {
			paramObject.put("gamelist", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObject == null ? "" : (paramObject.toString());
	}
	
	/**
	 * Sends only the game id, as passed.
	 */
	public String getLineUpdata(String mGameUniqueId) {
		JSONObject requestObject = JSONUtil.getJSONObject("game_unique_id",
				mGameUniqueId);
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Builds the lineup object from the grid list. Because entries are keyed by player and game,
	 * two rows for the same player in the same game collapse into one, and the later row's
	 * position id wins.
	 */
	public String setLineUpdats(String mGameUniqueId,
			ArrayList<TeamRolesList> mGridPlayerList, String mLineupMasterId) {
		JSONObject requestObject = null;
		JSONObject mPlayerObject = new JSONObject();
		try {
			// An empty list leaves lineup as {}. An exception inside the loop leaves requestObject
			// null, so the method returns "".
			for (int i = 0; i < mGridPlayerList.size(); i++) {
				JSONObject mJSTemp = JSONUtil.getJSONObject(
						"player_unique_id",
						mGridPlayerList.get(i).getmLineUpPlayerObj()
								.getmPUnique(),
						"season_game_unique_id",
						mGridPlayerList.get(i).getmLineUpPlayerObj()
								.getmPSessionGameUniqueId(),
						"league_lineup_position_id",
						"" + mGridPlayerList.get(i).getmLineUpLeaguePosId());
				// each player is keyed by "<player unique id>-<season game unique id>"
				mPlayerObject.put(mGridPlayerList.get(i).getmLineUpPlayerObj()
						.getmPUnique()
						+ "-"
						+ mGridPlayerList.get(i).getmLineUpPlayerObj()
								.getmPSessionGameUniqueId(), mJSTemp);
			}
			// If put throws after this point, the partly filled object is still serialized and
			// returned.
			requestObject = new JSONObject();
			requestObject.put("game_unique_id", mGameUniqueId);
			requestObject.put("lineUpMasterID", mLineupMasterId);
			requestObject.put("lineup", mPlayerObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Sorting is fixed to salary descending, with an empty search text. Offset is sent as a
	 * string.
	 */
	public String getRosterListJSON(String mGameUniqueId, String position,
			int offset) {
		JSONObject requestObject = JSONUtil.getJSONObject("game_unique_id",
				mGameUniqueId, "offset", "" + offset, "order_by", "salary",
				"order_sequence", "DESC", "search_text", "", "position",
				position);
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * Search variant: order_by and order_sequence go out empty, and the caller's text goes under
	 * search_text.
	 */
	public String getRosterSearchListJSON(String mGameUniqueId,
			String mSearchTxt, int offset, String pos) {
		JSONObject requestObject = JSONUtil.getJSONObject("game_unique_id",
				mGameUniqueId, "offset", "" + offset, "order_by", "",
				"order_sequence", "", "search_text", mSearchTxt, "position",
				pos);
		return requestObject == null ? ("")
				: (requestObject.toString());
	}

	/**
	 * The value passed as mPlayerId is sent under the key lineup_master_id.
	 */
	public String getPlayerScoringDetailJson(String leagueId, String mPlayerId) {
		JSONObject paramObject = JSONUtil.getJSONObject("lineup_master_id",
				mPlayerId, "league_id", leagueId);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}

	/**
	 * Passes all four values through unchanged in a flat object.
	 */
	public String getPlayerCardJson(String player_positions, String player_unique_id, String season_game_id, String leagueId) {
		JSONObject paramObject = JSONUtil.getJSONObject("player_positions",player_positions,
				"player_unique_id", player_unique_id, "season_game_id",
				season_game_id, "league_id", leagueId);
		return paramObject == null ? ("")
				: (paramObject.toString());
	}

	/**
	 * Keys are sent as spelled, including withdrawl_amount.
	 */
	public String getWithdrawalJson(String cable_number,
			String bank_name, String full_name, String withdrawl_amount) {
		JSONObject paramObject = JSONUtil.getJSONObject("cable_number", cable_number,
				"bank_name", bank_name, "full_name",
				full_name, "withdrawl_amount", withdrawl_amount);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * The mContactTips argument is sent under the key area.
	 */
	public String getSaveContactRequest(String mContactName, String mContactTips,
			String mContactEmail, String mContactDescr) {
		JSONObject paramObject = JSONUtil.getJSONObject("name", mContactName,
				"email", mContactEmail, "area", mContactTips, "description",
				mContactDescr);
		return paramObject == null ? ""
				: (paramObject.toString());
	}

	/**
	 * The token id parameter goes under its own key as written, beside the address and contact
	 * fields.
	 */
	public String getDepositeAmountConektaJson(String address, String amount,
			String card_name, String conektaTokenId, String phone,
			String zipcode) {
		JSONObject paramObject = JSONUtil.getJSONObject("address", address,
				"amount", amount, "card_name", card_name, "conektaTokenId",
				conektaTokenId, "phone", phone, "zipcode", zipcode);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * Like the previous builder, but with device_token_id and token_id in place of the single
	 * token key.
	 */
	public String getDepositeAmountOpenPayJson(String address, String amount,
			String card_name, String device_token_id, String phone,
			String zipcode, String token_id) {
		JSONObject paramObject = JSONUtil.getJSONObject("address", address,
				"amount", amount, "card_name", card_name, "device_token_id",
				device_token_id, "phone", phone, "zipcode", zipcode,"token_id", token_id);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * Carries the card fields in the body. The promo code goes under lowercase "promocode", unlike
	 * "promo_code" in registrationJSON and getFinanaceDeposit.
	 */
	public String getDepositeAmountBenWireJson(String EBT_DEVICEPRINT, String address,
			String amount, String card_name, String phone, String card_number,
			String card_type, String cvv, String exp_month, String exp_year,
			String zipcode, String promoCode) {
		JSONObject paramObject = JSONUtil.getJSONObject("EBT_DEVICEPRINT", EBT_DEVICEPRINT,
				"address", address, "amount", amount, "card_name", card_name,
				"card_number", card_number, "card_type", card_type, "cvv", cvv,
				"exp_month", exp_month, "exp_year", exp_year, "phone", phone,
				"zipcode", zipcode,"promocode", promoCode);
		return paramObject == null ? ""
				: (paramObject.toString());
	}
	
	/**
	 * country and state_id are sent as the fixed literals shown, and zip_code is always empty. The
	 * language is lowercased, so "ES" goes out as "es", and a null mFinalLanguage throws
	 * NullPointerException.
	 */
	public String getUpdateProfileJson(String first_name, String last_name,
			String dob, String phone_no, String email,
			String user_name, String country, String state_id,
			String favourite_sport_id, String favourite_team_league,
			String mFinalLanguage) {
		JSONObject paramObject = JSONUtil.getJSONObject("first_name", first_name, "last_name", last_name,
				"dob", dob, "phone_no", phone_no, "email", email, "user_name", user_name,
				"country",  "MX", "state_id",  "2418", "favourite_sport_id",
				favourite_sport_id, "favourite_team_league", favourite_team_league, "zip_code", "", "language", mFinalLanguage.toLowerCase());
		return paramObject == null ? "" : (paramObject.toString());
	}
	
	public String getInviteGameFriends(String game_unique_id, String emails, String message){
		// The single-argument URLEncoder.encode form-encodes with the platform default charset:
		// "Join now!" becomes "Join+now%21". JSON escaping is then applied on top of that.
		String s = URLEncoder.encode(message);
		// The "" + prefixes turn a null game id or null emails into the text "null".
		JSONObject paramObject = JSONUtil.getJSONObject("game_unique_id", ""+game_unique_id, "emails", ""+emails,"message",	""+s);
		return paramObject == null ? "" : (paramObject.toString());
	}
	public String getPromoCodeJson(String promoCode, String game_unique_id){
		// Both values are concatenated with "", so nulls become "null".
		JSONObject paramObject = JSONUtil.getJSONObject("promoCode", ""+promoCode, "game_unique_id", ""+game_unique_id);
		return paramObject == null ? "" : (paramObject.toString());
	}
	public String getNotificationJson(String total, String start, String limit){
		// total and start are concatenated with "", while limit is passed through as is.
		JSONObject paramObject = JSONUtil.getJSONObject("total", ""+total, "start", ""+start,"limit", limit);
		return paramObject == null ? "" : (paramObject.toString());
	}
	public String getFinanaceDeposit(String amount, String promocode) {
		// A null amount becomes "null", while promo_code is passed as is.
		JSONObject paramObject = JSONUtil.getJSONObject("amount",  ""+amount, "promo_code",promocode);
		return paramObject == null ? "" : (paramObject.toString());
	}
	
	public String getFinanaceSEPIDeposit(String amount, String mFullName) {
		// Both amount and full_name are concatenated with "", so null values become "null".
		JSONObject paramObject = JSONUtil.getJSONObject("amount",  ""+amount, "full_name", ""+mFullName);
		return paramObject == null ? "" : (paramObject.toString());
	}
}
