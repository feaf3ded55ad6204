package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The graph data maiden over in inning of the match and player insights screens, read from the
 * API's JSON by Gson.
 */
public class GraphDataMaidenOverInInning {
    @SerializedName("batsmen_list")
    @Expose
    private String batsmenList;
    @SerializedName("bowlers_list")
    @Expose
    private String bowlersList;
    @SerializedName("over")
    @Expose
    private String over;

    public String getBatsmenList() {
        return batsmenList;
    }

    public String getBowlersList() {
        return bowlersList;
    }

    public String getOver() {
        return over;
    }
}
