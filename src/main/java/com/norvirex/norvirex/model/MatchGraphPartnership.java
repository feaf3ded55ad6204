package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A partnership bar of a match's graph, as the API sends it; the screen that draws it reads its
 * values.
 */
public class MatchGraphPartnership {
    private final JSONObject data;

    public MatchGraphPartnership(JSONObject data) {
        this.data = data;
    }

    public String getBatsmanA() {
        return data.optString("batsman_a");
    }

    public String getBatsmanB() {
        return data.optString("batsman_b");
    }

    public int getRun() {
        return data.optInt("run");
    }

    public int getBall() {
        return data.optInt("ball");
    }

    public int getTeamId() {
        return data.optInt("team_id");
    }

    public int getBatsmanAId() {
        return data.optInt("batsman_a_id");
    }

    public int getBatsmanBId() {
        return data.optInt("batsman_b_id");
    }
}
