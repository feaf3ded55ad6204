/*
 * Holds one batting face-off response as Gson fills it: stats rows, outs graph rows, a total of
 * outs and wagon wheel data. Nothing is initialised, so any key missing from the JSON leaves its
 * field null.
 */
package com.norvirex.norvirex.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The batting player face off of the insights screens, read from the API's JSON by Gson.
 */
public class BattingPlayerFaceOff {
    @SerializedName("batting_stat")
    @Expose
    private List<TitleValueModel> battingStat;
    @SerializedName("outs_between_graph_data")
    @Expose
    private List<OutBetweenBallsGraph> outsBetweenGraphData;
    @SerializedName("outs_graph_data")
    @Expose
    private List<OutTypeGraph> outsGraphData;
    /**
     * Kept as text; Gson also accepts a JSON number here and stores its digits as the string.
     */
    @SerializedName("total_outs")
    @Expose
    private String totalOuts;
    @SerializedName("wagon_wheel_data")
    @Expose
    private WagonWheelData wagonWheelData;

    public List<TitleValueModel> getBattingStat() {
        return battingStat;
    }

    public List<OutBetweenBallsGraph> getOutsBetweenGraphData() {
        return outsBetweenGraphData;
    }

    public List<OutTypeGraph> getOutsGraphData() {
        return outsGraphData;
    }

    public String getTotalOuts() {
        return totalOuts;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }
}
