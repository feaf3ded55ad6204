package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The out between balls graph of the match and player insights screens, read from the API's JSON
 * by Gson.
 */
public class OutBetweenBallsGraph {
    @SerializedName("gap")
    @Expose
    private String gap;
    @SerializedName("out_count")
    @Expose
    private int outCount;

    public OutBetweenBallsGraph() {
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }
}
