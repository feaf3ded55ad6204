package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The suggested batting order of the match and player insights screens, read from the API's JSON
 * by Gson.
 */
public class SuggestedBattingOrder {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("graph_data_suggested_batting")
    @Expose
    private SuggestedBattingTeams graphDataSuggestedBatting;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public SuggestedBattingTeams getGraphDataSuggestedBatting() {
        return graphDataSuggestedBatting;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
