package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The graph data best bowler of the insights screens, read from the API's JSON by Gson.
 */
public class GraphDataBestBowler {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("team_a")
    @Expose
    private List<TopBowler> teamA;
    @SerializedName("team_b")
    @Expose
    private List<TopBowler> teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<TopBowler> getTeamA() {
        return teamA;
    }

    public List<TopBowler> getTeamB() {
        return teamB;
    }
}
