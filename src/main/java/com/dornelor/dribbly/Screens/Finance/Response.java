/*
 * Gson model holding the "ResultData" object of a response body.
 */
package com.dornelor.dribbly.Screens.Finance;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("ResultData")
    public ResultData resultData;

}
