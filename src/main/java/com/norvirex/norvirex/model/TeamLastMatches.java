/*
 * Holds one of a team's recent matches as Gson maps it. Opponent name, date-time, result, winner's
 * id, margin and overs are all strings that read null when absent; the match id is an int that
 * reads 0.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team last matches of the quiz screens, read from the API's JSON by Gson.
 */
public class TeamLastMatches {
    @SerializedName("opposite_team_name")
    @Expose
    private String oppositeTeamName;
    @SerializedName("match_date_time")
    @Expose
    private String matchDateTime;
    @SerializedName("match_result")
    @Expose
    private String matchResult;
    /**
     * The winner's id arrives as a string, so comparing it with an int team id needs a conversion
     * first.
     */
    @SerializedName("won_team_id")
    @Expose
    private String wonTeamId;
    @SerializedName("win_by")
    @Expose
    private String winBy;
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("match_id")
    @Expose
    private int matchId;

    public String getOppositeTeamName() {
        return oppositeTeamName;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getWonTeamId() {
        return wonTeamId;
    }

    public String getWinBy() {
        return winBy;
    }

    public String getOvers() {
        return overs;
    }

    public int getMatchId() {
        return matchId;
    }
}
