/*
 * Bundles one player's wagon wheel: the drawing area, the shot points, the filters offered for it
 * and two sets of statistics. Gson fills each from the key in its @SerializedName.
 */
package com.norvirex.norvirex.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player wagon wheel of the insights screens, read from the API's JSON by Gson.
 */
public class PlayerWagonWheelData {
    /**
     * Read from statistics and kept apart from wagonWheelStatistics below, though both hold
     * StatesModel items.
     */
    @SerializedName("statistics")
    @Expose
    private List<StatesModel> statistics;
    @SerializedName("wagon_wheel_area")
    @Expose
    private WagonWheelArea wagonWheelArea;
    /**
     * None of these lists has a starting value, so each is null when its key is absent.
     */
    @SerializedName("wagon_wheel_data")
    @Expose
    private List<WagonWheelDataItem> wagonWheelData;
    @SerializedName("wagon_wheel_player_filter")
    @Expose
    private List<FilterModel> wagonWheelPlayerFilter;
    @SerializedName("wagon_wheel_statistics")
    @Expose
    private List<StatesModel> wagonWheelStatistics;

    public List<StatesModel> getStatistics() {
        return statistics;
    }

    public WagonWheelArea getWagonWheelArea() {
        return wagonWheelArea;
    }

    public List<WagonWheelDataItem> getWagonWheelData() {
        return wagonWheelData;
    }

    public List<FilterModel> getWagonWheelPlayerFilter() {
        return wagonWheelPlayerFilter;
    }

    public List<StatesModel> getWagonWheelStatistics() {
        return wagonWheelStatistics;
    }
}
