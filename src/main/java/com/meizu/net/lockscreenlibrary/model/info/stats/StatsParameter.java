/*
 * A single name/value pair read from the JSON keys statsParamName and statsParamValue; the fields
 * are public, so they can be set directly as well as through the setters.
 */
package com.meizu.net.lockscreenlibrary.model.info.stats;

import com.google.gson.annotations.SerializedName;

public class StatsParameter
{
    @SerializedName("statsParamName")
    public String statsParamName;
    @SerializedName("statsParamValue")
    public String statsParamValue;

    public String getStatsParamName() {
        return statsParamName;
    }

    public String getStatsParamValue() {
        return statsParamValue;
    }

    public void setStatsParamName(String statsParamName) {
        this.statsParamName = statsParamName;
    }

    public void setStatsParamValue(String statsParamValue) {
        this.statsParamValue = statsParamValue;
    }
}
