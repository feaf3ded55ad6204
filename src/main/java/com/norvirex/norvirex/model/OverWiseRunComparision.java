package com.norvirex.norvirex.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The over-wise runs comparison of a chase: its card's config and one entry per over (the runs of
 * both innings up to that over). The API sends it as a JSON object, which Gson reads into this.
 */
public class OverWiseRunComparision {
    @SerializedName("graph_config")
    private GraphConfig graphConfig;
    @SerializedName("graph_data")
    private List<JsonObject> graphData = new ArrayList<>();

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<JsonObject> getGraphData() {
        return graphData;
    }
}
