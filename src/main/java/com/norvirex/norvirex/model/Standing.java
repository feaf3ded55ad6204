/*
 * Holds one team's row of a tournament standings table: played, won, lost, tied, drawn, no result,
 * points, net run rate and quotient, plus a nested StandingMoreInfo with the net run rate details.
 * fromJson parses the row with Gson and records which group it belongs to. The row's place in the
 * list is set later through setIndex.
 */
package com.norvirex.norvirex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team's row of a tournament's standings, with the net run rate details behind it.
 */
public class Standing {
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("matches")
    @Expose
    private String matches;
    @SerializedName("won")
    @Expose
    private String won;
    @SerializedName("lost")
    @Expose
    private String lost;
    @SerializedName("tied")
    @Expose
    private String tied;
    @SerializedName("drawn")
    @Expose
    private String drawn;
    @SerializedName("no_result")
    @Expose
    private String noResult;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("net_rr")
    @Expose
    private String netRr;
    @SerializedName("quotient")
    @Expose
    private String quotient;
    /**
     * Gson parses the more_info object into a StandingMoreInfo; it stays null when the key is
     * absent.
     */
    @SerializedName("more_info")
    @Expose
    private StandingMoreInfo moreInfo;
    /** The row's place in the standings list. */
    private int index;
    /** The place of the group the row belongs to. */
    private int groupPosition;

    public static Standing fromJson(JsonObject json, int groupPosition) {
        Standing standing = new Gson().fromJson(json, Standing.class);
        standing.groupPosition = groupPosition;
        return standing;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getMatches() {
        return matches;
    }

    public String getWon() {
        return won;
    }

    public String getLost() {
        return lost;
    }

    public String getTied() {
        return tied;
    }

    public String getDrawn() {
        return drawn;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getPoints() {
        return points;
    }

    public String getNetRr() {
        return netRr;
    }

    public String getQuotient() {
        return quotient;
    }

    public StandingMoreInfo getMoreInfo() {
        return moreInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
