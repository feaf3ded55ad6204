package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The average runs of the insights screens, read from the API's JSON by Gson.
 */
public class AverageRunsModel {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("graph_data")
    @Expose
    private List<AverageRunsGraphItem> graphData;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<AverageRunsGraphItem> getGraphData() {
        return graphData;
    }
}
