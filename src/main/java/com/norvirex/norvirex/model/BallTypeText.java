/*
 * Holds one ball type's display text and its extra run and extra type, mapped from JSON by Gson on
 * the @SerializedName keys.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ball type text of the scorecard screens, read from the API's JSON by Gson.
 */
public class BallTypeText {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * A primitive, so a missing extra_run leaves 0, while missing text keys leave null.
     */
    @SerializedName("extra_run")
    @Expose
    private int extraRun;
    @SerializedName("extra_type")
    @Expose
    private String extraType;

    /**
     * The public no-arg constructor and the setters also let code build one by hand.
     */
    public BallTypeText() {
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getExtraRun() {
        return extraRun;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setExtraRun(int extraRun) {
        this.extraRun = extraRun;
    }
}
