package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The playing position graph of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class PlayingPositionGraph implements Comparable<PlayingPositionGraph> {
    @SerializedName("avg")
    @Expose
    private String avg;
    @SerializedName("over")
    @Expose
    private String over;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("sr")
    @Expose
    private String sr;
    @SerializedName("total_match")
    @Expose
    private String totalMatch;

    public String getAvg() {
        return avg;
    }

    public String getOver() {
        return over;
    }

    public int getPosition() {
        return position;
    }

    public int getRuns() {
        return runs;
    }

    public String getSr() {
        return sr;
    }

    public String getTotalMatch() {
        return totalMatch;
    }

    /** Batting positions in rising order, as the chart's x axis runs. */
    @Override
    public int compareTo(PlayingPositionGraph other) {
        return Integer.compare(position, other.position);
    }

    @SerializedName("wickets")
    private int wickets;

    public int getWickets() {
        return wickets;
    }
}
