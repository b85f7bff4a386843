/*
 * Turns a lineup response into a LineUpDetailModel and, for the full variant, a GameDetailModel
 * that carries the team list and participant list. Both parse methods store the parsed root in
 * jsonObject before calling the overridden getDataObject(), which reads "Data" from that field,
 * and both clear the field in finally. So the no-argument getDataObject() returns null outside a
 * parse call. getDataObject(String) is the only path that parses text without clearing the field
 * afterwards.
 */
package com.dornelor.dribbly.Parser;

import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.ParticipantDetailModel;
import com.dornelor.dribbly.model.TeamDetailModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineUpParser extends BaseParser
{
	/**
	 * Parsed root, set only while a parse method runs. The overridden getDataObject() reads from
	 * it.
	 */
	JSONObject jsonObject = null;
	private GameDetailModel detailModel;
	private LineUpDetailModel instance;
	
	/**
	 * Never filled by parsing. It changes only through its setter.
	 */
	private int mGameUserId;
	
	public boolean parseJsonResponse(String jsonResponse)
	{
		boolean isParsed = false;
		try
		{
			// Malformed text throws JSONException here, which the catch turns into a false result.
			jsonObject = new JSONObject(jsonResponse);
			
			if (jsonObject != null)
			{
				// Works only because jsonObject was assigned just above. If "Data" is absent this
				// is null, which ends in an exception at the latest at getJSONObject below, and
				// the method returns false.
				JSONObject mJsonData = getDataObject();
				instance = new LineUpDetailModel(mJsonData);
				// getJSONObject throws when "game_detail" is missing, so that key is required, as
				// is "team_detail" below. "participants_detail" is read with optJSONArray and may
				// be absent.
				JSONObject mJSONGameDetailObj = mJsonData.getJSONObject("game_detail");
				mJSONGameDetailObj.optInt("user_id",0);
				
				// Arguments are positional and must follow the GameDetailModel constructor order.
				// Missing keys fall back to the opt defaults. game_type becomes true only for 0,
				// and optInt also yields 0 when the key is missing or not numeric. So
				// {"game_type":1} gives false and {} gives true.
				setDetailModel(new GameDetailModel(mJSONGameDetailObj.optInt("game_id",0),
						mJSONGameDetailObj.optString("game_unique_id",""),mJSONGameDetailObj.optString("prize_pool",""),
						mJSONGameDetailObj.optString("game_name",""),
						mJSONGameDetailObj.optInt("size", 0),
						mJSONGameDetailObj.optString("season_scheduled_date",""),
						mJSONGameDetailObj.optDouble("entry_fee",0.0),
						mJSONGameDetailObj.optString("league_number_of_winner_id",""),
						mJSONGameDetailObj.optDouble("salary_cap",0.0),
						mJSONGameDetailObj.optString("league_desc",""),
						mJSONGameDetailObj.optString("duration_desc",""),
						mJSONGameDetailObj.optString("number_of_winner_desc",""),
						mJSONGameDetailObj.optString("league_drafting_styles_id",""),
						mJSONGameDetailObj.optString("match_1",""),
						mJSONGameDetailObj.optString("match_2",""),
						mJSONGameDetailObj.optString("buckets",""),
						mJSONGameDetailObj.optInt("season_week_id",0),
						mJSONGameDetailObj.optInt("league_id",0),
						mJSONGameDetailObj.optString("selected_matches",""),
						mJSONGameDetailObj.optString("total_user_joined",""),						
						mJSONGameDetailObj.optBoolean("user_already_joined"),
						mJSONGameDetailObj.optString("game_date",""),
						getparticipantCount(mJSONGameDetailObj),
						null,
						mJSONGameDetailObj.optString("game_starts_in",""),
						mJSONGameDetailObj.optString("today",""),
						getTeamDetail(mJsonData.getJSONArray("team_detail")),
						mJsonData.optInt("count_team_detail",0),
						getParticipantDetail(mJsonData.optJSONArray("participants_detail")),
						mJSONGameDetailObj.optInt("max_player_per_team",0),
						(mJSONGameDetailObj.optInt("game_type") == 0) ? true:false						
						));
				// Reached only if every call above succeeded. If a later step throws, instance
				// already holds the new lineup while detailModel keeps its previous value.
				isParsed = true;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			isParsed = false;
		}finally
		{
			// Runs on success and on failure, so after either parse method getDataObject() returns
			// null.
			jsonObject = null;
		}
		return isParsed;
	}
	
	/**
	 * A null array gives an empty list, never null. Entries that are not objects are logged and
	 * skipped, so the list can be shorter than the array.
	 */
	private ArrayList<ParticipantDetailModel> getParticipantDetail(JSONArray jsonArray) 
	{
		ArrayList<ParticipantDetailModel> arrayList = new ArrayList<ParticipantDetailModel>();
		if (jsonArray != null)
		{
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				try 
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					arrayList.add(new ParticipantDetailModel(jsonObject.optString("user_id",""), jsonObject.optString("fullname",""), jsonObject.optString("image","")));
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		return arrayList;
	}

	/**
	 * Unlike getParticipantDetail, a null array gives null rather than an empty list, and an empty
	 * array gives an empty list. Entries that are not objects are skipped.
	 */
	private ArrayList<TeamDetailModel> getTeamDetail(JSONArray jsonArray) 
	{
		ArrayList<TeamDetailModel> teamList = null;
		
		if (jsonArray != null)
		{
			teamList = new ArrayList<TeamDetailModel>();
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				try 
				{
					JSONObject mJSONobject = jsonArray.getJSONObject(i);
					teamList.add(new TeamDetailModel(mJSONobject.optString("season_game_unique_id",""),
							mJSONobject.optString("home",""),
							mJSONobject.optString("away",""),
							mJSONobject.optString("season_scheduled_date",""),
							mJSONobject.optString("match_name",""),
							mJSONobject.optString("time_zone","")));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return teamList;
	}
	
	/**
	 * The presence of "participant_count" decides the source, even when its value is not numeric
	 * (then 0). For example, {"participant_count":3,"total_user_joined":"7"} gives 3, and
	 * {"total_user_joined":"7"} gives 7 because optInt converts numeric strings.
	 */
	private int getparticipantCount(JSONObject mJSONGameDetailObj2) 
	{
		if( mJSONGameDetailObj2.has("participant_count") )
		{
			return mJSONGameDetailObj2.optInt("participant_count", 0);
		}
		else
		{
			return mJSONGameDetailObj2.optInt("total_user_joined", 0);
		}
	}

	public GameDetailModel getDetailModel() 
	{
		return detailModel;
	}

	public void setDetailModel(GameDetailModel detailModel) 
	{
		this.detailModel = detailModel;
	}
	
	public int getmGameUserId() {
		return mGameUserId;
	}

	public void setmGameUserId(int mGameUserId) {
		this.mGameUserId = mGameUserId;
	}

	public LineUpDetailModel getLineUpDetailModel() 
	{
		return this.instance;
	}
	
	/**
	 * Reads the instance field, not the base class state, so it is only meaningful during a parse
	 * call.
	 */
	@Override
	public JSONObject getDataObject()
	{
		if (jsonObject == null)
		{
			return null;
		} else
		{
			return jsonObject.optJSONObject("Data");
		}
	}

	/**
	 * Same flow as parseJsonResponse, but only the lineup model is rebuilt, using the roster
	 * constructor with the position name. detailModel is left unchanged.
	 */
	public boolean parseRosterPlayerJsonResponse(String jsonResponse,
			String mPositionName) {
		boolean isParsed = false;
		try
		{
			
				jsonObject = new JSONObject(jsonResponse);
				
				if (jsonObject != null)
				{
					JSONObject mJsonData = getDataObject();
					instance = new LineUpDetailModel(mJsonData, true, mPositionName);
					isParsed = true;
				}
				
			}catch(Exception e)
			{
				e.printStackTrace();
				isParsed = false;
			}finally
			{
				jsonObject = null;
			}
		return isParsed;
	
	}

	/**
	 * When jsonObject is null the text is parsed and left in the field. Later calls then return
	 * that same "Data" and ignore their argument until a parse method clears the field. If parsing
	 * fails the method returns null and the field stays null.
	 */
	public JSONObject getDataObject(String jsonResponse) {
		if (jsonObject == null)
		{
			try {
				jsonObject = new JSONObject(jsonResponse);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		} 
		return jsonObject.optJSONObject("Data");
	}
}
