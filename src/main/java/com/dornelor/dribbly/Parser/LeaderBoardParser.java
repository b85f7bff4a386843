/*
 * Builds a list of NewLeaderBoardModel entries from the response's data array, one for each JSON
 * object element, and keeps it on the instance for getLeaderBoard.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.model.NewLeaderBoardModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardParser extends BaseParser {
    private JSONObject mJSONobject;
    private ArrayList<NewLeaderBoardModel> mLeaderBoardList;

    /**
     * Returns true whenever the base parse succeeds, even without a data array. A new list
     * replaces the old one only when the array is present, and elements that are not objects are
     * printed and skipped.
     */
    @Override
    public boolean parse(String content) {
        boolean isParsed = false;
        if (super.parse(content)) {
            JSONArray jsonResponseHallsArray = getDataArray();
            if (jsonResponseHallsArray != null) {
                mLeaderBoardList = new ArrayList<NewLeaderBoardModel>();
                for (int index = 0; index < jsonResponseHallsArray.length(); index++) {
                    try {

                        mJSONobject = jsonResponseHallsArray.getJSONObject(index);
                        // Numeric fields default to 0 and text fields to an empty string. optInt
                        // also accepts numeric strings and truncates decimals, so "42" gives 42
                        // and 3.7 gives 3.
                        NewLeaderBoardModel mLeaderObject = new NewLeaderBoardModel(mJSONobject.optInt("user_id", 0),
                                mJSONobject.optString("country", ""),
                                mJSONobject.optString("game_unique_id",""),
                                mJSONobject.optInt("total_played", 0),
                                mJSONobject.optString("username", ""),
                                mJSONobject.optInt("total_won", 0),
                               mJSONobject.optString("image", ""),
                                mJSONobject.optInt("balance", 0));

                        mLeaderBoardList.add(mLeaderObject);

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

    /**
     * Returns the list from the latest parse that found a data array, or null if no parse has.
     */
    public ArrayList<NewLeaderBoardModel> getLeaderBoard()
    {
        return mLeaderBoardList;
    }
}
