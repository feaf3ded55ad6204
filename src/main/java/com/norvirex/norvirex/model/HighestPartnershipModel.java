/*
 * Gson fills a match's highest partnerships from the API's JSON: the graph settings and one list
 * of HighlightsPlayerData for each team. The team lists have no initializer, so an absent team_a
 * or team_b key leaves that list null rather than empty.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The highest partnership of the insights screens, read from the API's JSON by Gson.
 */
public class HighestPartnershipModel {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    /**
     * The rows are HighlightsPlayerData, so the player_a and player_b fields hold each partner's
     * figures.
     */
    @SerializedName("team_a")
    @Expose
    private List<HighlightsPlayerData> teamA;
    @SerializedName("team_b")
    @Expose
    private List<HighlightsPlayerData> teamB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<HighlightsPlayerData> getTeamA() {
        return teamA;
    }

    public List<HighlightsPlayerData> getTeamB() {
        return teamB;
    }
}
