package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The highest partnership of the insights screens, read from the API's JSON by Gson.
 */
public class HighestPartnershipModel {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("team_a")
    @Expose
    private String teamA;
    @SerializedName("team_b")
    @Expose
    private String teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }
}
