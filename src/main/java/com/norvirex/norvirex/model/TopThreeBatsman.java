package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The top three batsman of the insights screens, read from the API's JSON by Gson.
 */
public class TopThreeBatsman {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("graph_data_best_batsman")
    @Expose
    private GraphDataBestBatsman graphDataBestBatsman;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public GraphDataBestBatsman getGraphDataBestBatsman() {
        return graphDataBestBatsman;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
