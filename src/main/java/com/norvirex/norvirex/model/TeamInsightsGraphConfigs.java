/*
 * Holds one GraphConfig per card of the team insights page, each mapped by Gson from its own key
 * and left null when that key is absent. The toss, top-batsmen and top-bowlers configs each have a
 * getter and a second accessor that returns the same field. Boundaries and overall insights are
 * reached only through their non-get accessors.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The titles, help and share texts of each card of the team insights page, read from the API's JSON by Gson.
 */
public class TeamInsightsGraphConfigs {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("extras")
    @Expose
    private GraphConfig extras;
    @SerializedName("runs_given_graph")
    @Expose
    private GraphConfig runsGivenGraph;
    @SerializedName("team_runs_scored_graph")
    @Expose
    private GraphConfig teamRunsScoredGraph;
    /**
     * type_of_runs_scored_graph_data and type_of_runs_graph_config are two separate keys filling
     * two separate fields, despite the close names.
     */
    @SerializedName("type_of_runs_scored_graph_data")
    @Expose
    private GraphConfig typeOfRunsScoredGraphData;
    @SerializedName("type_of_runs_graph_config")
    @Expose
    private GraphConfig typeOfRunsGraphConfig;
    @SerializedName("players")
    @Expose
    private GraphConfig players;
    @SerializedName("last_matches")
    @Expose
    private GraphConfig lastMatches;
    @SerializedName("toss_insights")
    @Expose
    private GraphConfig tossInsights;
    @SerializedName("top_batsman")
    @Expose
    private GraphConfig topBatsman;
    @SerializedName("top_bowlers")
    @Expose
    private GraphConfig topBowlers;
    @SerializedName("boundaries")
    @Expose
    private GraphConfig boundaries;
    @SerializedName("over_all_insights")
    @Expose
    private GraphConfig overAllInsights;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public GraphConfig getExtras() {
        return extras;
    }

    public GraphConfig getRunsGivenGraph() {
        return runsGivenGraph;
    }

    public GraphConfig getTeamRunsScoredGraph() {
        return teamRunsScoredGraph;
    }

    public GraphConfig getTypeOfRunsScoredGraphData() {
        return typeOfRunsScoredGraphData;
    }

    public GraphConfig getTypeOfRunsGraphConfig() {
        return typeOfRunsGraphConfig;
    }

    public GraphConfig getPlayers() {
        return players;
    }

    public GraphConfig getLastMatches() {
        return lastMatches;
    }

    public GraphConfig getTossInsights() {
        return tossInsights;
    }

    /**
     * Returns the same object as getTossInsights.
     */
    public GraphConfig tossInsightsGraphConfig() {
        return tossInsights;
    }

    public GraphConfig getTopBatsman() {
        return topBatsman;
    }

    /**
     * Returns the same object as getTopBatsman.
     */
    public GraphConfig topBatsmen() {
        return topBatsman;
    }

    public GraphConfig getTopBowlers() {
        return topBowlers;
    }

    /**
     * Returns the same object as getTopBowlers; the field and this method share a name, which Java
     * allows.
     */
    public GraphConfig topBowlers() {
        return topBowlers;
    }

    /**
     * The only accessor for the boundaries config.
     */
    public GraphConfig boundariesGraphConfig() {
        return boundaries;
    }

    /**
     * The only accessor for the over_all_insights config.
     */
    public GraphConfig overAllInsightsConfig() {
        return overAllInsights;
    }
}
