/*
 * Describes one past match as the insights screens show it: the teams, the date and time text, the
 * result, the toss and the margin, along with the player's overs, spell and out types. Gson fills
 * it from the API's JSON, and the class has only getters, so it stays as parsed.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The last match of the match and player insights screens, read from the API's JSON by Gson.
 */
public class LastMatch {
    @SerializedName("player_team_name")
    @Expose
    private String playerTeamName;
    @SerializedName("team_a_name")
    @Expose
    private String teamAName;
    @SerializedName("team_b_name")
    @Expose
    private String teamBName;
    @SerializedName("match_date_time")
    @Expose
    private String matchDateTime;
    @SerializedName("overs")
    @Expose
    private String overs;
    /**
     * The spell and out-type lists have no initializer, so they are null rather than empty when
     * their keys are missing; callers must check for null before iterating.
     */
    @SerializedName("spell")
    @Expose
    private ArrayList<String> spell;
    @SerializedName("out_type_list")
    @Expose
    private ArrayList<String> outTypeList;
    /**
     * matchId is 0 when the key is missing, because the field is a primitive int.
     */
    @SerializedName("match_id")
    @Expose
    private int matchId;
    /**
     * Result, winner and margin are plain strings shown as sent.
     */
    @SerializedName("match_result")
    @Expose
    private String matchResult;
    @SerializedName("toss_won_team_name")
    @Expose
    private String tossWonTeamName;
    @SerializedName("win_by")
    @Expose
    private String winBy;
    @SerializedName("winning_team_name")
    @Expose
    private String winningTeamName;

    public String getPlayerTeamName() {
        return playerTeamName;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getOvers() {
        return overs;
    }

    public ArrayList<String> getSpell() {
        return spell;
    }

    public ArrayList<String> getOutTypeList() {
        return outTypeList;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getTossWonTeamName() {
        return tossWonTeamName;
    }

    public String getWinBy() {
        return winBy;
    }

    public String getWinningTeamName() {
        return winningTeamName;
    }
}
