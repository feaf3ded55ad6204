package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One shot of a wagon wheel as the server sends it: where it went (degrees and percentage of the
 * boundary distance, as text; "0"/"0" or empty when no position was recorded), its runs and flags.
 */
public class WagonWheelDataItem {
    @SerializedName("wagon_degrees")
    private String wagonDegrees;
    @SerializedName("wagon_percentage")
    private String wagonPercentage;
    @SerializedName("run")
    private Integer run;
    @SerializedName("extra_run")
    private Integer extraRun;
    @SerializedName("is_boundary")
    private int isBoundary;
    @SerializedName("is_out")
    private int isOut;
    @SerializedName("inning")
    private int inning;
    @SerializedName("bowling_type_id")
    private int bowlingTypeId;

    public String getWagonDegrees() {
        return wagonDegrees;
    }

    public String getWagonPercentage() {
        return wagonPercentage;
    }

    public Integer getRun() {
        return run;
    }

    public Integer getExtraRun() {
        return extraRun;
    }

    /** 1 for a four or six that reached the boundary */
    public int isBoundary() {
        return isBoundary;
    }

    /** 1 when the batter was out on this ball */
    public int isOut() {
        return isOut;
    }

    public int getInning() {
        return inning;
    }

    /** the bowling type of the delivery, as the insights filters number them */
    public int getBowlingTypeId() {
        return bowlingTypeId;
    }
}
