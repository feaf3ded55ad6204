/*
 * Holds one batter's line of an innings scorecard, mapped from the API's JSON keys through
 * @SerializedName and read by the screens through its getters. Gson builds it through the public
 * no-arg constructor, so any key missing from the JSON leaves its field at the Java default: 0 for
 * the numbers and null for the strings. The setters let code outside Gson fill or change a line.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The inning batting detail of the scorecard screens, read from the API's JSON by Gson.
 */
public class InningBattingDetail {
    @SerializedName("player_id")
    @Expose
    private int plyearId;
    @SerializedName("name")
    @Expose
    private String playerName;
    @SerializedName("how_to_out")
    @Expose
    private String outType;
    @SerializedName("runs")
    @Expose
    private int totalRun;
    @SerializedName("balls")
    @Expose
    private int totalBall;
    @SerializedName("4s")
    @Expose
    private int fourRun;
    @SerializedName("6s")
    @Expose
    private int sixRun;
    @SerializedName("minutes")
    @Expose
    private int minutes;
    /**
     * The strike rate is read as sent under "SR"; nothing here derives it from totalRun and
     * totalBall.
     */
    @SerializedName("SR")
    @Expose
    private float strick;

    public InningBattingDetail() {
    }

    public void setPlyearId(int plyearId) {
        this.plyearId = plyearId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public void setTotalBall(int totalBall) {
        this.totalBall = totalBall;
    }

    public void setFourRun(int fourRun) {
        this.fourRun = fourRun;
    }

    public void setSixRun(int sixRun) {
        this.sixRun = sixRun;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public int getTotalBall() {
        return totalBall;
    }

    public void setStrick(float strick) {
        this.strick = strick;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getOutType() {
        return outType;
    }

    public int getFourRun() {
        return fourRun;
    }

    public int getSixRun() {
        return sixRun;
    }

    public float getStrick() {
        return strick;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getPlyearId() {
        return plyearId;
    }
}
