package com.norvirex.norvirex.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player wagon wheel of the insights screens, read from the API's JSON by Gson.
 */
public class PlayerWagonWheelData {
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("wagon_wheel_area")
    @Expose
    private WagonWheelArea wagonWheelArea;
    @SerializedName("wagon_wheel_data")
    @Expose
    private WagonWheelData wagonWheelData;
    @SerializedName("wagon_wheel_player_filter")
    @Expose
    private List<FilterModel> wagonWheelPlayerFilter;
    @SerializedName("wagon_wheel_statistics")
    @Expose
    private String wagonWheelStatistics;

    public Statistics getStatistics() {
        return statistics;
    }

    public WagonWheelArea getWagonWheelArea() {
        return wagonWheelArea;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }

    public List<FilterModel> getWagonWheelPlayerFilter() {
        return wagonWheelPlayerFilter;
    }

    public String getWagonWheelStatistics() {
        return wagonWheelStatistics;
    }
}
