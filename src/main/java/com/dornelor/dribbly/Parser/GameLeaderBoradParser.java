/*
 * Parses a game leaderboard response into three results: a GameDetailModel, a GameLeaderBoardModel
 * for the current user that carries the ranked list of other participants, and a list of opponent
 * lineups. parse builds the game model, then the user entry, then attaches the model and
 * participant list to that entry, and finally reads user_lineup. A JSONException at any step skips
 * all the steps after it. Participant positions follow the iteration order of the user_detail
 * object's keys. The participant list is also published through the static mTempDailyLabelList,
 * and how it ends depends on the static GamesAdapter.game_status. parse_Otheruser is a separate
 * path that fills mDaily_LabelList with OtherUserScoreBean entries instead.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.Screens.Profile.GamesAdapter;
import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.GameLeaderBoardModel;
import com.dornelor.dribbly.model.OpponentsLineUpModel;
import com.dornelor.dribbly.model.OtherUserScoreBean;
import com.dornelor.dribbly.model.ParticipantDetailModel;
import com.dornelor.dribbly.model.TeamDetailModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLeaderBoradParser extends BaseParser
{
    private GameDetailModel detailModel;
    private JSONObject mJSONGameDetailObj;
    private GameLeaderBoardModel leaderBoardModel;
    /**
     * Stays null unless user_lineup holds at least one element.
     */
    private ArrayList<OpponentsLineUpModel> mOpponentsLineUpList;

    public ArrayList<OpponentsLineUpModel> getmOpponentsLineUpList() {
        return mOpponentsLineUpList;
    }

    public void setmOpponentsLineUpList(ArrayList<OpponentsLineUpModel> mOpponentsLineUpList) {
        this.mOpponentsLineUpList = mOpponentsLineUpList;
    }

    public GameLeaderBoardModel getLeaderBoardModel() {
        return leaderBoardModel;
    }



    int x=1;
/**
 * Filled by getOther_UserList and never cleared in this class, so each call on the same instance
 * appends after the entries of earlier calls.
 */
ArrayList<OtherUserScoreBean> mDaily_LabelList=new ArrayList<OtherUserScoreBean>();

    /**
     * Returns true once the data object exists, whether or not the JSON reads below succeed;
     * failures are only printed.
     */
    @Override
    public boolean parse(String content)
    {
        boolean isParsed = false;
        JSONObject jsonUser;
        if (super.parse(content))
        {
            JSONObject jsonResponseDataObj = getDataObject();
            if (jsonResponseDataObj != null)
            {
                try
                {
                    mJSONGameDetailObj = jsonResponseDataObj.getJSONObject("game_detail");
                    // Team and participant lists are passed as null and max_player_per_team as 0,
                    // so the game model built here carries none of them. game_type is read with
                    // optBoolean, which gives false when it is absent or not a boolean or boolean
                    // string.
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
                            mJSONGameDetailObj.optBoolean("is_join"),
                            mJSONGameDetailObj.optString("game_date",""),
                            mJSONGameDetailObj.optInt("participant_count",0),
                            getPrizeDetail(mJSONGameDetailObj.optJSONArray("prize_detail")),
                            mJSONGameDetailObj.optString("game_starts_in",""),
                            mJSONGameDetailObj.optString("today",""),
                            null,
                            jsonResponseDataObj.optInt("count_team_detail",0),
                            null,
                            0,
                            mJSONGameDetailObj.optBoolean("game_type")));

                     // A missing user object throws here. That leaves leaderBoardModel as it was
                     // and skips the participant list and the lineups.
                     jsonUser = jsonResponseDataObj.getJSONObject("user");
                    // optInt yields 0 when rank is missing or not a number.
                    leaderBoardModel = new GameLeaderBoardModel(jsonUser.optString("image", ""),
                            jsonUser.optString("user_id", ""),
                            jsonUser.optString("name",""),
                            jsonUser.optString("lineup_master_id", ""),
                            jsonUser.optString("total_score", ""),
                            jsonUser.optString("email",""),jsonUser.optInt("rank",0));
                    // The game model is attached before the participant list, so the user entry
                    // keeps it even if a later lookup throws.
                    leaderBoardModel.setGameDetailModel(getDetailModel());
                    // leaderBoardModel is passed in so getOtherUserList can compare ids against
                    // it. The method also writes the current user's position to
                    // this.leaderBoardModel, which here is the same object. A missing user_detail
                    // gives null and so an empty list.
                    leaderBoardModel.setBoardModels(getOtherUserList(jsonResponseDataObj.optJSONObject("user_detail"), leaderBoardModel, jsonUser));
                    // getJSONArray throws when user_lineup is missing, so an absent key ends
                    // parsing here. An empty array leaves mOpponentsLineUpList unset.
                    JSONArray jsonArray = jsonResponseDataObj.getJSONArray("user_lineup");
                    if(jsonArray!=null && jsonArray.length()>0)
                    {
                        mOpponentsLineUpList = new ArrayList<>();
                        for(int i=0;i<jsonArray.length();i++) {
                            // A non-object element throws out of the loop, leaving the list with
                            // only the lineups that came before it.
                            OpponentsLineUpModel opponentsLineUpModel = new OpponentsLineUpModel(jsonArray.getJSONObject(i));
                            mOpponentsLineUpList.add(opponentsLineUpModel);
                        }
                    }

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
     * Resets leaderBoardModel to an entry with empty strings and rank 0, then appends every
     * user_detail entry to mDaily_LabelList. A missing user_detail throws and skips the append,
     * but the method still returns true when the data object exists.
     */
    public boolean parse_Otheruser(String content)
    {
        boolean isParsed = false;

        if (super.parse(content))
        {
            JSONObject jsonResponseDataObj = getDataObject();
            if (jsonResponseDataObj != null)
            {
                try
                {
                    leaderBoardModel = new GameLeaderBoardModel("","","","","","",0);
                    getOther_UserList( jsonResponseDataObj.getJSONObject("user_detail"));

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
     * Static, so it is shared by all instances and replaced by each call to getOtherUserList.
     * After that call it refers to the same list the call returns.
     */
    public static  ArrayList<GameLeaderBoardModel>mTempDailyLabelList;

    /**
     * Walks the keys of user_detail in the order JSONObject.keys() yields them, using each key's
     * 1-based count as its position. An entry whose user_id matches the current user is left out
     * of the list, and its position is stored on the leaderBoardModel field instead. For example,
     * keys a, b, c with b as the current user give a at 1, c at 3, and the user's position 2. A
     * null object yields an empty list.
     */
    private ArrayList<GameLeaderBoardModel> getOtherUserList(JSONObject jsonParticipantObj,GameLeaderBoardModel leaderBoardModel,JSONObject jsonUser){
        ArrayList<GameLeaderBoardModel> mDailyLabelList = new ArrayList<GameLeaderBoardModel>();
        int i=0;
        if(jsonParticipantObj!=null)
        {

            Iterator<String> iter = jsonParticipantObj.keys();
            while (iter.hasNext()) {
                // Incremented before the key is read, so an entry that fails to parse still uses
                // up a position.
                i++;
                String key = iter.next();
                try {
                    JSONObject jsonTeamObj  = jsonParticipantObj.getJSONObject(key);

                    // Compares the ids as case-insensitive text, so the user object's user_id and
                    // each entry's user_id must have the same string form to match.
                    if(!jsonTeamObj.optString("user_id","").equalsIgnoreCase(""+leaderBoardModel.getmUserId())){
                        mDailyLabelList.add(new GameLeaderBoardModel(jsonTeamObj.optString("image", ""),
                                jsonTeamObj.optString("user_id", ""),
                                jsonTeamObj.optString("name",""),
                                jsonTeamObj.optString("lineup_master_id", ""),
                                jsonTeamObj.optString("total_score", ""),
                                jsonTeamObj.optString("email",""),i));
                    }

                    else{
                        // Writes to the field, not the parameter; in parse both refer to the same
                        // object.
                        this.leaderBoardModel.setmPosition(i);
                    }


                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                }


            }
        }
        mTempDailyLabelList= new ArrayList<GameLeaderBoardModel>();
        mTempDailyLabelList.clear();
        // From here the static field and mDailyLabelList are one list, so an entry appended below
        // also appears in the returned list.
        mTempDailyLabelList=mDailyLabelList;


        System.out.println("GamesAdapter.game_status:__"+GamesAdapter.game_status);
        // Append the current user after the other participants
        if(mTempDailyLabelList!=null && mTempDailyLabelList.size()!=2)
        {


            // Only reached when the list holds more than two other users. With zero, one or
            // exactly two, the current user is not appended.
            if(mTempDailyLabelList.size()>2)
            {
                     // When game_status is 2 nothing is appended. For any other status, one of the
                     // two branches adds the current user at position i + 1, which is one past the
                     // number of keys counted. For example, four keys with the user among them
                     // leave three others, and the user is added at position 5.
                     if(GamesAdapter.game_status!=2)
                     {

                         if(GamesAdapter.game_status==5) {

                             mTempDailyLabelList.add(new GameLeaderBoardModel(jsonUser.optString("image", ""),
                                     jsonUser.optString("user_id", ""),
                                     jsonUser.optString("name", ""),
                                     jsonUser.optString("lineup_master_id", ""),
                                     jsonUser.optString("total_score", ""),
                                     jsonUser.optString("email", ""), i + 1));

                         }

                         else if (GamesAdapter.game_status!=5 || GamesAdapter.game_status!=2) {
                             mTempDailyLabelList.add(new GameLeaderBoardModel(jsonUser.optString("image", ""),
                                     jsonUser.optString("user_id", ""),
                                     jsonUser.optString("name", ""),
                                     jsonUser.optString("lineup_master_id", ""),
                                     jsonUser.optString("total_score", ""),
                                     jsonUser.optString("email", ""), i + 1));
                         }
                      }



            }
        }


        return mDailyLabelList;
    }


    /**
     * Keeps every entry, including the current user, and numbers them 1, 2, 3 in key order. A key
     * whose value is not an object still uses up a number. The returned list is the
     * mDaily_LabelList field itself, not a copy.
     */
    public ArrayList<OtherUserScoreBean> getOther_UserList(JSONObject jsonParticipantObj){
        int i=0;

        if(jsonParticipantObj!=null)
        {

            Iterator<String> iter = jsonParticipantObj.keys();
            while (iter.hasNext()) {
                i++;
                String key = iter.next();
                try {
                    JSONObject jsonTeamObj  = jsonParticipantObj.getJSONObject(key);

                    OtherUserScoreBean otherUserScoreBean=new OtherUserScoreBean();
                    otherUserScoreBean.setImage(jsonTeamObj.optString("image", ""));
                    otherUserScoreBean.setUser_id(jsonTeamObj.optString("user_id", ""));
                    otherUserScoreBean.setName(jsonTeamObj.optString("name", ""));
                    otherUserScoreBean.setLineup_master_id(jsonTeamObj.optString("lineup_master_id", ""));
                    otherUserScoreBean.setTotal_score(jsonTeamObj.optString("total_score", ""));
                    otherUserScoreBean.setEmail(jsonTeamObj.optString("email", ""));
                    otherUserScoreBean.setmPosition(i);

                    mDaily_LabelList.add(otherUserScoreBean);


                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                }


            }
         }

        System.out.println("mDailyLabelList:"+mDaily_LabelList.size());

        return mDaily_LabelList;
    }


    /**
     * Returns null for a null array; elements that are not objects are printed and skipped.
     */
    private ArrayList<ParticipantDetailModel> getParticipantDetail(JSONArray jsonArray){
        ArrayList<ParticipantDetailModel> participantDetailModelArrayList = null;
        if(jsonArray!=null)
        {
            participantDetailModelArrayList = new ArrayList<>();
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
     * Here the last two TeamDetailModel arguments come from home1 and away1. A null array gives a
     * null list.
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
                            jsonTeamObj.optString("home1",""),
                            jsonTeamObj.optString("away1","")));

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
     * Each element becomes text by concatenation, so 100 becomes "100". A null array gives null,
     * and an unreadable element is printed and skipped.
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
}
