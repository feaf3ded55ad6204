package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bar pair of the team compare page's average runs chart: its label and each team's average. Read from the
 * API's JSON by Gson.
 */
public class AverageRunsGraphItem {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("team_a")
    @Expose
    private float teamA;
    @SerializedName("team_b")
    @Expose
    private float teamB;

    public String getTitle() {
        return title;
    }

    public float getTeamA() {
        return teamA;
    }

    public float getTeamB() {
        return teamB;
    }
}
