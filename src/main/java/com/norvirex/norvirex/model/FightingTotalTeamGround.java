package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One card of the fighting-total insight (the ground's, or a team's); its card adapter reads its
 * values. Read from the API's JSON by Gson.
 */
public class FightingTotalTeamGround {
    /** Set by the screen (ground or team name); not part of the JSON. */
    private transient String title;
    @SerializedName("fighting_total")
    private String fightingTotal;
    @SerializedName("total_matches")
    private Integer totalMatches;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFightingTotal() {
        return fightingTotal;
    }

    public Integer getTotalMatches() {
        return totalMatches;
    }
}
