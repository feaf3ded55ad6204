/*
 * Holds a match summary as Gson fills it from an API object: teams, tournament, city, ball type,
 * overs, start time and a nested MatchInning, plus three live fields further down that are set
 * only when the API sends them. Times, overs and scores stay as the API's text, with no parsing
 * here.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The upcoming match detail of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class UpcomingMatchDetail {
    @SerializedName("ball_type")
    @Expose
    private String ballType;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("match_inning")
    @Expose
    private MatchInning matchInning;
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("start_datetime")
    @Expose
    private String startDatetime;
    @SerializedName("team_a_name")
    @Expose
    private String teamAName;
    @SerializedName("team_b_name")
    @Expose
    private String teamBName;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;

    public String getBallType() {
        return ballType;
    }

    public String getCityName() {
        return cityName;
    }

    public MatchInning getMatchInning() {
        return matchInning;
    }

    public String getOvers() {
        return overs;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    // Live match state, sent for a match in play
    @SerializedName("current_inning")
    @Expose
    private Integer currentInning;
    /**
     * Score and overs completed stay as the API's text, and are null when not sent.
     */
    @SerializedName("current_score")
    @Expose
    private String currentScore;
    @SerializedName("overs_completed")
    @Expose
    private String oversCompleted;

    public Integer getCurrentInning() {
        return currentInning;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public String getOversCompleted() {
        return oversCompleted;
    }
}
