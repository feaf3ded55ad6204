package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The graph config of the match and player insights screens, read from the API's JSON by Gson.
 */
public class GraphConfig {
    @SerializedName("color")
    @Expose
    private String color;

    public String getColor() {
        return color;
    }
}
