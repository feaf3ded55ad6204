package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A fall of wicket point of a match's graph, as the API sends it; the screen that draws it reads
 * its values.
 */
public class MatchGraphWickets {
    private final JSONObject data;

    public MatchGraphWickets(JSONObject data) {
        this.data = data;
    }

    public float getOver() {
        return (float) data.optDouble("over", 0);
    }

    public int getTotalRun() {
        return data.optInt("total_run");
    }

    public int getWicket() {
        return data.optInt("wicket");
    }

    public int getTeamId() {
        return data.optInt("team_id");
    }

    public String getPlayerName() {
        return data.optString("player_name");
    }
}
