/*
 * Fills a new ProfileDataModel from sections of the data object when the base parse reports code
 * "200". It covers the user profile, league teams, sports, site language, countries and state.
 * Every call first clears the shared ProfileDataModel instance.
 */
package com.dornelor.dribbly.Parser;

import com.dornelor.dribbly.model.ProfileDataModel;

import org.json.JSONObject;

public class ProfileDataParser extends BaseParser
{

	JSONObject jsonObject = null;
	boolean isParsed = false;
	private ProfileDataModel mProfileModel;

	/**
	 * This function parses json based on differents objects to be saved in model
	 */

	public boolean parseJsonResponse(String jsonResponse)
	{
		super.parse(jsonResponse);

		// Runs for every response code, so the shared instance is cleared even when this method
		// returns false.
		ProfileDataModel.setInstance(null);

		if (getResponseCode().equalsIgnoreCase("200"))
		{
			try
			{
				jsonObject = new JSONObject(jsonResponse);

				if (jsonObject != null)
				{
					isParsed = true;
					// getDataObject() is called again for each section, and each section is read
					// with opt, so a missing key passes null to the setter. A null data object
					// throws, and the catch turns that into false.
					mProfileModel = new ProfileDataModel();
					mProfileModel.setmUserData(getDataObject().optJSONObject(
							"user_profile"));
					mProfileModel.setmLeagueTeamList(getDataObject()
							.optJSONArray("league_team_list"));
					mProfileModel.setmSportsList(getDataObject().optJSONArray(
							"sports_list"));
					mProfileModel.setmLanguageList(getDataObject()
							.optJSONObject("site_language"));
					// Country
					mProfileModel.parseCountryData(getDataObject().optJSONArray(
							"countries"));
					mProfileModel.parseStateData(getDataObject().optJSONObject(
							"state"));
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				isParsed = false;
			} finally
			{
				jsonObject = null;
			}
		}
		else
		{
			isParsed = false;
		}

		return isParsed;
	}

	public ProfileDataModel getmProfileModel() {
		return mProfileModel;
	}
}
