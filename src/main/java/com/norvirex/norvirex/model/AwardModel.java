/*
 * Holds one award and its endorsement state, built from a JSON object by the main constructor or
 * from JSON text by the String constructor. Every field is read once at construction. Only the
 * endorse flag and the endorse count have setters, so they are the only fields that can change
 * after parsing.
 */
package com.norvirex.norvirex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The award of the profile screens, read from the API's JSON.
 */
public class AwardModel {
    private int matchId;
    private int tournamentId;
    private String awardName;
    private int playerId;
    private String teamName;
    private String fromDate;
    private String toDate;
    private String batTournamentSummary;
    private String bowlTournamentSummary;
    private String titleColor;
    private String mobileIcon;
    private String oppTeamName;
    private String matchDateTime;
    private String batSummary;
    private String bowlSummary;
    private int isEndorsed;
    private int endorseCount;
    private String tournamentName;
    private String shareText;

    public AwardModel(JSONObject json) {
        // optInt and optString never throw: a missing key gives 0 for numbers and "" for text, so
        // a sparse award still builds.
        matchId = json.optInt("match_id");
        tournamentId = json.optInt("tournament_id");
        awardName = json.optString("award_name");
        playerId = json.optInt("player_id");
        teamName = json.optString("team_name");
        fromDate = json.optString("from_date");
        toDate = json.optString("to_date");
        batTournamentSummary = json.optString("bat_tournament_summary");
        bowlTournamentSummary = json.optString("bowl_tournament_summary");
        titleColor = json.optString("title_color");
        mobileIcon = json.optString("mobile_icon");
        oppTeamName = json.optString("opp_team_name");
        matchDateTime = json.optString("match_date_time");
        batSummary = json.optString("bat_summary");
        bowlSummary = json.optString("bowl_summary");
        // Read from "is_loggedin_endorse", not a key named after the field; endorseCount likewise
        // comes from "total_endorse_count".
        isEndorsed = json.optInt("is_loggedin_endorse");
        endorseCount = json.optInt("total_endorse_count");
        tournamentName = json.optString("tournament_name");
        shareText = json.optString("share_text");
    }

    /** A match award, given as the JSON text of its object. */
    public AwardModel(String json) throws JSONException {
        // Malformed text throws JSONException from the JSONObject constructor before any field is
        // read.
        this(new JSONObject(json));
    }

    public int getMatchId() {
        return matchId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getAwardName() {
        return awardName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getBatTournamentSummary() {
        return batTournamentSummary;
    }

    public String getBowlTournamentSummary() {
        return bowlTournamentSummary;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getMobileIcon() {
        return mobileIcon;
    }

    public String getOppTeamName() {
        return oppTeamName;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getBatSummary() {
        return batSummary;
    }

    public String getBowlSummary() {
        return bowlSummary;
    }

    public int getIsEndorsed() {
        return isEndorsed;
    }

    public int getEndorseCount() {
        return endorseCount;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    /**
     * Changes the count in place; nothing here ties it to isEndorsed, so a caller toggling the
     * flag has to adjust both.
     */
    public void setEndorseCount(int endorseCount) {
        this.endorseCount = endorseCount;
    }

    public void setIsEndorsed(int isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    public String getShareText() {
        return shareText;
    }
}
