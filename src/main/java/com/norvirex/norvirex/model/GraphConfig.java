/*
 * Gson fills one graph's settings from the API's JSON: the name, help and share texts, the x-axis
 * label, and up to four y-axis labels. color, keys and titles start as empty lists, so an absent
 * key leaves them empty. Only an explicit JSON null makes them null. The getters return the held
 * lists, so a caller that changes one changes this config.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * How an insights graph is drawn: its title, help and share texts, axis labels, and the colours
 * (as #RRGGBB) and keys/titles of its series. Read from the API's JSON by Gson.
 */
public class GraphConfig {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("help_text")
    @Expose
    private String helpText;
    @SerializedName("share_text")
    @Expose
    private String shareText;
    @SerializedName("x_axis_text")
    @Expose
    private String xAxisText;
    @SerializedName("y_axis_text")
    @Expose
    private String yAxisText;
    @SerializedName("y_axis_text_one")
    @Expose
    private String yAxisTextOne;
    @SerializedName("y_axis_text_two")
    @Expose
    private String yAxisTextTwo;
    @SerializedName("y_axis_text_three")
    @Expose
    private String yAxisTextThree;
    /**
     * Unlike the other fields, color is public, so code can read or replace it without the getter.
     * getColor returns this same list.
     */
    @SerializedName("color")
    @Expose
    public List<String> color = new ArrayList<>();
    @SerializedName("keys")
    @Expose
    private List<String> keys = new ArrayList<>();
    @SerializedName("titles")
    @Expose
    private List<String> titles = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getShareText() {
        return shareText;
    }

    public String getXAxisText() {
        return xAxisText;
    }

    public String getYAxisText() {
        return yAxisText;
    }

    public String getYAxisTextOne() {
        return yAxisTextOne;
    }

    public String getYAxisTextTwo() {
        return yAxisTextTwo;
    }

    public String getYAxisTextThree() {
        return yAxisTextThree;
    }

    public List<String> getColor() {
        return color;
    }

    public List<String> getKeys() {
        return keys;
    }

    public List<String> getTitles() {
        return titles;
    }
}
