/*
 * Holds one audit event for a match and turns it into ContentValues for the local audit table. An
 * event is built either from server JSON or from the six-argument constructor for a new event.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.MatchAuditLogTable;

import org.json.JSONObject;

/**
 * An event in a match's audit trail: a row of tbl_MatchAuditLog.
 */
public class MatchAuditLog {

    /**
     * 0 until the JSON supplies a key. getContentValues treats 0 or any negative value as unset.
     */
    private int pkMatchAuditLogId;
    private int fkMatchId;
    private int fkTeamId;
    private int inning;
    private int over;
    private String ball = "";
    private String event = "";
    private String eventDateTime = "";

    public MatchAuditLog() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public MatchAuditLog(JSONObject jsonObject) {
        // optInt and optString fall back to 0 and "", so missing keys never throw.
        pkMatchAuditLogId = jsonObject.optInt(MatchAuditLogTable.matchAuditLogPrimaryKey);
        fkMatchId = jsonObject.optInt(MatchAuditLogTable.matchForeignKey);
        fkTeamId = jsonObject.optInt(MatchAuditLogTable.teamForeignKey);
        inning = jsonObject.optInt(MatchAuditLogTable.inning);
        over = jsonObject.optInt(MatchAuditLogTable.over);
        ball = jsonObject.optString(MatchAuditLogTable.ball, "");
        event = jsonObject.optString(MatchAuditLogTable.event, "");
        eventDateTime = jsonObject.optString(MatchAuditLogTable.eventDateTime, "");
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // For example, a log built with the six-argument constructor has key 0, so its values hold
        // only the seven other columns.
        if (pkMatchAuditLogId > 0) {
            values.put(MatchAuditLogTable.matchAuditLogPrimaryKey, pkMatchAuditLogId);
        }
        values.put(MatchAuditLogTable.matchForeignKey, fkMatchId);
        values.put(MatchAuditLogTable.teamForeignKey, fkTeamId);
        values.put(MatchAuditLogTable.inning, inning);
        values.put(MatchAuditLogTable.over, over);
        values.put(MatchAuditLogTable.ball, ball);
        values.put(MatchAuditLogTable.event, event);
        values.put(MatchAuditLogTable.eventDateTime, eventDateTime);
        return values;
    }

    /**
     * Leaves the key at 0 and eventDateTime at its "" default. getContentValues therefore omits
     * the key and stores empty event time text.
     */
    public MatchAuditLog(int fkMatchId, int fkTeamId, int inning, int over, String ball, String event) {
        this.fkMatchId = fkMatchId;
        this.fkTeamId = fkTeamId;
        this.inning = inning;
        this.over = over;
        this.ball = ball;
        this.event = event;
    }

}
