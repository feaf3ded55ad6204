/*
 * Gson-mapped wagon wheel payload: the inning, a bowling type id and the list of shot items, each
 * carrying its own position, runs and flags. The list starts empty, so a response without that key
 * yields an empty list.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The wagon wheel of the insights screens, read from the API's JSON by Gson.
 */
public class WagonWheelData {
    @SerializedName("bowling_type_id")
    @Expose
    private int bowlingTypeId;
    @SerializedName("inning")
    @Expose
    private int inning;
    @SerializedName("wagon_wheel_data")
    @Expose
    private List<WagonWheelDataItem> wagonWheelData = new ArrayList<>();

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public int getInning() {
        return inning;
    }

    public List<WagonWheelDataItem> getWagonWheelData() {
        return wagonWheelData;
    }
}
