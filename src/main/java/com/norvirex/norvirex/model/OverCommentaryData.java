/*
 * Holds one over of commentary as Gson reads it: the balls, the batsmen and bowlers involved, the
 * commentary text, the over label and its runs. The three lists start empty, so a response that
 * lacks one of those keys still gives an empty list rather than null.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over commentary of the scorecard screens, read from the API's JSON by Gson.
 */
public class OverCommentaryData {
    @SerializedName("balls")
    @Expose
    private ArrayList<OverBall> balls = new ArrayList<>();
    @SerializedName("batsmen")
    @Expose
    private List<PlayerDetail> batsmen = new ArrayList<>();
    @SerializedName("bowlers")
    @Expose
    private List<PlayerDetail> bowlers = new ArrayList<>();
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
    private int innings;
    @SerializedName("team_id")
    @Expose
    private int teamId;

    /**
     * Returns the field itself, not a copy. Adding to or removing from it changes this object.
     */
    public ArrayList<OverBall> getBalls() {
        return balls;
    }

    public List<PlayerDetail> getBatsmen() {
        return batsmen;
    }

    public List<PlayerDetail> getBowlers() {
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

    public void setInnings(int innings) {
        this.innings = innings;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
