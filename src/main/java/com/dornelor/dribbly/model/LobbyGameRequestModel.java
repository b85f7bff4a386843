/*
 * Groups a list of league id strings with start, limit, fee range, order and sequence fields for a
 * lobby game request.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;
import java.util.List;

public class LobbyGameRequestModel
{
    private List<String> 			mLeagueIdList = new ArrayList<String>();
    private int 					mStart;
    private int 					mLimit;
    private String 					mMinFee;
    private String 					mMaxFee;
    private String 					mOrder;
    private String 					mSequence;

    public LobbyGameRequestModel(int startPosition)
    {
    }
}
