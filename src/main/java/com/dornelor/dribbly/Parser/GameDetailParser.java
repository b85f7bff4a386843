/*
 * Turns a game-detail response into a GameDetailModel and the game's user id. parse first lets
 * BaseParser handle the response envelope. It then reads the game_detail object and the
 * team_detail and participants_detail arrays that sit beside it in the data object. All of these
 * feed one GameDetailModel constructor call, and the private helpers build its list arguments. The
 * model and user id stay on the instance for callers to read through the getters after parse
 * returns.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.ParticipantDetailModel;
import com.dornelor.dribbly.model.TeamDetailModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailParser extends BaseParser
{
    private GameDetailModel detailModel;
    /**
     * Assigned at the start of parse and read directly by getparticipantCount, so it must be set
     * before the model is built.
     */
    private JSONObject mJSONGameDetailObj;
    private String mLineUpMasterId = "0";


    public String getmLineUpMasterId() {
        return mLineUpMasterId;
    }

    private int mGameUserId = 0;
    /**
     * Returns true once the base parse succeeds and a data object exists, even when a
     * JSONException is thrown while reading fields. In that case the exception is only printed,
     * and detailModel keeps what it held before, which is null on a fresh instance.
     */
    @Override
    public boolean parse(String content)
    {
        boolean isParsed = false;

        if (super.parse(content))
        {
            JSONObject jsonResponseDataObj = getDataObject();
            if (jsonResponseDataObj != null)
            {
                try
                {
                    mJSONGameDetailObj = jsonResponseDataObj.getJSONObject("game_detail");
                    // Read before the model is built, so this value is kept even if a later
                    // required lookup throws. A missing or non-numeric user_id gives 0.
                    mGameUserId = mJSONGameDetailObj.optInt("user_id", 0);
                    // team_detail is read with getJSONArray, so a missing or non-array value
                    // throws before the constructor runs and no model is set. Every other field
                    // uses an opt getter with a default. game_type becomes true when it is 0 or
                    // absent, because optInt defaults to 0. user_already_joined defaults to false.
                    setDetailModel(new GameDetailModel(mJSONGameDetailObj.optInt("game_id", 0),
                            mJSONGameDetailObj.optString("game_unique_id", ""),
                            mJSONGameDetailObj.optString("prize_pool",""),
                            mJSONGameDetailObj.optString("game_name", ""),
                            mJSONGameDetailObj.optInt("size", 0),
                            mJSONGameDetailObj.optString("season_scheduled_date", ""),
                            mJSONGameDetailObj.optDouble("entry_fee", 0),
                            mJSONGameDetailObj.optString("league_number_of_winner_id", ""),
                            mJSONGameDetailObj.optDouble("salary_cap", 0.0),
                            mJSONGameDetailObj.optString("league_desc", ""),
                            mJSONGameDetailObj.optString("duration_desc", ""),
                            mJSONGameDetailObj.optString("number_of_winner_desc", ""),
                            mJSONGameDetailObj.optString("league_drafting_styles_id", ""),
                            mJSONGameDetailObj.optString("match_1", ""),
                            mJSONGameDetailObj.optString("match_2", ""),
                            mJSONGameDetailObj.optString("buckets",""),
                            mJSONGameDetailObj.optInt("season_week_id",0),
                            mJSONGameDetailObj.optInt("league_id",0),
                            mJSONGameDetailObj.optString("selected_matches",""),
                            mJSONGameDetailObj.optString("total_user_joined",""),
                            mJSONGameDetailObj.optBoolean("user_already_joined"),
                            mJSONGameDetailObj.optString("game_date",""),
                            getparticipantCount(mJSONGameDetailObj),
                            getPrizeDetail(mJSONGameDetailObj.optJSONArray("prize_detail")),
                            mJSONGameDetailObj.optString("game_starts_in",""),
                            mJSONGameDetailObj.optString("today",""),
                            getTeamDetail(jsonResponseDataObj.getJSONArray("team_detail")),
                            jsonResponseDataObj.optInt("count_team_detail",0),
                            getParticipantDetail(jsonResponseDataObj.optJSONArray("participants_detail")),
                            mJSONGameDetailObj.optInt("max_player_per_team",0),
                            mJSONGameDetailObj.optInt("game_type")==0));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                isParsed = true;
            }
        }
        else
        {
            Log.v("", "ReponseCode:: " + mResponseCode);
        }
        return isParsed;
    }

    /**
     * Uses participant_count when that key exists, otherwise total_user_joined read as an int. For
     * example {"total_user_joined":"12"} gives 12, because optInt converts numeric strings, and a
     * non-numeric value gives 0.
     */
    private int getparticipantCount(JSONObject jsonGameDetailObj){
        return jsonGameDetailObj.has("participant_count") ? mJSONGameDetailObj.optInt("participant_count", 0) : mJSONGameDetailObj.optInt("total_user_joined", 0);
    }

    /**
     * Never returns null: a missing array yields an empty list. Elements that are not JSON objects
     * are printed and skipped, so the list can be shorter than the array.
     */
    private ArrayList<ParticipantDetailModel> getParticipantDetail(JSONArray jsonArray){
        ArrayList<ParticipantDetailModel> participantDetailModelArrayList = new ArrayList<>();
        if(jsonArray!=null)
        {
            for(int i=0;i<jsonArray.length();i++)
            {
                try {
                    JSONObject jsonParticipantObj  = jsonArray.getJSONObject(i);
                    participantDetailModelArrayList.add(new ParticipantDetailModel(jsonParticipantObj.optString("user_id",""),
                            jsonParticipantObj.optString("fullname",""),
                            jsonParticipantObj.optString("image","")));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return participantDetailModelArrayList;
    }

    /**
     * Returns null, not an empty list, when the array is null. Each team object adds one
     * TeamDetailModel, with absent fields as empty strings, and an element that is not an object
     * is printed and skipped.
     */
    private ArrayList<TeamDetailModel> getTeamDetail(JSONArray jsonArray){
        ArrayList<TeamDetailModel> teamDetailArrayList = null;
        if(jsonArray!=null)
        {
            teamDetailArrayList = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++)
            {
                try {
                    JSONObject jsonTeamObj  = jsonArray.getJSONObject(i);
                    teamDetailArrayList.add(new TeamDetailModel(jsonTeamObj.optString("season_game_unique_id",""),
                            jsonTeamObj.optString("home",""),
                            jsonTeamObj.optString("away",""),
                            jsonTeamObj.optString("season_scheduled_date",""),
                            jsonTeamObj.optString("match_name",""),
                            jsonTeamObj.optString("time_zone","")));

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
        return teamDetailArrayList;
    }

    /**
     * Turns every element into text by string concatenation, so 500 becomes "500" and a JSON null
     * becomes "null". A null array gives a null list.
     */
    private ArrayList<String> getPrizeDetail(JSONArray jsonArray){
        ArrayList<String> prizeDetailArrayList = null;
        if(jsonArray!=null)
        {
            prizeDetailArrayList = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++)
            {
                try {
                   prizeDetailArrayList.add(""+jsonArray.get(i));

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
        return prizeDetailArrayList;
    }

    public GameDetailModel getDetailModel() {
        return detailModel;
    }

    public void setDetailModel(GameDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    public int getmGameUserId() {
        return mGameUserId;
    }

    public void setmGameUserId(int mGameUserId) {
        this.mGameUserId = mGameUserId;
    }
}
