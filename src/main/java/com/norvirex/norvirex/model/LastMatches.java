/*
 * Groups the recent-match data of a comparison: each player's last matches with an innings count,
 * each team's last matches, a set of text statements for each team, and the graph settings. Gson
 * fills it from the API's JSON, and the class exposes only getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The last matches of the insights screens, read from the API's JSON by Gson.
 */
public class LastMatches {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("player_a")
    @Expose
    private List<LastMatch> playerA;
    /**
     * The innings counts are read from the API as sent; they are not computed from the size of the
     * matching list.
     */
    @SerializedName("player_a_innings_count")
    @Expose
    private int playerAInningsCount;
    @SerializedName("player_b")
    @Expose
    private List<LastMatch> playerB;
    @SerializedName("player_b_innings_count")
    @Expose
    private int playerBInningsCount;
    /**
     * The statement lists start empty, so a missing key gives an empty list, while the player and
     * team lists stay null when their keys are missing.
     */
    @SerializedName("statements_team_a")
    @Expose
    private List<String> statementsTeamA = new ArrayList<>();
    @SerializedName("statements_team_b")
    @Expose
    private List<String> statementsTeamB = new ArrayList<>();
    @SerializedName("team_a")
    @Expose
    private List<TeamLastMatches> teamA;
    @SerializedName("team_b")
    @Expose
    private List<TeamLastMatches> teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<LastMatch> getPlayerA() {
        return playerA;
    }

    public int getPlayerAInningsCount() {
        return playerAInningsCount;
    }

    public List<LastMatch> getPlayerB() {
        return playerB;
    }

    public int getPlayerBInningsCount() {
        return playerBInningsCount;
    }

    public List<String> getStatementsTeamA() {
        return statementsTeamA;
    }

    public List<String> getStatementsTeamB() {
        return statementsTeamB;
    }

    public List<TeamLastMatches> getTeamA() {
        return teamA;
    }

    public List<TeamLastMatches> getTeamB() {
        return teamB;
    }
}
