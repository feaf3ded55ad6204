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
    private int countRunBatsman;
    private int countBallBatsman;
    private int countRunBowler;
    private int countBallBowler;
    private int updateScoreTeam;

    public ScoringRule() {
    }

    /** Reads a scoring_rules row keyed by column name. */
    public ScoringRule(JSONObject row) {
        runType = row.optString(ScoringRulesTable.runType, "0");
        extraType = row.optString(ScoringRulesTable.extraType, "0");
        outType = row.optString(ScoringRulesTable.outType, "0");
        updateOver = row.optInt(ScoringRulesTable.updateOver);
        strikeChange = row.optInt(ScoringRulesTable.changeStrike);
        countRunBatsman = row.optInt(ScoringRulesTable.countRunBatsman);
        countBallBatsman = row.optInt(ScoringRulesTable.countBallBatsman);
        countRunBowler = row.optInt(ScoringRulesTable.countRunBowler);
        countBallBowler = row.optInt(ScoringRulesTable.countBallBowler);
        updateScoreTeam = row.optInt(ScoringRulesTable.updateScoreTeam);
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

    public int getStrikeChange() {
        return strikeChange;
    }

    /** The runs off the bat count to the striker. */
    public int getCountRunBatsman() {
        return countRunBatsman;
    }

    /** The ball counts as faced by the striker. */
    public int getCountBallBatsman() {
        return countBallBatsman;
    }

    /** The runs of the ball count against the bowler. */
    public int getCountRunBowler() {
        return countRunBowler;
    }

    /** The ball counts in the bowler's overs. */
    public int getCountBallBowler() {
        return countBallBowler;
    }

    /** The runs of the ball count to the team's total. */
    public int getUpdateScoreTeam() {
        return updateScoreTeam;
    }

    public void setStrikeChange(int strikeChange) {
        this.strikeChange = strikeChange;
    }
}
