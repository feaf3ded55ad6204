/*
 * Holds one team's bowling line as Gson maps it. Overs, maidens and economy stay the strings the
 * API sends. Runs and wickets are ints that read 0 when their key is absent.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team bowling of the booking screens, read from the API's JSON by Gson.
 */
public class TeamBowling {
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("maidens")
    @Expose
    private String maidens;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("wickets")
    @Expose
    private int wickets;
    @SerializedName("economy")
    @Expose
    private String economy;

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public String getEconomy() {
        return economy;
    }
}
