package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match score of the insights screens, read from the API's JSON by Gson.
 */
public class MatchScoreModel {
    @SerializedName("team_a")
    @Expose
    private Team teamA;
    @SerializedName("team_b")
    @Expose
    private Team teamB;

    @SerializedName("match_inning")
    @Expose
    private int matchInning;

    public Team getTeamA() {
        return teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    public int getMatchInning() {
        return matchInning;
    }
}
