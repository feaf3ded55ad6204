/*
 * Holds one spin-or-pace row of bowling figures, with its type and its innings, overs, wickets,
 * average, economy and strike rate. Gson fills it from API JSON, and it is read back only through
 * getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The spin vs pace of the match and player insights screens, read from the API's JSON by Gson.
 */
public class SpinVsPaceData {
    @SerializedName("avg")
    @Expose
    private String avg;
    @SerializedName("economy")
    @Expose
    private String economy;
    @SerializedName("innings")
    @Expose
    private String innings;
    @SerializedName("overs")
    @Expose
    private String overs;
    /**
     * The JSON key s_r fills this field. Every figure is a String, so Gson keeps a numeric JSON
     * value as its text and a missing key leaves null.
     */
    @SerializedName("s_r")
    @Expose
    private String sR;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("wickets")
    @Expose
    private String wickets;

    public String getAvg() {
        return avg;
    }

    public String getEconomy() {
        return economy;
    }

    public String getInnings() {
        return innings;
    }

    public String getOvers() {
        return overs;
    }

    public String getSR() {
        return sR;
    }

    public String getType() {
        return type;
    }

    public String getWickets() {
        return wickets;
    }
}
