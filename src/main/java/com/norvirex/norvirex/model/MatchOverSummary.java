/*
 * Records the state of an innings at the end of one over, as sent by the server and stored in
 * SQLite. The JSON constructor reads each column by the names in MatchOverSummaryTable. Getters
 * and setters let callers read and adjust the values, and getContentValues writes them all back.
 * Batsmen and bowlers come in A and B pairs, each an id plus a text field carried alongside it
 * without being parsed. Missing numbers read as 0 and missing text as "".
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.MatchOverSummaryTable;

import org.json.JSONObject;

/**
 * The state at the end of an over: a row of tbl_MatchOverSummary.
 */
public class MatchOverSummary {

    /**
     * Stays 0 unless a row from the server supplies it; no setter changes it, so only the JSON
     * constructor gives a summary a key.
     */
    private int pkMatchOverSummaryId;
    private int fkMatchId;
    private int fkTeamId;
    private int innings;
    /**
     * Held as a whole number; the score and run rate below are kept as text instead.
     */
    private int over;
    private int run;
    private int wicket;
    /**
     * score and runRate are strings, passed through as given, with no arithmetic done on them in
     * this class.
     */
    private String score = "";
    private String runRate = "";
    /**
     * Field and accessor names spell ID in capitals and bowler in lower case, while the column
     * constants are fkABatsmanId and fkABowlerId; search for both spellings when tracing a column.
     */
    private int fkABatsmanID;
    private int fkBBatsmanID;
    /**
     * The data strings are stored and written back verbatim; this class never parses them.
     */
    private String batsmanAData = "";
    private String batsmanBData = "";
    private int fkAbowlerID;
    private int fkBbowlerID;
    private String bowlerAData = "";
    private String bowlerBData = "";
    /**
     * No setters exist for the dates, so a summary built with the no-arg constructor writes "" to
     * both date columns.
     */
    private String createdDate = "";
    private String modifiedDate = "";

    public MatchOverSummary() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public MatchOverSummary(JSONObject jsonObject) {
        // optInt yields 0 for an absent key, and getContentValues takes that 0 as no key.
        pkMatchOverSummaryId = jsonObject.optInt(MatchOverSummaryTable.pkMatchOverSummaryId);
        fkMatchId = jsonObject.optInt(MatchOverSummaryTable.fkMatchId);
        fkTeamId = jsonObject.optInt(MatchOverSummaryTable.fkTeamId);
        // Read from the column constant inning into the field innings.
        innings = jsonObject.optInt(MatchOverSummaryTable.inning);
        over = jsonObject.optInt(MatchOverSummaryTable.over);
        run = jsonObject.optInt(MatchOverSummaryTable.run);
        wicket = jsonObject.optInt(MatchOverSummaryTable.wicket);
        // The "" fallback of optString keeps score non-null when the key is missing.
        score = jsonObject.optString(MatchOverSummaryTable.score, "");
        runRate = jsonObject.optString(MatchOverSummaryTable.runRate, "");
        fkABatsmanID = jsonObject.optInt(MatchOverSummaryTable.fkABatsmanId);
        fkBBatsmanID = jsonObject.optInt(MatchOverSummaryTable.fkBBatsmanId);
        batsmanAData = jsonObject.optString(MatchOverSummaryTable.batsmanAData, "");
        batsmanBData = jsonObject.optString(MatchOverSummaryTable.batsmanBData, "");
        fkAbowlerID = jsonObject.optInt(MatchOverSummaryTable.fkABowlerId);
        fkBbowlerID = jsonObject.optInt(MatchOverSummaryTable.fkBBowlerId);
        bowlerAData = jsonObject.optString(MatchOverSummaryTable.bowlerAData, "");
        bowlerBData = jsonObject.optString(MatchOverSummaryTable.bowlerBData, "");
        createdDate = jsonObject.optString(MatchOverSummaryTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchOverSummaryTable.modifiedDate, "");
    }

    public int getFkMatchId() {
        return fkMatchId;
    }

    public void setFkMatchId(int fkMatchId) {
        this.fkMatchId = fkMatchId;
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public void setFkTeamId(int fkTeamId) {
        this.fkTeamId = fkTeamId;
    }

    public int getInnings() {
        return innings;
    }

    public void setInnings(int innings) {
        this.innings = innings;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getWicket() {
        return wicket;
    }

    public void setWicket(int wicket) {
        this.wicket = wicket;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public int getFkABatsmanID() {
        return fkABatsmanID;
    }

    public void setFkABatsmanID(int fkABatsmanID) {
        this.fkABatsmanID = fkABatsmanID;
    }

    public int getFkBBatsmanID() {
        return fkBBatsmanID;
    }

    public void setFkBBatsmanID(int fkBBatsmanID) {
        this.fkBBatsmanID = fkBBatsmanID;
    }

    public String getBatsmanAData() {
        return batsmanAData;
    }

    public void setBatsmanAData(String batsmanAData) {
        this.batsmanAData = batsmanAData;
    }

    public String getBatsmanBData() {
        return batsmanBData;
    }

    public void setBatsmanBData(String batsmanBData) {
        this.batsmanBData = batsmanBData;
    }

    public int getFkAbowlerID() {
        return fkAbowlerID;
    }

    public void setFkAbowlerID(int fkAbowlerID) {
        this.fkAbowlerID = fkAbowlerID;
    }

    public int getFkBbowlerID() {
        return fkBbowlerID;
    }

    public void setFkBbowlerID(int fkBbowlerID) {
        this.fkBbowlerID = fkBbowlerID;
    }

    public String getBowlerAData() {
        return bowlerAData;
    }

    public void setBowlerAData(String bowlerAData) {
        this.bowlerAData = bowlerAData;
    }

    public String getBowlerBData() {
        return bowlerBData;
    }

    public void setBowlerBData(String bowlerBData) {
        this.bowlerBData = bowlerBData;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // A summary from the no-arg constructor has key 0 and is written without it; one read from
        // JSON with a key of, say, 12 keeps the column at 12.
        if (pkMatchOverSummaryId > 0) {
            values.put(MatchOverSummaryTable.pkMatchOverSummaryId, pkMatchOverSummaryId);
        }
        // Every other column is always written, so an update built from these values overwrites
        // all of them, dates included, with whatever the object holds.
        values.put(MatchOverSummaryTable.fkMatchId, fkMatchId);
        values.put(MatchOverSummaryTable.fkTeamId, fkTeamId);
        values.put(MatchOverSummaryTable.inning, innings);
        values.put(MatchOverSummaryTable.over, over);
        values.put(MatchOverSummaryTable.run, run);
        values.put(MatchOverSummaryTable.wicket, wicket);
        values.put(MatchOverSummaryTable.score, score);
        values.put(MatchOverSummaryTable.runRate, runRate);
        values.put(MatchOverSummaryTable.fkABatsmanId, fkABatsmanID);
        values.put(MatchOverSummaryTable.fkBBatsmanId, fkBBatsmanID);
        values.put(MatchOverSummaryTable.batsmanAData, batsmanAData);
        values.put(MatchOverSummaryTable.batsmanBData, batsmanBData);
        values.put(MatchOverSummaryTable.fkABowlerId, fkAbowlerID);
        values.put(MatchOverSummaryTable.fkBBowlerId, fkBbowlerID);
        values.put(MatchOverSummaryTable.bowlerAData, bowlerAData);
        values.put(MatchOverSummaryTable.bowlerBData, bowlerBData);
        values.put(MatchOverSummaryTable.createdDate, createdDate);
        values.put(MatchOverSummaryTable.modifiedDate, modifiedDate);
        return values;
    }

}
