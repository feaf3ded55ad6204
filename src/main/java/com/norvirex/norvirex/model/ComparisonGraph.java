package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One graph of a two-player comparison: how to draw it, and each player's points for all innings
 * and for each of the first four innings. Read from the API's JSON by Gson, typed by the point
 * class of the field that holds it.
 */
public class ComparisonGraph<T> {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("player_a")
    @Expose
    private InsightsGraph<T> playerA;
    @SerializedName("player_b")
    @Expose
    private InsightsGraph<T> playerB;

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public InsightsGraph<T> getPlayerA() {
        return playerA;
    }

    public InsightsGraph<T> getPlayerB() {
        return playerB;
    }
}
