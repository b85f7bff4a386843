/*
 * Carries option lists and limits for setting up a game. Three constructors each fill a different
 * group of fields and leave the others null. The first also scans a JSON array of limit records
 * through getMasterData into the public minimum and maximum entry and participant fee bounds. The
 * second stores season, winner and duration lists with a salary cap and its id, and the third
 * stores only a team detail list. Getters return the stored list references themselves.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGameModel {
    private ArrayList<SportsDurationModel> mSeasonDateList, mSeasonWeeklyList, mAllNumOfWinnerList, mSizeList, mFeesList, mDailyLabelList;
    private ArrayList<LobbyFilterSportsList> filterSportsList;
    private ArrayList<LobbyFilterLeagueTypeModel> filterDurationL;
    /**
     * Only the first constructor fills these, through getMasterData. The other constructors, or a
     * null array, leave all four at 0 rather than at the 10000 upper default.
     */
    public int mMinEntryFees, mMaxEntryFees, mMinParticFees, mMaxParticFees;
    private ArrayList<WinnerValidationModel> mWinnersValidationList;
    private Double mSalaryCap;
    private String mSalaryCapId;

    public CreateGameModel(ArrayList<SportsDurationModel> mSizeList,
			ArrayList<SportsDurationModel> mFeesList,
			ArrayList<SportsDurationModel> mDailyLabelList,
			ArrayList<LobbyFilterSportsList> filterSportsList,
			JSONArray mArrayValue) {
		this.mSizeList = mSizeList;
		this.mFeesList = mFeesList;
		this.mDailyLabelList = mDailyLabelList;
		this.filterSportsList = filterSportsList;
		getMasterData(mArrayValue);
	}

	/**
	 * Every element overwrites one pair of bounds, so the last matching record wins. For example,
	 * [{data_desc:"entry_fee", user_lower_limit:10}, {data_desc:"x", user_upper_limit:500}] gives
	 * entry 10..10000 and participant 0..500.
	 */
	private void getMasterData(JSONArray mArrayValue) {
		if (mArrayValue != null) {
			for (int i = 0; i < mArrayValue.length(); i++) {
				try {
					JSONObject mJSONObjValue = mArrayValue.getJSONObject(i);
					// The match ignores case. optString gives an empty string when data_desc is
					// missing, so such a record falls into the participant branch.
					if (mJSONObjValue.optString("data_desc").equalsIgnoreCase(
							"Entry_Fee")) {

						mMinEntryFees = mJSONObjValue
								.optInt("user_lower_limit", 0);
						mMaxEntryFees = mJSONObjValue
								.optInt("user_upper_limit", 10000);
					} else {

						mMinParticFees = mJSONObjValue
								.optInt("user_lower_limit", 0);
						mMaxParticFees = mJSONObjValue
								.optInt("user_upper_limit", 10000);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public ArrayList<SportsDurationModel> getmSizeList() {
		return mSizeList;
	}

	public ArrayList<SportsDurationModel> getmFeesList() {
		return mFeesList;
	}

	public ArrayList<SportsDurationModel> getmDailyLabelList() {
		return mDailyLabelList;
	}

	public ArrayList<LobbyFilterSportsList> getFilterSportsList() {
		return filterSportsList;
	}

	public CreateGameModel(ArrayList<SportsDurationModel> getmSeasonDate,
			ArrayList<SportsDurationModel> mSeasonWeeklyList,
			ArrayList<SportsDurationModel> mAllNumOfWinnerList,
			ArrayList<LobbyFilterLeagueTypeModel> filterDurationL,
			ArrayList<WinnerValidationModel> mWinnersValidationList,
			Double salaryCap, String mSalaryCapId) {
		this.setmSeasonDateList(getmSeasonDate);
		this.mSeasonWeeklyList = mSeasonWeeklyList;
		this.mAllNumOfWinnerList = mAllNumOfWinnerList;
		this.filterDurationL = filterDurationL;

		this.mWinnersValidationList = mWinnersValidationList;
		this.mSalaryCap = salaryCap;
		this.setmSalaryCapId(mSalaryCapId);
	}

	public ArrayList<SportsDurationModel> getmSeasonDateList() {
		return mSeasonDateList;
	}

	public void setmSeasonDateList(
			ArrayList<SportsDurationModel> mSeasonDateList) {
		this.mSeasonDateList = mSeasonDateList;
	}

	public ArrayList<SportsDurationModel> getmSeasonWeeklyList() {
		return mSeasonWeeklyList;
	}

	public ArrayList<SportsDurationModel> getmAllNumOfWinnerList() {
		return mAllNumOfWinnerList;
	}

	public ArrayList<LobbyFilterLeagueTypeModel> getFilterDurationL() {
		return filterDurationL;
	}

	public ArrayList<WinnerValidationModel> getmWinnersValidationList() {
		return mWinnersValidationList;
	}

	public Double getmSalaryCap() {
		return mSalaryCap;
	}

	/**
	 * Only the single-list constructor sets this field. The other two leave it null.
	 */
	private ArrayList<TeamDetailModel> mTeamDetailList;

	public CreateGameModel(ArrayList<TeamDetailModel> mTeamDetailList) {
		this.mTeamDetailList = mTeamDetailList;
	}

	public ArrayList<TeamDetailModel> getmTeamDetailList() {
		return mTeamDetailList;
	}

	public String getmSalaryCapId() {
		return mSalaryCapId;
	}

	public void setmSalaryCapId(String mSalaryCapId) {
		this.mSalaryCapId = mSalaryCapId;
	}

}
