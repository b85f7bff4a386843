/*
 * Turns the server's JSON responses for game creation into CreateGameModel objects. Each public
 * parse method first calls BaseParser.parse, which succeeds only when ResponseCode is "200", and
 * then reads Data. Results go into three separate fields: setup lists, detail lists and the team
 * game list. The Context passed in is stored before parsing, because several list builders read
 * placeholder labels from string resources. Most dropdown lists get a placeholder entry with id -1
 * at the front, added only when the list is not empty.
 */
package com.dornelor.dribbly.Parser;

import android.content.Context;
import android.util.Log;

import com.dribbly.R;
import com.dornelor.dribbly.model.CreateGameModel;
import com.dornelor.dribbly.model.LobbyFilterLeagueTypeModel;
import com.dornelor.dribbly.model.LobbyFilterSportsList;
import com.dornelor.dribbly.model.SportsDurationModel;
import com.dornelor.dribbly.model.TeamDetailModel;
import com.dornelor.dribbly.model.WinnerValidationModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGameParser extends BaseParser {
    private CreateGameModel createGameModel;
    private CreateGameModel createGameModelDetail;
    private CreateGameModel createGameModelTeamDetail;
    /**
     * This is set by every parse method. getSeasonDateList, getDailyLabelList and getFeesList read
     * it for resource strings.
     */
    private Context context;

    /**
     * Returns true only when the base parse succeeds and Data is a JSON object; otherwise it
     * returns false and leaves createGameModel as it was. master_data_entry is passed through as a
     * raw array, which is null when absent.
     */
    public boolean parse(String response, Context context) {
        this.context = context;
        if (super.parse(response)) {
            JSONObject mJsonObj = getDataObject();

            if (mJsonObj != null) {
                setCreateGameModel(new CreateGameModel(
                        getSizeList(mJsonObj.optJSONArray("size_list")),
                        getFeesList(mJsonObj.optJSONArray("fee_list")),
                        getDailyLabelList(mJsonObj.optJSONObject("daily_label")),
                        getSportList(mJsonObj.optJSONArray("sport")),
                        mJsonObj.optJSONArray("master_data_entry")));
                return true;
            }

        } else {
            // Any failure, including a non-200 code or unparseable text, is logged with the
            // response code that BaseParser left behind.
            Log.v("", "ReponseCode:: " + mResponseCode);

        }

        return false;

    }

    public boolean parsePrizeDetail(String response, Context context) {
        this.context = context;
        if (super.parse(response)) {
            getDataArray();
            // Success here depends only on the response code. A Data value that is missing or is
            // not an array still returns true, so callers read Data themselves through
            // getDataArray.
            return true;

        } else {
            Log.v("", "ReponseCode:: " + mResponseCode);

        }

        return false;

    }

    public boolean parseDetail(String response, Context context) {
        this.context = context;
        if (super.parse(response)) {
            JSONObject mJsonObj = getDataObject();

            if (mJsonObj != null) {
                // all_salary_cap is read twice: getSalaryCap takes the value of its first key and
                // getSalaryCapID takes that key itself.
                setCreateGameModelDetail(new CreateGameModel(getSeasonDateList(mJsonObj.optJSONArray("seasons_dates")),
                        getAvailableWeekList(mJsonObj.optJSONObject("all_available_week")),
                        getNumberOfWinnersList(mJsonObj.optJSONObject("all_number_of_winner")),
                        getAllDurationList(mJsonObj.optJSONArray("all_duration")),
                        getNumberOfWinnersValidationList(mJsonObj.optJSONArray("number_of_winner_validation")),
                        getSalaryCap(mJsonObj.optJSONObject("all_salary_cap")),
                        getSalaryCapID(mJsonObj.optJSONObject("all_salary_cap"))));
                return true;
            }

        } else {
            Log.v("", "ReponseCode:: " + mResponseCode);

        }

        return false;

    }

    public boolean parseTeamDetailDetail(String response, Context context) {
        this.context = context;
        if (super.parse(response)) {
            JSONObject mJsonObj = getDataObject();

            if (mJsonObj != null) {

                // If game_list is absent, getTeamDetail returns null and the model holds null
                // rather than an empty list.
                setCreateGameModelTeamDetail(new CreateGameModel(getTeamDetail(mJsonObj.optJSONArray("game_list"))));
                return true;
            }

        } else {
            Log.v("", "ReponseCode:: " + mResponseCode);

        }

        return false;

    }

    private ArrayList<WinnerValidationModel> getNumberOfWinnersValidationList(JSONArray mJsonArray) {
        ArrayList<WinnerValidationModel> mWinnerValidationList = new ArrayList<WinnerValidationModel>();
        // Elements that are not objects throw JSONException inside the loop and are skipped.
        // Missing fields become 0 or the empty string.
        for (int i = 0; i < mJsonArray.length(); i++) {
            JSONObject mJSONObjValue;
            try {
                mJSONObjValue = mJsonArray.getJSONObject(i);
                mWinnerValidationList.add(new WinnerValidationModel(mJSONObjValue.optInt(
                        "mNumberWinnerId", 0), mJSONObjValue.optInt("league_number_of_winner_id", 0), mJSONObjValue.optString("number_of_winner_desc", ""), mJSONObjValue.optInt("position_or_percentage", 0), mJSONObjValue.optString("places", "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mWinnerValidationList;
    }

    private ArrayList<SportsDurationModel> getNumberOfWinnersList(JSONObject mJsonObj) {
        ArrayList<SportsDurationModel> mNumberWinnersList = new ArrayList<SportsDurationModel>();
        if (mJsonObj != null) {
            // List order follows the iteration order of keys(). Each key must be an integer
            // string; for example, {"3":"Top 3"} gives id 3 with label "Top 3".
            Iterator<String> iter = mJsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mNumberWinnersList.add(new SportsDurationModel(Integer.parseInt(key), mJsonObj.optString(key, "")));
            }

        }
        if (mNumberWinnersList.size() > 0) {
            // The header entry is added only when there is at least one real entry, so an empty or
            // absent object yields an empty list.
            mNumberWinnersList.add(0, new SportsDurationModel(-1, "Estructura de Premios"));
        }

        return mNumberWinnersList;
    }

    private ArrayList<SportsDurationModel> getAvailableWeekList(JSONObject mJsonObj) {
        ArrayList<SportsDurationModel> mWeeklyList = new ArrayList<SportsDurationModel>();
        if (mJsonObj != null) {
            Iterator<String> iter = mJsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // For example, key "5" with value "x" gives id 5, label "Week 5" and "x" as the
                // extra value. No placeholder is added to this list.
                mWeeklyList.add(new SportsDurationModel(Integer.parseInt(key), "Week " + key, mJsonObj.optString(key, "")));
            }

        }
        return mWeeklyList;
    }

    private ArrayList<LobbyFilterLeagueTypeModel> getAllDurationList(JSONArray mJsonArray) {
        ArrayList<LobbyFilterLeagueTypeModel> mDurationList = new ArrayList<LobbyFilterLeagueTypeModel>();
        for (int i = 0; i < mJsonArray.length(); i++) {
            JSONObject mJSONObjValue;
            try {
                mJSONObjValue = mJsonArray.getJSONObject(i);
                // Each element gives duration_id and duration_desc, with 0 and the empty string
                // used when a field is missing.
                mDurationList.add(new LobbyFilterLeagueTypeModel(mJSONObjValue.optInt(
                        "duration_id", 0), mJSONObjValue.optString("duration_desc", "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mDurationList;
    }

    private ArrayList<SportsDurationModel> getSeasonDateList(JSONArray mJsonArraySportsList) {
        ArrayList<SportsDurationModel> mSeasonDateList = new ArrayList<SportsDurationModel>();
        if (mJsonArraySportsList != null) {
            for (int i = 0; i < mJsonArraySportsList.length(); i++) {

                try {
                    String mDate = (String) mJsonArraySportsList.get(i);
                    // The array index serves as the id, so the dates get ids 0 to n-1. After the
                    // -1 placeholder is inserted at the front, list position equals id + 1.
                    mSeasonDateList.add(new SportsDurationModel(i, mDate));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (mSeasonDateList.size() > 0) {
            mSeasonDateList.add(0, new SportsDurationModel(-1, context.getResources().getString(R.string.SELECT_DATE)));
        }
        return mSeasonDateList;
    }

    /**
     * Only the first key's value is used. The result is 0 when the object is absent, empty, or the
     * value is not numeric; for example, {"7":"50000"} gives 50000.0.
     */
    private double getSalaryCap(JSONObject mJsonObj) {
        double mSalaryCap=0;
        if (mJsonObj != null) {
            Iterator<String> iter = mJsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mSalaryCap = (mJsonObj.optDouble(key,0));
                break;
            }

        }
        return mSalaryCap;
    }
    /**
     * Returns the first key of the same object, or the empty string when there is none. For
     * {"7":"50000"} this gives "7".
     */
    private String getSalaryCapID(JSONObject mJsonObj) {
        String mSalaryCap="";
        if (mJsonObj != null) {
            Iterator<String> iter = mJsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mSalaryCap = key;
                break;
            }

        }
        return mSalaryCap;
    }

    private ArrayList<LobbyFilterSportsList> getSportList(JSONArray mJsonArraySportsList) {
        ArrayList<LobbyFilterSportsList> mFilterSportsList = new ArrayList<LobbyFilterSportsList>();
        // An absent sport array yields an empty list. Entries take league_id and league_desc, and
        // no placeholder is added.
        if (mJsonArraySportsList != null) {
            for (int i = 0; i < mJsonArraySportsList.length(); i++) {
                JSONObject mJSONObjValue;
                try {
                    mJSONObjValue = mJsonArraySportsList.getJSONObject(i);
                    mFilterSportsList.add(new LobbyFilterSportsList(mJSONObjValue.optInt(
                            "league_id", 0), mJSONObjValue.optString("league_desc", "")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        return mFilterSportsList;
    }

    private ArrayList<SportsDurationModel> getDailyLabelList(JSONObject mJsonObj) {
        ArrayList<SportsDurationModel> mDailyLabelList = new ArrayList<SportsDurationModel>();
        if (mJsonObj != null) {
            Iterator<String> iter = mJsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // The keys become integer ids in keys() order, and the label header comes from the
                // SELECT_TIME string resource.
                mDailyLabelList.add(new SportsDurationModel(Integer.parseInt(key), mJsonObj.optString(key, "")));
            }

        }
        if (mDailyLabelList.size() > 0) {
            mDailyLabelList.add(0, new SportsDurationModel(-1, context.getResources().getString(R.string.SELECT_TIME)));
        }
        return mDailyLabelList;
    }

    private ArrayList<SportsDurationModel> getFeesList(JSONArray mJsonFeesList) {
        ArrayList<SportsDurationModel> mFeesList = new ArrayList<SportsDurationModel>();
        String mLabel = "";
        for (int i = 0; i < mJsonFeesList.length(); i++) {
            JSONObject mJSONObjValue;
            try {
                mJSONObjValue = mJsonFeesList.getJSONObject(i);
                // entry_fee must be a whole-number string. A missing field gives "" and a value
                // such as "2.5" fails in parseInt with NumberFormatException, which this catch
                // does not handle. A value of "25" gives id 25 and label "25".
                mLabel = mJSONObjValue.optString("entry_fee");
                mFeesList.add(new SportsDurationModel(Integer.parseInt(mLabel), mLabel));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (mFeesList.size() > 0) {
            mFeesList.add(0, new SportsDurationModel(-1, context.getResources().getString(R.string.FEES_GAME)));
        }
        return mFeesList;
    }

    private ArrayList<SportsDurationModel> getSizeList(JSONArray mJsonSizeList) {
        ArrayList<SportsDurationModel> mSizeList = new ArrayList<SportsDurationModel>();
        String mLabel = "";
        for (int i = 0; i < mJsonSizeList.length(); i++) {
            JSONObject mJSONObjValue;
            try {
                mJSONObjValue = mJsonSizeList.getJSONObject(i);
                // size follows the same rule as entry_fee above; for example, "10" gives id 10 and
                // label "10".
                mLabel = mJSONObjValue.optString("size");
                mSizeList.add(new SportsDurationModel(Integer.parseInt(mLabel), mLabel));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (mSizeList.size() > 0) {
            mSizeList.add(0, new SportsDurationModel(-1, "Participants"));
        }
        return mSizeList;
    }

    private ArrayList<TeamDetailModel> getTeamDetail(JSONArray jsonArray) {
        ArrayList<TeamDetailModel> mCatList;
        // Unlike the other builders, this one returns null rather than an empty list when the
        // array is absent.
        if (jsonArray != null) {

            mCatList = new ArrayList<TeamDetailModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject mJsonObj = jsonArray.getJSONObject(i);
                    mCatList.add(new TeamDetailModel(mJsonObj.optString("season_game_unique_id", ""),
                            mJsonObj.optString("home", ""),
                            mJsonObj.optString("away", ""),
                            mJsonObj.optString("game_date", ""),
                            mJsonObj.optString("match_name", ""),
                            mJsonObj.optString("time_zone", "")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            mCatList = null;
        }


        return mCatList;
    }

    /**
     * Stays null until parse succeeds. Each parse method fills only its own field, so the three
     * getters are independent of one another.
     */
    public CreateGameModel getCreateGameModel() {
        return createGameModel;
    }

    public void setCreateGameModel(CreateGameModel createGameModel) {
        this.createGameModel = createGameModel;
    }

    public CreateGameModel getCreateGameModelDetail() {
        return createGameModelDetail;
    }

    public void setCreateGameModelDetail(CreateGameModel createGameModelDetail) {
        this.createGameModelDetail = createGameModelDetail;
    }

    public CreateGameModel getCreateGameModelTeamDetail() {
        return createGameModelTeamDetail;
    }

    public void setCreateGameModelTeamDetail(CreateGameModel createGameModelTeamDetail) {
        this.createGameModelTeamDetail = createGameModelTeamDetail;
    }
}
