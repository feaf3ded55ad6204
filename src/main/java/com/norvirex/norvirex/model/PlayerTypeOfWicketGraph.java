package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player type of wicket graph of the insights screens, read from the API's JSON by Gson.
 */
public class PlayerTypeOfWicketGraph {
    @SerializedName("all")
    @Expose
    private java.util.List<OutTypeGraph> all = new java.util.ArrayList<>();

    public java.util.List<OutTypeGraph> getAll() {
        return all;
    }
}
