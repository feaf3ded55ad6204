/*
 * Holds one types-of-runs comparison as Gson fills it: a shared graph config, then, for each of
 * two teams, its TeamTypesOfRuns data and its own statements. Team A fields pair with the team A
 * statements, and team B fields with the team B statements.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The bowling compare types of runs of the insights screens, read from the API's JSON by Gson.
 */
public class BowlingCompareTypesOfRuns {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    /**
     * Both statement lists start empty, so an absent key leaves an empty list, not null.
     */
    @SerializedName("statements_team_a")
    @Expose
    private List<String> statementsTeamA = new ArrayList<>();
    @SerializedName("statements_team_b")
    @Expose
    private List<String> statementsTeamB = new ArrayList<>();
    @SerializedName("team_a")
    @Expose
    private TeamTypesOfRuns teamA;
    @SerializedName("team_b")
    @Expose
    private TeamTypesOfRuns teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<String> getStatementsTeamA() {
        return statementsTeamA;
    }

    public List<String> getStatementsTeamB() {
        return statementsTeamB;
    }

    public TeamTypesOfRuns getTeamA() {
        return teamA;
    }

    public TeamTypesOfRuns getTeamB() {
        return teamB;
    }
}
