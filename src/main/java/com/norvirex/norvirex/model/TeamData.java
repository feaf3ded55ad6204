/*
 * Holds one team's profile card, read with org.json opt calls, so a missing key gives an empty
 * string, or 0 for pk_team_id, instead of throwing. The match counts, the date and team_id stay
 * text as sent, so a caller must parse them before doing any arithmetic.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The team of the profile screens, read from the API's JSON.
 */
public class TeamData {
    private String teamName;
    private String city;
    private String date;
    private String matchPlayed;
    private String matchWon;
    private String matchLost;
    private String logo;
    /**
     * teamId comes from team_id as text and pk_teamID from pk_team_id as an int; they are read
     * from separate keys, and nothing here ties one to the other.
     */
    private String teamId;
    private String mobile;
    private int pk_teamID;

    public TeamData(JSONObject json) {
        teamName = json.optString("team_name");
        city = json.optString("city");
        date = json.optString("date");
        matchPlayed = json.optString("match_played");
        matchWon = json.optString("match_won");
        matchLost = json.optString("match_lost");
        logo = json.optString("logo");
        teamId = json.optString("team_id");
        mobile = json.optString("mobile");
        pk_teamID = json.optInt("pk_team_id");
    }

    public String getTeamName() {
        return teamName;
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getMatchPlayed() {
        return matchPlayed;
    }

    public String getMatchWon() {
        return matchWon;
    }

    public String getMatchLost() {
        return matchLost;
    }

    public String getLogo() {
        return logo;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPk_teamID() {
        return pk_teamID;
    }
}
