package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The standing team of the tournament screens, read from the API's JSON by Gson.
 */
public class StandingTeamModel {
    @SerializedName("team_id")
    @Expose
    private int teamId;
    @SerializedName("team_name")
    @Expose
    public String teamName;
    @SerializedName("net_rr")
    @Expose
    public String netRr;
    @SerializedName("points")
    @Expose
    public String points;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
