package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over ball of the scorecard screens, read from the API's JSON by Gson.
 */
public class OverBall {
    @SerializedName("ball")
    @Expose
    private String ball;
    @SerializedName("bowler_player_id")
    @Expose
    private int bowlerPlayerID;
    @SerializedName("dismiss_player_id")
    @Expose
    private int dismissPlayerId;
    @SerializedName("dismiss_type_id")
    @Expose
    private int dismissTypeId;
    @SerializedName("extra_run")
    @Expose
    private int extraRun;
    @SerializedName("extra_type_code")
    @Expose
    private String extraTypeCode;
    @SerializedName("extra_type_id")
    @Expose
    private int extraTypeId;
    @SerializedName("extra_type_run")
    @Expose
    private int extraTypeRun;
    @SerializedName("is_boundry")
    @Expose
    private boolean isBoundry;
    @SerializedName("is_edit")
    @Expose
    private boolean isEdit;
    @SerializedName("wagon_degrees")
    @Expose
    private int wagonDegrees;
    @SerializedName("wagon_percentage")
    @Expose
    private int wagonPercentage;

    public String getBall() {
        return ball;
    }

    public int getBowlerPlayerID() {
        return bowlerPlayerID;
    }

    public int getDismissPlayerId() {
        return dismissPlayerId;
    }

    public int getDismissTypeId() {
        return dismissTypeId;
    }

    public int getExtraRun() {
        return extraRun;
    }

    public String getExtraTypeCode() {
        return extraTypeCode;
    }

    public int getExtraTypeId() {
        return extraTypeId;
    }

    public int getExtraTypeRun() {
        return extraTypeRun;
    }

    public boolean isBoundry() {
        return isBoundry;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public int getWagonDegrees() {
        return wagonDegrees;
    }

    public int getWagonPercentage() {
        return wagonPercentage;
    }
}
