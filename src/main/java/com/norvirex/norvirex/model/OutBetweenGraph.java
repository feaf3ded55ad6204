package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The out between graph of the match and player insights screens, read from the API's JSON by Gson.
 */
public class OutBetweenGraph {
    @SerializedName("balls")
    @Expose
    private int balls;
    @SerializedName("bowling_type_id")
    @Expose
    private int bowlingTypeId;
    @SerializedName("gap")
    @Expose
    private String gap;
    @SerializedName("inning")
    @Expose
    private int inning;
    @SerializedName("out_count")
    @Expose
    private int outCount;
    @SerializedName("runs")
    @Expose
    private int runs;

    public OutBetweenGraph() {
    }

    public int getBalls() {
        return balls;
    }

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public String getGap() {
        return gap;
    }

    public int getInning() {
        return inning;
    }

    public int getOutCount() {
        return outCount;
    }

    public int getRuns() {
        return runs;
    }
}
