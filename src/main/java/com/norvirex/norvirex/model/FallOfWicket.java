/*
 * Models one fall-of-wicket row: the run and wicket counts and the over at which a player was
 * dismissed in an inning of a match. It can be built from a JSON object keyed by the
 * FallOfWicketTable column names, or filled field by field through the setters. getContentValues
 * then turns it into values for the table. The primary key has no setter: it comes only from JSON
 * and is written only when positive, so a row built locally goes in without an id.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.FallOfWicketTable;

import org.json.JSONObject;

/**
 * The score at a wicket: a row of tbl_FallOfWicket.
 */
public class FallOfWicket {

    /**
     * Only the JSON constructor sets this, and 0 means the row has no id yet.
     */
    private int pkFallWicketId;
    private int fkMatchId;
    private int fkTeamId;
    private int inning;
    private int run;
    private int wicket;
    /**
     * The over is kept as text, as the server sends it, not as a number.
     */
    private String over = "";
    /**
     * Both foreign keys default to 0 when missing from the JSON, and 0 is written to the table as
     * is.
     */
    private int fkDismissPlayerId;
    private int fkDismissTypeId;
    private String createdDate = "";
    private String modifiedDate = "";

    public FallOfWicket() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public FallOfWicket(JSONObject jsonObject) {
        // Each missing key gives 0 for an int field and an empty string for a text field.
        pkFallWicketId = jsonObject.optInt(FallOfWicketTable.fallOfWicketPrimaryKey);
        fkMatchId = jsonObject.optInt(FallOfWicketTable.matchForeignKey);
        fkTeamId = jsonObject.optInt(FallOfWicketTable.teamForeignKey);
        inning = jsonObject.optInt(FallOfWicketTable.inning);
        run = jsonObject.optInt(FallOfWicketTable.run);
        wicket = jsonObject.optInt(FallOfWicketTable.wicket);
        over = jsonObject.optString(FallOfWicketTable.over, "");
        fkDismissPlayerId = jsonObject.optInt(FallOfWicketTable.dismissPlayerForeignKey);
        fkDismissTypeId = jsonObject.optInt(FallOfWicketTable.dismissTypeForeignKey);
        createdDate = jsonObject.optString(FallOfWicketTable.createdDate, "");
        modifiedDate = jsonObject.optString(FallOfWicketTable.modifiedDate, "");
    }

    public int getFkMatchId() {
        return fkMatchId;
    }

    /**
     * The setters store values without checks, and getContentValues writes whatever was set.
     */
    public void setFkMatchId(int fkMatchId) {
        this.fkMatchId = fkMatchId;
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public void setFkTeamId(int fkTeamId) {
        this.fkTeamId = fkTeamId;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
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

    public String getOver() {
        return over;
    }

    /**
     * A null set here is written as a null column value.
     */
    public void setOver(String over) {
        this.over = over;
    }

    public int getFkDismissPlayerId() {
        return fkDismissPlayerId;
    }

    public void setFkDismissPlayerId(int fkDismissPlayerId) {
        this.fkDismissPlayerId = fkDismissPlayerId;
    }

    public int getFkDismissTypeId() {
        return fkDismissTypeId;
    }

    public void setFkDismissTypeId(int fkDismissTypeId) {
        this.fkDismissTypeId = fkDismissTypeId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Example: a row read from JSON with id 7 writes the key 7, while a row made with the
        // no-argument constructor has 0 and omits the key column; a negative id is omitted as
        // well.
        if (pkFallWicketId > 0) {
            values.put(FallOfWicketTable.fallOfWicketPrimaryKey, pkFallWicketId);
        }
        // The other ten columns are always written, the two dates included, so a locally built row
        // carries empty dates unless their setters were called first.
        values.put(FallOfWicketTable.matchForeignKey, fkMatchId);
        values.put(FallOfWicketTable.teamForeignKey, fkTeamId);
        values.put(FallOfWicketTable.inning, inning);
        values.put(FallOfWicketTable.run, run);
        values.put(FallOfWicketTable.wicket, wicket);
        values.put(FallOfWicketTable.over, over);
        values.put(FallOfWicketTable.dismissPlayerForeignKey, fkDismissPlayerId);
        values.put(FallOfWicketTable.dismissTypeForeignKey, fkDismissTypeId);
        values.put(FallOfWicketTable.createdDate, createdDate);
        values.put(FallOfWicketTable.modifiedDate, modifiedDate);
        return values;
    }

}
