/*
 * Holds one scoring rule as it is read from the rules resource, through its public fields or
 * setters, and turns it into ContentValues for an insert into the scoring_rules table. The run,
 * extra and out types key the rule. The int flags say whether a ball adds to the batsman's runs
 * and balls, the bowler's runs and balls, the team score and the over, and whether the strike
 * changes.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.ScoringRulesTable;

/**
 * One row of the scoring_rules table as read from the scoring rules resource.
 */
public class ScoringRules {

    public String outType;
    public String runType;
    public String extraType;
    public int updateBatsmanScore;
    public int countBallForBatsman;
    public int countBallForBowler;
    public int countBowlerRun;
    public int updateToScore;
    public int updateOver;
    public int strikeChange;
    /**
     * Stored as text in the formula column and not read anywhere else in this class.
     */
    public String formula;

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setUpdateBatsmanScore(int updateBatsmanScore) {
        this.updateBatsmanScore = updateBatsmanScore;
    }

    public void setCountBallForBatsman(int countBallForBatsman) {
        this.countBallForBatsman = countBallForBatsman;
    }

    public void setCountBallForBowler(int countBallForBowler) {
        this.countBallForBowler = countBallForBowler;
    }

    public void setCountBowlerRun(int countBowlerRun) {
        this.countBowlerRun = countBowlerRun;
    }

    public void setUpdateToScore(int updateToScore) {
        this.updateToScore = updateToScore;
    }

    public void setUpdateOver(int updateOver) {
        this.updateOver = updateOver;
    }

    public void setStrikeChange(int strikeChange) {
        this.strikeChange = strikeChange;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    /**
     * Several field names differ from their columns: updateBatsmanScore goes to countRunBatsman,
     * countBowlerRun to countRunBowler, updateToScore to updateScoreTeam and strikeChange to
     * changeStrike. Renaming a field must keep this mapping. An int flag never set is stored as 0,
     * and an unset string is put as a null value.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(ScoringRulesTable.runType, runType);
        values.put(ScoringRulesTable.extraType, extraType);
        values.put(ScoringRulesTable.outType, outType);
        values.put(ScoringRulesTable.countRunBatsman, updateBatsmanScore);
        values.put(ScoringRulesTable.countBallBatsman, countBallForBatsman);
        values.put(ScoringRulesTable.countRunBowler, countBowlerRun);
        values.put(ScoringRulesTable.countBallBowler, countBallForBowler);
        values.put(ScoringRulesTable.updateScoreTeam, updateToScore);
        values.put(ScoringRulesTable.updateOver, updateOver);
        values.put(ScoringRulesTable.changeStrike, strikeChange);
        values.put(ScoringRulesTable.formula, formula);
        return values;
    }
}
