package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The best five over of the insights screens, read from the API's JSON by Gson.
 */
public class BestFiveOverModel {
    @SerializedName("graph_data")
    @Expose
    private List<TitleValueModel> graphData = new ArrayList<>();
    @SerializedName("statement")
    @Expose
    private List<String> statement = new ArrayList<>();

    public List<TitleValueModel> getGraphData() {
        return graphData;
    }

    public List<String> getStatement() {
        return statement;
    }
}
