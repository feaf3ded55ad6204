/*
 * Holds a runs comparison parsed from API JSON by Gson: the graph settings, the match details and
 * a list of statement texts, read back only through getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The runs comparison of the insights screens, read from the API's JSON by Gson.
 */
public class RunComparisionModel {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;
    /**
     * Starts as an empty list, so a response without the statement key still gives an empty list;
     * the other two fields stay null in that case.
     */
    @SerializedName("statement")
    @Expose
    private List<String> statement = new ArrayList<>();

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public List<String> getStatement() {
        return statement;
    }
}
