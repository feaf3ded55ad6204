package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The graph data boundaries in over of the match and player insights screens, read from the API's
 * JSON by Gson.
 */
public class GraphDataBoundariesInOver {
    @SerializedName("bowler_name")
    @Expose
    private String bowlerName;
    @SerializedName("total_runs")
    @Expose
    private int totalRuns;
    @SerializedName("over_data")
    @Expose
    private String overData;

    public String getBowlerName() {
        return bowlerName;
    }

    public int getTotalRuns() {
        return totalRuns;
    }

    public String getOverData() {
        return overData;
    }
}
