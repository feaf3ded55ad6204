package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of the insights screens, read from the API's JSON by Gson.
 */
public class Statistics {
    @SerializedName("face_off_data")
    @Expose
    private String faceOffData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("player_a")
    @Expose
    private String playerA;
    @SerializedName("player_b")
    @Expose
    private String playerB;
    @SerializedName("statements")
    @Expose
    private List<String> statements = new ArrayList<>();
    @SerializedName("team_a")
    @Expose
    private String teamA;
    @SerializedName("team_b")
    @Expose
    private String teamB;

    public String getFaceOffData() {
        return faceOffData;
    }

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public String getPlayerA() {
        return playerA;
    }

    public String getPlayerB() {
        return playerB;
    }

    public List<String> getStatements() {
        return statements;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }
}
