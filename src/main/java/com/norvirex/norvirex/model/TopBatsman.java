/*
 * Holds one row of a top-players card as Gson maps it. The row has batting figures (runs, balls,
 * out flag, strike rate and counts of 0s, 4s and 6s), bowling figures (overs, maidens, wickets,
 * economy), and matches, scoring region and average. Counts are ints that read 0 when absent;
 * rates, overs, maidens and text fields are strings that read null.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A batsman of a top-batsmen insight: runs, balls, boundaries and strike rate, read from the API's
 * JSON by Gson.
 */
public class TopBatsman {
    @SerializedName("player_name")
    @Expose
    private String playerName;
    @SerializedName("is_player_pro")
    @Expose
    private int isPlayerPro;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("total_runs")
    @Expose
    private int totalRuns;
    /**
     * Kept as an int flag, not a boolean; a missing key reads 0.
     */
    @SerializedName("is_out")
    @Expose
    private int isOut;
    @SerializedName("balls")
    @Expose
    private int balls;
    @SerializedName("SR")
    @Expose
    private String sR;
    /**
     * Keys starting with a digit cannot be Java names, so 0s, 4s and 6s map to zeros, fours and
     * sixes, read through get_0s, get4s and get6s at the end of the class.
     */
    @SerializedName("0s")
    @Expose
    private int zeros;
    @SerializedName("4s")
    @Expose
    private int fours;
    @SerializedName("6s")
    @Expose
    private int sixes;
    /**
     * Bowling figures share this class; when the JSON lacks them, overs, maidens and economy stay
     * null and wickets 0.
     */
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("maidens")
    @Expose
    private String maidens;
    @SerializedName("wickets")
    @Expose
    private int wickets;
    @SerializedName("economy_rate")
    @Expose
    private String economyRate;
    /**
     * Arrives as text, unlike the numeric counts above, so a caller must parse it before doing any
     * arithmetic.
     */
    @SerializedName("total_match")
    @Expose
    private String totalMatch;
    @SerializedName("scoring_region")
    @Expose
    private String scoringRegion;
    @SerializedName("average")
    @Expose
    private String average;
    /**
     * Reads 0 when player_id is absent.
     */
    @SerializedName("player_id")
    @Expose
    private int playerId;

    public String getPlayerName() {
        return playerName;
    }

    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getTotalRuns() {
        return totalRuns;
    }

    public int getIsOut() {
        return isOut;
    }

    public int getBalls() {
        return balls;
    }

    public String getSR() {
        return sR;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public int getWickets() {
        return wickets;
    }

    public String getEconomyRate() {
        return economyRate;
    }

    public String getTotalMatch() {
        return totalMatch;
    }

    public String getScoringRegion() {
        return scoringRegion;
    }

    public String getAverage() {
        return average;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int get_0s() {
        return zeros;
    }

    public int get4s() {
        return fours;
    }

    public int get6s() {
        return sixes;
    }
}
