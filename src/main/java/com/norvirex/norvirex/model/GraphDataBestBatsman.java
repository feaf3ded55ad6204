package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * The graph data best batsman of the insights screens, read from the API's JSON by Gson.
 */
public class GraphDataBestBatsman {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("team_a")
    @Expose
    private List<TopBatsman> teamA;
    @SerializedName("team_b")
    @Expose
    private List<TopBatsman> teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<TopBatsman> getTeamA() {
        return teamA;
    }

    public List<TopBatsman> getTeamB() {
        return teamB;
    }
}
