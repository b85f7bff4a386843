/*
 * Builds a SessionParam from the response's data object and persists it through the supplied
 * Context, but only when the base parse succeeds; otherwise it logs the response code and reports
 * false.
 */
package com.dornelor.dribbly.Parser;

import android.content.Context;
import android.util.Log;

import com.dornelor.dribbly.model.SessionParam;

public class LoginParser extends BaseParser {
	private SessionParam mSessionParam;

	public boolean parse(String json, Context mContext) {
		boolean isValid = false;
		Log.v("", "loginJSOn received");
		if (super.parse(json)) {

			Log.d("getDataObject", "value LoginReq- received");
			// Persisting needs the Context passed in by the caller.
			mSessionParam = new SessionParam(getDataObject());
			mSessionParam.persist(mContext);
			isValid = true;
		} else {
			Log.v("", "ReponseCode:: " + mResponseCode);
		}
		return isValid;
	}

}
