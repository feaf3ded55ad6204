/*
 * Holds one tournament winner entry from the news feed as Gson fills it: the winning and opposing
 * team names, the logo, the tournament name and id, and the match time as the API's text. Each
 * getter returns its field as stored. Missing string keys leave null, and a missing tournament_id
 * leaves 0.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tournament winner of the news feed screens, read from the API's JSON by Gson.
 */
public class TournamentWinner {
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;
    @SerializedName("team_logo")
    @Expose
    private String teamLogo;
    @SerializedName("opposition_team_name")
    @Expose
    private String oppositionTeamName;
    @SerializedName("match_date_time")
    @Expose
    private String matchDateTime;
    @SerializedName("tournament_id")
    @Expose
    private int tournamentId;

    public String getTeamName() {
        return teamName;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getOppositionTeamName() {
        return oppositionTeamName;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
