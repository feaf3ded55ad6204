/*
 * Holds one match note for the scorecard screens, read once from JSON by fixed keys; the title and
 * text can be replaced later, while the team id and day stay as read.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The match notes of the scorecard screens, read from the API's JSON.
 */
public class MatchNotesModel {
    private int teamId;
    private String matchNoteTitle;
    private String matchNote;
    private String day;

    public MatchNotesModel(JSONObject json) {
        // optInt gives 0 and optString gives "" when a key is absent, so no field is left null
        // here.
        teamId = json.optInt("team_id");
        matchNoteTitle = json.optString("match_note_title");
        matchNote = json.optString("match_note");
        day = json.optString("day");
    }

    public int getTeamId() {
        return teamId;
    }

    public void setMatchNoteTitle(String matchNoteTitle) {
        this.matchNoteTitle = matchNoteTitle;
    }

    public String getMatchNote() {
        return matchNote;
    }

    public String getDay() {
        return day;
    }

    public String getMatchNoteTitle() {
        return matchNoteTitle;
    }

    public void setMatchNote(String matchNote) {
        this.matchNote = matchNote;
    }
}
