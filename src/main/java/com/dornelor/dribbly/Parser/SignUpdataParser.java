/*
 * Builds a SignUpDataModel from the data object when the base parse reports code "200"; otherwise
 * it returns false and keeps the previous instance.
 */
package com.dornelor.dribbly.Parser;

import com.dornelor.dribbly.model.SignUpDataModel;

import org.json.JSONObject;

public class SignUpdataParser extends BaseParser
{

	JSONObject jsonObject = null;
	private SignUpDataModel instance;

	public boolean parseJsonResponse(String jsonResponse)
	{
		super.parse(jsonResponse);

		boolean isParsed = false;
		if (getResponseCode().equalsIgnoreCase("200"))
		{
			try
			{
				// Re-parsing the raw text only detects malformed JSON. The model itself is built
				// from the base class data object.
				jsonObject = new JSONObject(jsonResponse);

				if (jsonObject != null)
				{
					isParsed = true;
					instance = new SignUpDataModel(getDataObject());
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

	public SignUpDataModel getInstance() {
		return instance;
	}
	

}
