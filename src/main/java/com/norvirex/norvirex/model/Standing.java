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

    public StandingMoreInfo getMoreInfo() {
        return moreInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
