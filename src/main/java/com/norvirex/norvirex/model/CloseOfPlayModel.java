package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The close of play of the scorecard screens, read from the API's JSON.
 */
public class CloseOfPlayModel {
    private String day;
    private String matchDayDate;
    private String note;

    public CloseOfPlayModel(JSONObject json) {
        day = json.optString("day");
        matchDayDate = json.optString("match_day_date");
        note = json.optString("note");
    }

    public String getDay() {
        return day;
    }

    public String getMatchDayDate() {
        return matchDayDate;
    }

    public String getNote() {
        return note;
    }
}
