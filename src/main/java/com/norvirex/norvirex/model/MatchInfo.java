/*
 * Plain Gson data holder for the match an insights graph describes. It has setters only for the
 * match total and the two win counts.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match an insights graph is about: its teams, the innings, and the batting-first and
 * bowling-first win counts. Read from the API's JSON by Gson.
 */
public class MatchInfo {
    @SerializedName("team_a_id")
    @Expose
    private int teamAId;
    @SerializedName("team_b_id")
    @Expose
    private int teamBId;
    @SerializedName("team_a_name")
    @Expose
    private String teamAName;
    @SerializedName("team_b_name")
    @Expose
    private String teamBName;
    /**
     * int fields become 0 when the JSON lacks their key.
     */
    @SerializedName("inning")
    @Expose
    private int inning;
    @SerializedName("total_matches")
    @Expose
    private int totalMatches;
    /**
     * Boxed Integer, unlike the other counts, so a missing or null key leaves null rather than 0.
     * Callers must check for null before unboxing.
     */
    @SerializedName("won_count_bat_first")
    @Expose
    private Integer wonCountBatFirst;
    @SerializedName("won_count_bowl_first")
    @Expose
    private Integer wonCountBowlFirst;

    public int getTeamAId() {
        return teamAId;
    }

    public int getTeamBId() {
        return teamBId;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public int getInning() {
        return inning;
    }

    public int getTotalMatches() {
        return totalMatches;
    }

    public Integer getWonCountBatFirst() {
        return wonCountBatFirst;
    }

    public Integer getWonCountBowlFirst() {
        return wonCountBowlFirst;
    }

    public void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }

    /**
     * Accepts null, which the getter then returns unchanged.
     */
    public void setWonCountBatFirst(Integer wonCountBatFirst) {
        this.wonCountBatFirst = wonCountBatFirst;
    }

    public void setWonCountBowlFirst(Integer wonCountBowlFirst) {
        this.wonCountBowlFirst = wonCountBowlFirst;
    }
}
