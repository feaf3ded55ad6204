/*
 * Holds one bowler's line of an innings scorecard, mapped from the API's JSON keys through
 * @SerializedName. Screens read it through the getters, and code outside Gson can fill it through
 * the setters. A missing key leaves its field at the Java default: 0 for numbers and null for
 * strings.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The inning bowling detail of the scorecard screens, read from the API's JSON by Gson.
 */
public class InningBowlingDetail {
    @SerializedName("player_id")
    @Expose
    private int plyearId;
    @SerializedName("name")
    @Expose
    private String playerName;
    @SerializedName("runs")
    @Expose
    private int totalRun;
    @SerializedName("wickets")
    @Expose
    private int totalWkt;
    /**
     * Overs are kept as a string, so the value reaches the screen exactly as the API wrote it,
     * with no parsing.
     */
    @SerializedName("overs")
    @Expose
    private String totalOver;
    @SerializedName("maidens")
    @Expose
    private int maiden;
    /**
     * Wides and no-balls, read from "wide" and "noball", are also strings, unlike the int runs,
     * wickets and maidens.
     */
    @SerializedName("wide")
    @Expose
    private String wd;
    @SerializedName("noball")
    @Expose
    private String nb;
    /**
     * The economy rate comes from "economy_rate" as sent and is not computed from totalRun and
     * totalOver.
     */
    @SerializedName("economy_rate")
    @Expose
    private float economy;

    public InningBowlingDetail() {
    }

    public void setPlyearId(int plyearId) {
        this.plyearId = plyearId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public void setTotalWkt(int totalWkt) {
        this.totalWkt = totalWkt;
    }

    public void setTotalOver(String totalOver) {
        this.totalOver = totalOver;
    }

    public void setMaiden(int maiden) {
        this.maiden = maiden;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public void setNb(String nb) {
        this.nb = nb;
    }

    public String getTotalOver() {
        return totalOver;
    }

    public void setEconomy(float economy) {
        this.economy = economy;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getMaiden() {
        return maiden;
    }

    public int getTotalWkt() {
        return totalWkt;
    }

    public String getNb() {
        return nb;
    }

    public String getWd() {
        return wd;
    }

    public float getEconomy() {
        return economy;
    }

    public int getPlyearId() {
        return plyearId;
    }
}
