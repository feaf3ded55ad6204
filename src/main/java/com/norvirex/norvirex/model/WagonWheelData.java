package com.norvirex.norvirex.model;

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
    private WagonWheelData wagonWheelData;

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public int getInning() {
        return inning;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }
}
