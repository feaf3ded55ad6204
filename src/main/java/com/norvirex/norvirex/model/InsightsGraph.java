package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One graph of the insights screens: how to draw it, and its points, for all innings and for
 * each of the first four innings, per player of a comparison, or as a single series. Read from
 * the API's JSON by Gson, typed by the point class of the field that holds it.
 */
public class InsightsGraph<T> {
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("all")
    @Expose
    private List<T> all = new ArrayList<>();
    @SerializedName("one")
    @Expose
    private List<T> one = new ArrayList<>();
    @SerializedName("two")
    @Expose
    private List<T> two = new ArrayList<>();
    @SerializedName("three")
    @Expose
    private List<T> three = new ArrayList<>();
    @SerializedName("four")
    @Expose
    private List<T> four = new ArrayList<>();
    @SerializedName("player_a")
    @Expose
    private List<T> playerA = new ArrayList<>();
    @SerializedName("player_b")
    @Expose
    private List<T> playerB = new ArrayList<>();
    @SerializedName("data")
    @Expose
    private List<T> data = new ArrayList<>();

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<T> getAll() {
        return all;
    }

    public List<T> getOne() {
        return one;
    }

    public List<T> getTwo() {
        return two;
    }

    public List<T> getThree() {
        return three;
    }

    public List<T> getFour() {
        return four;
    }

    public List<T> getPlayerA() {
        return playerA;
    }

    public List<T> getPlayerB() {
        return playerB;
    }

    public List<T> getData() {
        return data;
    }
}
