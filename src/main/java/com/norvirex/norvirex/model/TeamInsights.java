/*
 * Holds the whole team insights response as Gson maps it: one object with each card's config
 * texts, and six lists of card rows. The lists are last matches, players of the match, team
 * combination, top batsmen, top bowlers and the overall insight rows.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The team insights page's data: the card configs and the lists of its cards, read from the API's JSON by Gson.
 */
public class TeamInsights {
    /**
     * Has no initializer, so it stays null when the key is absent; a caller reading card titles
     * must allow for that.
     */
    @SerializedName("insights_graph_config_kt")
    @Expose
    private TeamInsightsGraphConfigs insightsGraphConfigKt;
    /**
     * Each list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null. A key sent as JSON null can still set the field to null, because Gson writes whatever
     * it reads.
     */
    @SerializedName("last_matches")
    @Expose
    private List<TeamLastMatches> lastMatches = new ArrayList<>();
    @SerializedName("player_of_the_match")
    @Expose
    private List<PlayerOfTheMatch> playerOfTheMatch = new ArrayList<>();
    @SerializedName("team_combination")
    @Expose
    private List<TeamPlayerCombination> teamCombination = new ArrayList<>();
    @SerializedName("top_batsman")
    @Expose
    private List<TopBatsman> topBatsman = new ArrayList<>();
    @SerializedName("top_bowlers")
    @Expose
    private List<TopBowler> topBowlers = new ArrayList<>();
    @SerializedName("over_all_insights")
    @Expose
    private List<TitleValueModel> overAllInsights = new ArrayList<>();

    public TeamInsightsGraphConfigs getInsightsGraphConfigKt() {
        return insightsGraphConfigKt;
    }

    /**
     * The getters hand out these list objects themselves, not copies, so a change a caller makes
     * to a returned list shows up here.
     */
    public List<TeamLastMatches> getLastMatches() {
        return lastMatches;
    }

    public List<PlayerOfTheMatch> getPlayerOfTheMatch() {
        return playerOfTheMatch;
    }

    public List<TeamPlayerCombination> getTeamCombination() {
        return teamCombination;
    }

    public List<TopBatsman> getTopBatsman() {
        return topBatsman;
    }

    public List<TopBowler> getTopBowlers() {
        return topBowlers;
    }

    public List<TitleValueModel> getOverAllInsights() {
        return overAllInsights;
    }
}
