package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The playing style graph of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class PlayingStyleGraph {
    @SerializedName("ball")
    @Expose
    private double ball;
    @SerializedName("cruns")
    @Expose
    private double cruns;

    public double getBall() {
        return ball;
    }

    public double getCruns() {
        return cruns;
    }
}
