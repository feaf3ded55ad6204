package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outcom of all matches of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class OutcomOfAllMatches {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
