package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bowling player face off of the insights screens, read from the API's JSON by Gson.
 */
public class BowlingPlayerFaceOff {
    @SerializedName("batting_stat")
    @Expose
    private String battingStat;
    @SerializedName("outs_between_graph_data")
    @Expose
    private String outsBetweenGraphData;
    @SerializedName("outs_graph_data")
    @Expose
    private String outsGraphData;
    @SerializedName("total_outs")
    @Expose
    private String totalOuts;
    @SerializedName("wagon_wheel_data")
    @Expose
    private WagonWheelData wagonWheelData;

    public String getBattingStat() {
        return battingStat;
    }

    public String getOutsBetweenGraphData() {
        return outsBetweenGraphData;
    }

    public String getOutsGraphData() {
        return outsGraphData;
    }

    public String getTotalOuts() {
        return totalOuts;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }
}
