/*
 * Reads the "opponent_lineup" array of the data object into OpponentsLineUpModel instances, but
 * only when the base parse reports response code "200". Every call first clears the shared
 * ProfileDataModel instance.
 */
package com.dornelor.dribbly.Parser;

import com.dornelor.dribbly.model.OpponentsLineUpModel;
import com.dornelor.dribbly.model.ProfileDataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpponenetLineUpsParser extends BaseParser
{
	JSONObject jsonObject = null;
	boolean isParsed = false;
	private ArrayList<OpponentsLineUpModel> mOpponentsLineUpList;
	
	/**
	 * This function parses json based on differents objects to be saved in model
	 */
	
	public boolean parseJsonResponse(String jsonResponse)
	{
		super.parse(jsonResponse);
		
		// Runs before the response code is checked, so the shared profile instance is cleared even
		// for failed responses.
		ProfileDataModel.setInstance(null);
	
		// Compared case-insensitively with "200". Any other code returns false without touching
		// the list.
		if (getResponseCode().equalsIgnoreCase("200"))
		{
			try
			{
				jsonObject = getDataObject();

				if (jsonObject != null)
				{
					// Set before the array is read. A missing "opponent_lineup" makes getJSONArray
					// throw, which resets it to false.
					isParsed = true;
					JSONArray jsonArray = jsonObject.getJSONArray("opponent_lineup");
					// An empty array leaves any earlier list in place while still returning true.
					if(jsonArray!=null && jsonArray.length()>0){
						mOpponentsLineUpList = new ArrayList<OpponentsLineUpModel>();
						OpponentsLineUpModel opponentsLineUpModel;
						for(int i=0;i<jsonArray.length();i++){
							opponentsLineUpModel = new OpponentsLineUpModel(jsonArray.getJSONObject(i));
							mOpponentsLineUpList.add(opponentsLineUpModel);
						}
					}	
				}

			} catch (Exception e)
			{
				e.printStackTrace();
				isParsed = false;
			} finally
			{
				jsonObject = null;
			}
		} else
		{
			isParsed = false;
		}

		return isParsed;
	}

	public ArrayList<OpponentsLineUpModel> getmOpponentsLineUpList() {
		return mOpponentsLineUpList;
	}

	public void setmOpponentsLineUpList(
			ArrayList<OpponentsLineUpModel> mOpponentsLineUpList) {
		this.mOpponentsLineUpList = mOpponentsLineUpList;
	}
}
