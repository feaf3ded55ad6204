/*
 * Holds one ball as Gson reads it: its label, runs, extra runs and extra code, an out flag and a
 * player id. It has getters only, so its values come from the JSON alone.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over data highest run of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class OverDataHighestRun {
    @SerializedName("ball")
    @Expose
    private String ball;
    @SerializedName("extra_run")
    @Expose
    private int extraRun;
    @SerializedName("extra_type_code")
    @Expose
    private String extraTypeCode;
    @SerializedName("run")
    @Expose
    private int run;
    /**
     * An int flag as the JSON sends it, not a boolean. getIsOut returns it unchanged.
     */
    @SerializedName("is_out")
    @Expose
    private int isOut;
    @SerializedName("sb_player_id")
    @Expose
    private int sbPlayerId;

    public String getBall() {
        return ball;
    }

    public int getExtraRun() {
        return extraRun;
    }

    public String getExtraTypeCode() {
        return extraTypeCode;
    }

    public int getRun() {
        return run;
    }

    public int getIsOut() {
        return isOut;
    }

    public int getSbPlayerId() {
        return sbPlayerId;
    }
}
