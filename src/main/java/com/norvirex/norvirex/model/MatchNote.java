/*
 * Carries one scorer's note between the server's JSON and the local SQLite table. The JSON
 * constructor fills every field by the column names in MatchNoteTable. The setters let a note be
 * built by hand from the no-arg constructor, and getContentValues turns either kind back into a
 * row. Missing numbers come back as 0 and missing text as "", so a note built by hand has no key
 * and is written without one.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.MatchNoteTable;

import org.json.JSONObject;

/**
 * A scorer's note on a match: a row of tbl_MatchNote.
 */
public class MatchNote {

    private int pkMatchNoteId;
    private int fkMatchId;
    private int fkTeamId;
    private int fkPlayerId;
    private int innings;
    private int day;
    private int run;
    private int fkMatchNoteTypeId;
    /**
     * Text fields start as "" rather than null, so a note built by hand and never given a value
     * still writes an empty string to its column; a setter handed null puts null back.
     */
    private String data = "";
    private int isCloseOfPlay;
    private int fkCreatedBy;
    private String createdDate = "";
    private String modifiedDate = "";

    public MatchNote() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public MatchNote(JSONObject jsonObject) {
        // optInt falls back to 0 when the key is absent or not a number, and getContentValues then
        // leaves the key column out for such a row.
        pkMatchNoteId = jsonObject.optInt(MatchNoteTable.pkMatchNoteId);
        fkMatchId = jsonObject.optInt(MatchNoteTable.fkMatchId);
        fkTeamId = jsonObject.optInt(MatchNoteTable.fkTeamId);
        fkPlayerId = jsonObject.optInt(MatchNoteTable.fkPlayerId);
        // The column constant is named inning while the field is innings; both hold the same
        // innings number.
        innings = jsonObject.optInt(MatchNoteTable.inning);
        day = jsonObject.optInt(MatchNoteTable.day);
        run = jsonObject.optInt(MatchNoteTable.run);
        fkMatchNoteTypeId = jsonObject.optInt(MatchNoteTable.fkMatchNoteTypeId);
        data = jsonObject.optString(MatchNoteTable.data, "");
        isCloseOfPlay = jsonObject.optInt(MatchNoteTable.isCloseOfPlay);
        fkCreatedBy = jsonObject.optInt(MatchNoteTable.fkCreatedBy);
        createdDate = jsonObject.optString(MatchNoteTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchNoteTable.modifiedDate, "");
    }

    public void setFkMatchId(int fkMatchId) {
        this.fkMatchId = fkMatchId;
    }

    public void setFkTeamId(int fkTeamId) {
        this.fkTeamId = fkTeamId;
    }

    public void setFkPlayerId(int fkPlayerId) {
        this.fkPlayerId = fkPlayerId;
    }

    public int getInnings() {
        return innings;
    }

    public void setInnings(int innings) {
        this.innings = innings;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public void setFkMatchNoteTypeId(int fkMatchNoteTypeId) {
        this.fkMatchNoteTypeId = fkMatchNoteTypeId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsCloseOfPlay(int isCloseOfPlay) {
        this.isCloseOfPlay = isCloseOfPlay;
    }

    public void setFkCreatedBy(int fkCreatedBy) {
        this.fkCreatedBy = fkCreatedBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // A note made with the no-arg constructor has key 0, so the key column is left out; a note
        // read from JSON with id 57 keeps the column set to 57.
        if (pkMatchNoteId > 0) {
            values.put(MatchNoteTable.pkMatchNoteId, pkMatchNoteId);
        }
        values.put(MatchNoteTable.fkMatchId, fkMatchId);
        values.put(MatchNoteTable.fkTeamId, fkTeamId);
        values.put(MatchNoteTable.fkPlayerId, fkPlayerId);
        values.put(MatchNoteTable.inning, innings);
        values.put(MatchNoteTable.day, day);
        values.put(MatchNoteTable.run, run);
        values.put(MatchNoteTable.fkMatchNoteTypeId, fkMatchNoteTypeId);
        values.put(MatchNoteTable.data, data);
        values.put(MatchNoteTable.isCloseOfPlay, isCloseOfPlay);
        values.put(MatchNoteTable.fkCreatedBy, fkCreatedBy);
        values.put(MatchNoteTable.createdDate, createdDate);
        values.put(MatchNoteTable.modifiedDate, modifiedDate);
        return values;
    }

}
