/*
 * Turns the response's data array into a list of InvitaionModel entries, one for each element that
 * is a JSON object, read later through getInvitaionList.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.model.InvitaionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationBoardParser extends BaseParser {
    private JSONObject mJSONobject;
    private ArrayList<InvitaionModel> mInvitationList;

    /**
     * Reports success whenever the base parse succeeds, even when there is no data array. The list
     * is created only when the array exists, so getInvitaionList returns null on a fresh instance,
     * and a later parse without an array keeps the earlier list. Elements that are not objects are
     * printed and skipped.
     */
    @Override
    public boolean parse(String content) {
        boolean isParsed = false;
        if (super.parse(content)) {
            JSONArray jsonResponseHallsArray = getDataArray();
            if (jsonResponseHallsArray != null) {
                mInvitationList = new ArrayList<>();
                for (int index = 0; index < jsonResponseHallsArray.length(); index++) {
                    try {

                        mJSONobject = jsonResponseHallsArray.getJSONObject(index);
                        InvitaionModel mLeaderObject = new InvitaionModel(mJSONobject.optString("game_name",""),
                                mJSONobject.optString("name",""),
                                mJSONobject.optString("message",""),
                                mJSONobject.optString("game_unique_id",""),mJSONobject.optString("league_drafting_styles_id",""));

                        mInvitationList.add(mLeaderObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            isParsed = true;
        } else {
            Log.v("", "ReponseCode:: " + mResponseCode);
        }
        return isParsed;
    }

    public ArrayList<InvitaionModel> getInvitaionList()
    {
        return mInvitationList;
    }
}
