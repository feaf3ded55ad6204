package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One side (off or on) of a player's wagon wheel: the runs scored there and the figures per area.
 */
public class WagonWheelSide {
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("area")
    @Expose
    private List<StatesModel> area;

    public int getRuns() {
        return runs;
    }

    public List<StatesModel> getArea() {
        return area;
    }
}
