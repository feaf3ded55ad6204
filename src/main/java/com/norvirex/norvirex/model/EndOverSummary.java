package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A bowler's over as it ended: how many deliveries counted and the extra runs given in it.
 */
public class EndOverSummary {

    private int balls;
    private int extraTypeRuns;

    /** Reads the row of AppDatabase.getEndOverSummary, keyed "balls" and "extraTypeRuns". */
    public EndOverSummary(JSONObject row) {
        balls = row.optInt("balls");
        extraTypeRuns = row.optInt("extraTypeRuns");
    }

    public int getBalls() {
        return balls;
    }

    public int getExtraTypeRuns() {
        return extraTypeRuns;
    }
}
