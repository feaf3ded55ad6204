package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over commentary of the scorecard screens, read from the API's JSON by Gson.
 */
public class OverCommentaryData {
    @SerializedName("balls")
    @Expose
    private int balls;
    @SerializedName("batsmen")
    @Expose
    private String batsmen;
    @SerializedName("bowlers")
    @Expose
    private String bowlers;
    @SerializedName("commentary")
    @Expose
    private String commentary;
    @SerializedName("over")
    @Expose
    private String over;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("innings")
    @Expose
    private String innings;
    @SerializedName("team_id")
    @Expose
    private int teamId;

    public int getBalls() {
        return balls;
    }

    public String getBatsmen() {
        return batsmen;
    }

    public String getBowlers() {
        return bowlers;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getOver() {
        return over;
    }

    public int getRuns() {
        return runs;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
