package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The toss comparison of the insights screens, read from the API's JSON by Gson.
 */
public class TossCompareModel {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }
}
