/*
 * Holds one partnership row and moves it between a server JSON object, callers and the app's
 * SQLite table. The JSONObject constructor reads each column by the key names in PartnershipTable.
 * getContentValues writes them back under the same keys for storage, and getContentValuesEnd
 * carries only endDateTime for closing a stand. Strings start as empty strings and numbers as
 * zero, so an unset field is stored as "" or 0 rather than null.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.PartnershipTable;

import org.json.JSONObject;

import java.util.Locale;

/**
 * A stand between two batsmen: a row of tbl_Partnership.
 */
public class Partnership {

    /**
     * 0 means the row has no key yet. getContentValues uses that to decide whether to put the key
     * column.
     */
    private int pkPartnershipId;
    private int fkMatchId;
    private int fkTeamId;
    private int innings;
    private String forWicket = "";
    private int runs;
    private String overs = "";
    /**
     * Held as a float, but getContentValues stores it as text with two decimals. For example 6.666
     * becomes "6.67" and 8 becomes "8.00".
     */
    private float runRate;
    private int fkAPlayerId;
    private int fkBPlayerId;
    private int playerARuns;
    private int playerBRuns;
    private int playerABalls;
    private int playerBBalls;
    private String duration = "";
    private String startDateTime = "";
    private String endDateTime = "";
    private String toOver = "";
    private String fromOver = "";
    private int fromRun;
    private int toRun;
    private String createdDate = "";
    private String modifiedDate = "";

    /**
     * Builds a new stand with id 0, zero counts and empty strings, for callers to fill through the
     * setters.
     */
    public Partnership() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public Partnership(JSONObject jsonObject) {
        // optInt gives 0 when the key is missing or not a number. A row without an id therefore
        // gets 0, and getContentValues then leaves the key out.
        pkPartnershipId = jsonObject.optInt(PartnershipTable.pkPartnershipId);
        fkMatchId = jsonObject.optInt(PartnershipTable.fkMatchId);
        fkTeamId = jsonObject.optInt(PartnershipTable.fkTeamId);
        // The JSON key is the table's inning column, while the field and its accessors are named
        // innings.
        innings = jsonObject.optInt(PartnershipTable.inning);
        // The "" fallback keeps a missing key from leaving null in a string field.
        forWicket = jsonObject.optString(PartnershipTable.forWicket, "");
        runs = jsonObject.optInt(PartnershipTable.runs);
        overs = jsonObject.optString(PartnershipTable.overs, "");
        // A missing or non-numeric value gives 0. The double is narrowed to float, which keeps
        // only about seven significant digits.
        runRate = (float) jsonObject.optDouble(PartnershipTable.runRate, 0);
        fkAPlayerId = jsonObject.optInt(PartnershipTable.fkAPlayerId);
        fkBPlayerId = jsonObject.optInt(PartnershipTable.fkBPlayerId);
        playerARuns = jsonObject.optInt(PartnershipTable.playerARuns);
        playerBRuns = jsonObject.optInt(PartnershipTable.playerBRuns);
        playerABalls = jsonObject.optInt(PartnershipTable.playerABalls);
        playerBBalls = jsonObject.optInt(PartnershipTable.playerBBalls);
        duration = jsonObject.optString(PartnershipTable.duration, "");
        startDateTime = jsonObject.optString(PartnershipTable.startDateTime, "");
        endDateTime = jsonObject.optString(PartnershipTable.endDateTime, "");
        toOver = jsonObject.optString(PartnershipTable.toOver, "");
        fromOver = jsonObject.optString(PartnershipTable.fromOver, "");
        fromRun = jsonObject.optInt(PartnershipTable.fromRun);
        toRun = jsonObject.optInt(PartnershipTable.toRun);
        createdDate = jsonObject.optString(PartnershipTable.createdDate, "");
        // modifiedDate has no accessor. It is set only here and leaves only through
        // getContentValues.
        modifiedDate = jsonObject.optString(PartnershipTable.modifiedDate, "");
    }

    public int getPkPartnershipId() {
        return pkPartnershipId;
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

    public String getForWicket() {
        return forWicket;
    }

    public void setForWicket(String forWicket) {
        this.forWicket = forWicket;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public float getRunRate() {
        return runRate;
    }

    public void setRunRate(float runRate) {
        this.runRate = runRate;
    }

    public int getFkAPlayerId() {
        return fkAPlayerId;
    }

    public void setFkAPlayerId(int fkAPlayerId) {
        this.fkAPlayerId = fkAPlayerId;
    }

    public int getFkBPlayerId() {
        return fkBPlayerId;
    }

    public void setFkBPlayerId(int fkBPlayerId) {
        this.fkBPlayerId = fkBPlayerId;
    }

    public int getPlayerARuns() {
        return playerARuns;
    }

    public void setPlayerARuns(int playerARuns) {
        this.playerARuns = playerARuns;
    }

    public int getPlayerBRuns() {
        return playerBRuns;
    }

    public void setPlayerBRuns(int playerBRuns) {
        this.playerBRuns = playerBRuns;
    }

    public int getPlayerABalls() {
        return playerABalls;
    }

    public void setPlayerABalls(int playerABalls) {
        this.playerABalls = playerABalls;
    }

    public int getPlayerBBalls() {
        return playerBBalls;
    }

    public void setPlayerBBalls(int playerBBalls) {
        this.playerBBalls = playerBBalls;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getToOver() {
        return toOver;
    }

    public void setToOver(String toOver) {
        this.toOver = toOver;
    }

    public String getFromOver() {
        return fromOver;
    }

    public void setFromOver(String fromOver) {
        this.fromOver = fromOver;
    }

    public int getFromRun() {
        return fromRun;
    }

    public void setFromRun(int fromRun) {
        this.fromRun = fromRun;
    }

    public int getToRun() {
        return toRun;
    }

    public void setToRun(int toRun) {
        this.toRun = toRun;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // An id of 0 or below counts as unset. A Partnership from the no-argument constructor has
        // id 0, so its values carry no key column.
        if (pkPartnershipId > 0) {
            values.put(PartnershipTable.pkPartnershipId, pkPartnershipId);
        }
        values.put(PartnershipTable.fkMatchId, fkMatchId);
        values.put(PartnershipTable.fkTeamId, fkTeamId);
        values.put(PartnershipTable.inning, innings);
        values.put(PartnershipTable.forWicket, forWicket);
        values.put(PartnershipTable.runs, runs);
        values.put(PartnershipTable.overs, overs);
        // Locale.US forces a dot as the decimal mark. Under a locale that uses a comma, the
        // default format would write "6,67" instead of "6.67".
        values.put(PartnershipTable.runRate, String.format(Locale.US, "%.2f", runRate));
        values.put(PartnershipTable.fkAPlayerId, fkAPlayerId);
        values.put(PartnershipTable.fkBPlayerId, fkBPlayerId);
        values.put(PartnershipTable.playerARuns, playerARuns);
        values.put(PartnershipTable.playerBRuns, playerBRuns);
        values.put(PartnershipTable.playerABalls, playerABalls);
        values.put(PartnershipTable.playerBBalls, playerBBalls);
        values.put(PartnershipTable.duration, duration);
        values.put(PartnershipTable.startDateTime, startDateTime);
        values.put(PartnershipTable.endDateTime, endDateTime);
        values.put(PartnershipTable.toOver, toOver);
        values.put(PartnershipTable.fromOver, fromOver);
        values.put(PartnershipTable.fromRun, fromRun);
        values.put(PartnershipTable.toRun, toRun);
        // createdDate and modifiedDate go in exactly as held, "" by default. Nothing here stamps
        // the current time.
        values.put(PartnershipTable.createdDate, createdDate);
        values.put(PartnershipTable.modifiedDate, modifiedDate);
        return values;
    }

    /** The close of the stand. */
    public ContentValues getContentValuesEnd() {
        // Only endDateTime is put. An update with these values changes that one column and leaves
        // runs, overs and the rest as stored.
        ContentValues values = new ContentValues();
        values.put(PartnershipTable.endDateTime, endDateTime);
        return values;
    }

}
