/*
 * Holds an extras comparison between two teams for the insights screens: a graph config,
 * title/value rows for each team and a list of statements for each team, filled by Gson.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The extras of the insights screens, read from the API's JSON by Gson.
 */
public class Extras {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    /**
     * The statement lists start empty, so an absent key leaves an empty list instead of null; an
     * explicit JSON null would still replace the list with null.
     */
    @SerializedName("statements_team_a")
    @Expose
    private List<String> statementsTeamA = new ArrayList<>();
    @SerializedName("statements_team_b")
    @Expose
    private List<String> statementsTeamB = new ArrayList<>();
    /**
     * teamA and teamB have no initializer and are null when their keys are absent.
     */
    @SerializedName("team_a")
    @Expose
    private List<TitleValueModel> teamA;
    @SerializedName("team_b")
    @Expose
    private List<TitleValueModel> teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<String> getStatementsTeamA() {
        return statementsTeamA;
    }

    public List<String> getStatementsTeamB() {
        return statementsTeamB;
    }

    public List<TitleValueModel> getTeamA() {
        return teamA;
    }

    public List<TitleValueModel> getTeamB() {
        return teamB;
    }
}
