package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a comparison whose data is a single value rather than a series: how to draw it and
 * the value, typed by the field that holds it. Read from the API's JSON by Gson.
 */
public class InsightsGraphData<T> {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("data")
    @Expose
    private T data;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public T getData() {
        return data;
    }
}
