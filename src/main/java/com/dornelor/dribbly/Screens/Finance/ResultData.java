/*
 * Gson model reading the "Totalrecords" count from a result object.
 */
package com.dornelor.dribbly.Screens.Finance;

import com.google.gson.annotations.SerializedName;

public class ResultData {
    @SerializedName("Totalrecords")
    public int totalrecords;
}
