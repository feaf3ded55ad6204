/*
 * Holds one team's batting figures as Gson maps them. Runs is an int that reads 0 when its key is
 * absent; balls faced, strike rate, fours and sixes stay the strings the API sends and read null
 * when absent.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team batting of the tournament screens, read from the API's JSON by Gson.
 */
public class TeamBatting {
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("ball_faced")
    @Expose
    private String ballFaced;
    @SerializedName("SR")
    @Expose
    private String sR;
    /**
     * Java names cannot start with a digit, so the 4s and 6s keys map to fours and sixes, read
     * back through get4s and get6s.
     */
    @SerializedName("4s")
    @Expose
    private String fours;
    @SerializedName("6s")
    @Expose
    private String sixes;

    public int getRuns() {
        return runs;
    }

    public String getBallFaced() {
        return ballFaced;
    }

    public String getSR() {
        return sR;
    }

    public String get4s() {
        return fours;
    }

    public String get6s() {
        return sixes;
    }
}
