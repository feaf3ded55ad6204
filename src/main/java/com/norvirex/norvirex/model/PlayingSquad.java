/*
 * Maps one squad entry between the server's JSON and a ContentValues row. The JSON constructor
 * reads every column by the names in MatchPlayingSquadTable, and getContentValues writes the same
 * columns back for SQLite. Both sides use the same column constants, so a renamed column changes
 * both at once.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.MatchPlayingSquadTable;

import org.json.JSONObject;

/**
 * A player picked for a match: a row of tbl_MatchPlayingSquad.
 */
public class PlayingSquad {

    private int pkSquadId;
    private int fkMatchId;
    private int fkTeamId;
    private int fkPlayerId;
    private String playerName = "";
    private int isCaptain;
    private int isWicketKeeper;
    private int isSubstitute;
    private int isActiveWicketKeeper;
    private int totalByeRun;

    public PlayingSquad() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public PlayingSquad(JSONObject jsonObject) {
        // optInt gives 0 for a missing key or a non-numeric value, so a row without pkSquadId
        // later goes out without a key.
        pkSquadId = jsonObject.optInt(MatchPlayingSquadTable.pkSquadId);
        fkMatchId = jsonObject.optInt(MatchPlayingSquadTable.fkMatchId);
        fkTeamId = jsonObject.optInt(MatchPlayingSquadTable.fkTeamId);
        fkPlayerId = jsonObject.optInt(MatchPlayingSquadTable.fkPlayerId);
        // Falls back to an empty string, not null, when the name is missing, matching the field's
        // starting value.
        playerName = jsonObject.optString(MatchPlayingSquadTable.playerName, "");
        // The role flags are kept as ints, as the table stores them, and are 0 when absent.
        isCaptain = jsonObject.optInt(MatchPlayingSquadTable.isCaptain);
        isWicketKeeper = jsonObject.optInt(MatchPlayingSquadTable.isWicketKeeper);
        isSubstitute = jsonObject.optInt(MatchPlayingSquadTable.isSubstitute);
        isActiveWicketKeeper = jsonObject.optInt(MatchPlayingSquadTable.isActiveWicketKeeper);
        totalByeRun = jsonObject.optInt(MatchPlayingSquadTable.totalByeRun);
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public int getFkPlayerId() {
        return fkPlayerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getIsCaptain() {
        return isCaptain;
    }

    public int getIsWicketKeeper() {
        return isWicketKeeper;
    }

    public int getIsSubstitute() {
        return isSubstitute;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Zero or a negative id counts as unset. For example, pkSquadId 0 leaves the column out,
        // while 57 is put as given.
        if (pkSquadId > 0) {
            values.put(MatchPlayingSquadTable.pkSquadId, pkSquadId);
        }
        values.put(MatchPlayingSquadTable.fkMatchId, fkMatchId);
        values.put(MatchPlayingSquadTable.fkTeamId, fkTeamId);
        values.put(MatchPlayingSquadTable.fkPlayerId, fkPlayerId);
        values.put(MatchPlayingSquadTable.playerName, playerName);
        values.put(MatchPlayingSquadTable.isCaptain, isCaptain);
        values.put(MatchPlayingSquadTable.isWicketKeeper, isWicketKeeper);
        values.put(MatchPlayingSquadTable.isSubstitute, isSubstitute);
        values.put(MatchPlayingSquadTable.isActiveWicketKeeper, isActiveWicketKeeper);
        values.put(MatchPlayingSquadTable.totalByeRun, totalByeRun);
        return values;
    }

}
