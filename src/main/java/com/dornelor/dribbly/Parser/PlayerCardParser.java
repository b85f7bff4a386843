/*
 * Builds a PlayerCardModel from the data object after running the base parse. Success is decided
 * by whether the raw text parses as JSON and the model constructor does not throw; the response
 * code is not checked.
 */
package com.dornelor.dribbly.Parser;

import com.dornelor.dribbly.model.PlayerCardModel;

import org.json.JSONObject;

public class PlayerCardParser extends BaseParser
{

	private JSONObject jsonObject = null;
	private PlayerCardModel playerCardModel;

	/**
	 * This function parses json based on differents objects to be saved in
	 * model
	 */

	public boolean parseJsonResponse(String jsonResponse)
	{
		// The result of the base parse is ignored, but getDataObject below relies on the state it
		// sets.
		super.parse(jsonResponse);
		boolean isParsed = false;
		try
		{
			// This parse serves only to detect malformed text, which leads to a false result.
			jsonObject = new JSONObject(jsonResponse);
			if (jsonObject != null)
			{
				JSONObject mJsonData = getDataObject();
				setPlayerCardModel(new PlayerCardModel(mJsonData));
			}
			isParsed = true;
		} catch (Exception e)
		{
			e.printStackTrace();
			isParsed = false;
		} finally
		{
			jsonObject = null;
		}
		return isParsed;
	}

	public PlayerCardModel getPlayerCardModel()
	{
		return playerCardModel;
	}

	public void setPlayerCardModel(PlayerCardModel playerCardModel) {
		this.playerCardModel = playerCardModel;
	}
}
