package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.BattingDurationTable;

import org.json.JSONObject;

/**
 * When a batsman came in and left: a row of tbl_BattingDurations.
 */
public class BattingDuration {

    private int pkBatDurId;
    private int fkTeamId;
    private int fkMatchId;
    private int fkPlayerId;
    private int inning;
    private String startDateTime = "";
    private String endDateTime = "";

    public BattingDuration() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public BattingDuration(JSONObject jsonObject) {
        pkBatDurId = jsonObject.optInt(BattingDurationTable.battingDurationPrimaryKey);
        fkTeamId = jsonObject.optInt(BattingDurationTable.teamForeignKey);
        fkMatchId = jsonObject.optInt(BattingDurationTable.matchForeignKey);
        fkPlayerId = jsonObject.optInt(BattingDurationTable.playerForeignKey);
        inning = jsonObject.optInt(BattingDurationTable.inning);
        startDateTime = jsonObject.optString(BattingDurationTable.startDateTime, "");
        endDateTime = jsonObject.optString(BattingDurationTable.endDateTime, "");
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        if (pkBatDurId > 0) {
            values.put(BattingDurationTable.battingDurationPrimaryKey, pkBatDurId);
        }
        values.put(BattingDurationTable.teamForeignKey, fkTeamId);
        values.put(BattingDurationTable.matchForeignKey, fkMatchId);
        values.put(BattingDurationTable.playerForeignKey, fkPlayerId);
        values.put(BattingDurationTable.inning, inning);
        values.put(BattingDurationTable.startDateTime, startDateTime);
        values.put(BattingDurationTable.endDateTime, endDateTime);
        return values;
    }

}
