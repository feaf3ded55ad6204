package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The toss insights of the match and player insights screens, read from the API's JSON by Gson.
 */
public class TossInsightsData {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("graph_data")
    @Expose
    private TossGraphData graphData;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public TossGraphData getGraphData() {
        return graphData;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
