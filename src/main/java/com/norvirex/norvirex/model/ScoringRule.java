package com.norvirex.norvirex.model;

import app.db.ScoringRulesTable;

import org.json.JSONObject;

/**
 * The scoring rule for one kind of ball, looked up in scoring_rules by run, extra and out type.
 */
public class ScoringRule {

    private String runType = "0";
    private String extraType = "0";
    private String outType = "0";
    private int updateOver;
    private int strikeChange;

    public ScoringRule() {
    }

    /** Reads a scoring_rules row keyed by column name. */
    public ScoringRule(JSONObject row) {
        runType = row.optString(ScoringRulesTable.runType, "0");
        extraType = row.optString(ScoringRulesTable.extraType, "0");
        outType = row.optString(ScoringRulesTable.outType, "0");
        updateOver = row.optInt(ScoringRulesTable.updateOver);
        strikeChange = row.optInt(ScoringRulesTable.changeStrike);
    }

    public String getOutType() {
        return outType;
    }

    public int getUpdateOver() {
        return updateOver;
    }

    /** A wide, no-ball, bye or leg bye. */
    public boolean isExtra() {
        return !"0".equals(extraType);
    }

    public void setStrikeChange(int strikeChange) {
        this.strikeChange = strikeChange;
    }
}
