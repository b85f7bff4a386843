/*
 * Turns lobby responses into lists of GameListModel and FeatureList. Both overloads first need the
 * base parse to succeed and then read the data object from the base class. parse(String) reads the
 * games from a "game_list" array inside a "game_data" object and also reads "featured_games".
 * parse(String, boolean) reads "game_data" as an array and uses the longer GameListModel
 * constructor. The lists are rebuilt per call and exposed through getters; mJSONObj is scratch
 * state shared by every loop.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.model.FeatureList;
import com.dornelor.dribbly.model.GameListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyParser extends BaseParser 
{
	/**
	 * Null until a parse reaches the game section. parse(String) leaves it untouched when
	 * "game_data" is missing, so it can still hold the previous call's list.
	 */
	private ArrayList<GameListModel> mGameListArray;
	private ArrayList<FeatureList> mGameFeaturedList;
	private GameListModel mGameModel;
	private FeatureList mFeatureGame;
	/**
	 * Reused for each array element in both loops. It holds the last element read once parsing
	 * ends.
	 */
	private JSONObject mJSONObj;
	
	@Override
	public boolean parse(String json)
	{
		boolean isValid=false;
		// If the base parse fails, only the response code is logged and false is returned; neither
		// list changes.
		if(super.parse(json))
		{
			JSONObject mDataObj = getDataObject();
			
			if (mDataObj!=null)
			{
				JSONArray gameListArray;
				// In this overload "game_data" is an object wrapping "game_list". The other
				// overload expects it to be the array itself.
				JSONObject mGameObj= mDataObj.optJSONObject("game_data");
				if (mGameObj!=null)
				{
					mGameListArray=new ArrayList<GameListModel>();
					gameListArray=mGameObj.optJSONArray("game_list");
					
					
					if(gameListArray!=null)
					{	for (int i = 0; i < gameListArray.length(); i++) 
						{
							try
							{	
								mJSONObj= gameListArray.getJSONObject(i);
							} catch (JSONException e)
							{
								
								e.printStackTrace();
							}
							// Positional arguments for GameListModel. is_join is passed as
							// received here, while the two-argument overload normalizes it through
							// getIsJoin.
							mGameModel=new GameListModel(mJSONObj.optInt("game_id",0),
							mJSONObj.optString("game_unique_id",""),
							mJSONObj.optString("prize_pool",""),
							mJSONObj.optString("game_name",""),
							mJSONObj.optString("season_scheduled_date",""),
							mJSONObj.optInt("league_id",0),
							mJSONObj.optInt("size",0),
							mJSONObj.optDouble("entry_fee",0.0),
							mJSONObj.optDouble("salary_cap",0.0),
							mJSONObj.optString("game_start",""), 
							mJSONObj.optString("game_date",""),
							mJSONObj.optString("drafting_styles_desc",""),
							mJSONObj.optString("special_prize",""),
							mJSONObj.optInt("is_join",0),
							mJSONObj.optInt("is_cancel",0),
							mJSONObj.optInt("participant_count",0),
							mJSONObj.optString("game_starts_in",""),
							mJSONObj.optString("today",""),
							mJSONObj.optInt("sports_id",0),
							mJSONObj.optString("is_winner","")
							);
							
							mGameListArray.add(mGameModel);
						}
					}
				}
				
				
				JSONArray featureGameList;
				// Replaced whenever a data object exists. It stays empty if "featured_games" is
				// absent.
				mGameFeaturedList=new ArrayList<FeatureList>();
				featureGameList=mDataObj.optJSONArray("featured_games");
				
				
				if(featureGameList!=null)
				{					 
					for (int i = 0; i < featureGameList.length(); i++) 
					{
						try
						{	
							mJSONObj= featureGameList.getJSONObject(i);
						} catch (JSONException e)
						{
							
							e.printStackTrace();
						}
						mFeatureGame=new FeatureList(
								mJSONObj.optInt("game_id",0),
								mJSONObj.optString("game_unique_id",""),
								mJSONObj.optString("prize_pool",""),
								mJSONObj.optString("game_name",""),
								mJSONObj.optString("season_scheduled_date",""),
								mJSONObj.optInt("league_id",0), 
								mJSONObj.optInt("size",0),
								mJSONObj.optDouble("entry_fee",0.0),
								mJSONObj.optDouble("salary_cap",0.0),
								mJSONObj.optString("game_start",""),
								mJSONObj.optString("game_date",""),
								mJSONObj.optString("drafting_styles_desc",""),
								mJSONObj.optString("special_prize",""),
								mJSONObj.optInt("is_join",0),//is_join
								mJSONObj.optInt("participant_count",0),
								mJSONObj.optString("game_starts_in",""),
								mJSONObj.optString("today",""),
								mJSONObj.optString("league_desc",""),
								mJSONObj.optString("background_img","")
								);
						mGameFeaturedList.add(mFeatureGame);
					}
				}
				
				// True as soon as a data object exists, even if both lists came out empty.
				isValid=true;
			}
			
		}
		else
		{
			Log.v("", "ReponseCode:: "+mResponseCode);
		}
		
		return isValid;		
	}
	
	/**
	 * isGame is never read and only selects this overload. A missing "game_data" array returns
	 * true with an empty list. An empty array returns false after the list has already been
	 * replaced by an empty one. The featured list is not touched.
	 */
	public boolean parse(String json,boolean isGame)
	{
		boolean isValid=false;
		if(super.parse(json))
		{
			JSONObject mDataObj = getDataObject();
			
			if (mDataObj!=null)
			{
				mGameListArray=new ArrayList<GameListModel>();
				JSONArray gameListArray = mDataObj.optJSONArray("game_data");
				if(gameListArray!=null)
				{		
					if (gameListArray.length()>0)
					{	
						for (int i = 0; i < gameListArray.length(); i++)
						{
							try
							{	
								mJSONObj= gameListArray.getJSONObject(i);
							} catch (JSONException e)
							{
								
								e.printStackTrace();
							}
					
							// Longer constructor form. "game_date" is read twice to fill two
							// separate parameters.
							mGameModel=new GameListModel(
							mJSONObj.optInt("game_id",0),
							mJSONObj.optString("game_unique_id",""),
							mJSONObj.optString("prize_pool",""),
							mJSONObj.optString("game_name",""),
							mJSONObj.optString("season_scheduled_date",""),
							mJSONObj.optInt("league_id",0),
							mJSONObj.optInt("size",0),
							mJSONObj.optDouble("entry_fee",0.0),
							mJSONObj.optDouble("salary_cap",0.0),
							mJSONObj.optString("game_start",""),
							mJSONObj.optString("game_date",""),
							mJSONObj.optString("drafting_styles_desc",""),
							mJSONObj.optString("special_prize",""),
							getIsJoin(mJSONObj.optInt("is_join",0)),
							mJSONObj.optInt("is_cancel",0),
							mJSONObj.optInt("participant_count",0),
							mJSONObj.optString("game_starts_in",""),
							mJSONObj.optString("today",""),
							mJSONObj.optInt("sports_id",0),
							mJSONObj.optString("user_id", ""),
							mJSONObj.optString("game_type", ""),
							mJSONObj.optString("league_drafting_styles_id", ""),
							mJSONObj.optString("duration_id", ""),
							mJSONObj.optString("season_week_id", ""),
							mJSONObj.optString("total_user_joined", ""),
							mJSONObj.optString("prize_distributed", ""),
							mJSONObj.optString("sports_desc", ""),
							mJSONObj.optString("game_date", ""),
							mJSONObj.optString("compare_date", ""),
							mJSONObj.optString("is_uncapped", ""),
							mJSONObj.optString("is_winner","")
							);
																
							// Games keep the order of the response array.
							mGameListArray.add(mGameModel);
						}
					}
					else
					{
						return false;
					}		
					
				}			
				
				isValid=true;
			}
			
		}
		else
		{
			Log.v("", "ReponseCode:: "+mResponseCode);
		}
		
		return isValid;		
	}

	/**
	 * Maps any nonzero value to 1 and zero to 0. For example, 2 and -1 both give 1.
	 */
	private int getIsJoin(int optInt) {
		if(optInt!=0){
		return 1;
		}else
		{
			return 0;
		}
		
	}

	public ArrayList<GameListModel> getmGameListArray() {
		return mGameListArray;
	}

	/**
	 * Null until parse(String) has run with a data object present.
	 */
	public ArrayList<FeatureList> getmGameFeaturedList() 
	{
		if(mGameFeaturedList!=null)
		return mGameFeaturedList;
		else
			return null;
	}
}
