package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The wagon wheel area of the match and player insights screens, read from the API's JSON by Gson.
 */
public class WagonWheelArea {
    @SerializedName("off_side")
    @Expose
    private WagonWheelSide offSide;
    @SerializedName("on_side")
    @Expose
    private WagonWheelSide onSide;

    public WagonWheelSide getOffSide() {
        return offSide;
    }

    public WagonWheelSide getOnSide() {
        return onSide;
    }
}
