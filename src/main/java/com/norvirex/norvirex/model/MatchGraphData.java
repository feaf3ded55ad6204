package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The runs of an over in a match's over-summary graph, as the API sends it; the screen that draws
 * it reads its values.
 */
public class MatchGraphData {
    private final JSONObject data;

    public MatchGraphData(JSONObject data) {
        this.data = data;
    }

    public int getOver() {
        return data.optInt("over");
    }

    public int getRun() {
        return data.optInt("run");
    }

    public int getTotalRun() {
        return data.optInt("total_run");
    }

    public int getWicket() {
        return data.optInt("wicket");
    }

    public float getRunRate() {
        return (float) data.optDouble("run_rate", 0);
    }

    public int getTeamId() {
        return data.optInt("team_id");
    }
}
