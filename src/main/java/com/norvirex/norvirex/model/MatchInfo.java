package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match info of the match and player insights screens, read from the API's JSON by Gson.
 */
public class MatchInfo {
    @SerializedName("total_matches")
    @Expose
    private int totalMatches;
    @SerializedName("won_count_bat_first")
    @Expose
    private String wonCountBatFirst;
    @SerializedName("won_count_bowl_first")
    @Expose
    private String wonCountBowlFirst;

    public int getTotalMatches() {
        return totalMatches;
    }

    public String getWonCountBatFirst() {
        return wonCountBatFirst;
    }

    public String getWonCountBowlFirst() {
        return wonCountBowlFirst;
    }
}
