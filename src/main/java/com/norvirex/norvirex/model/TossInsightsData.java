package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The toss insights of the match and player insights screens, read from the API's JSON by Gson.
 */
public class TossInsightsData {
    @SerializedName("graph_config")
    @Expose
    private String graphConfig;
    @SerializedName("graph_data")
    @Expose
    private String graphData;
    @SerializedName("match_info")
    @Expose
    private String matchInfo;

    public String getGraphConfig() {
        return graphConfig;
    }

    public String getGraphData() {
        return graphData;
    }

    public String getMatchInfo() {
        return matchInfo;
    }
}
