package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.TeamPlayerMappingTable;

import org.json.JSONObject;

/**
 * A player's place in a team: a row of tbl_TeamPlayerMapping.
 */
public class TeamPlayerMapping {

    private int pkMappingId;
    private int fkTeamId;
    private int fkPlayerId;
    private int isTeamAdmin;
    private String playerSkill = "";
    private int isDeleted;

    public TeamPlayerMapping() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public TeamPlayerMapping(JSONObject jsonObject) {
        pkMappingId = jsonObject.optInt(TeamPlayerMappingTable.pkMappingId);
        fkTeamId = jsonObject.optInt(TeamPlayerMappingTable.fkTeamId);
        fkPlayerId = jsonObject.optInt(TeamPlayerMappingTable.fkPlayerId);
        isTeamAdmin = jsonObject.optInt(TeamPlayerMappingTable.isTeamAdmin);
        playerSkill = jsonObject.optString(TeamPlayerMappingTable.playerSkill, "");
        isDeleted = jsonObject.optInt(TeamPlayerMappingTable.isDeleted);
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        if (pkMappingId > 0) {
            values.put(TeamPlayerMappingTable.pkMappingId, pkMappingId);
        }
        values.put(TeamPlayerMappingTable.fkTeamId, fkTeamId);
        values.put(TeamPlayerMappingTable.fkPlayerId, fkPlayerId);
        values.put(TeamPlayerMappingTable.isTeamAdmin, isTeamAdmin);
        values.put(TeamPlayerMappingTable.playerSkill, playerSkill);
        values.put(TeamPlayerMappingTable.isDeleted, isDeleted);
        return values;
    }

    public TeamPlayerMapping(int fkTeamId, int fkPlayerId, int isTeamAdmin, String playerSkill) {
        this.fkTeamId = fkTeamId;
        this.fkPlayerId = fkPlayerId;
        this.isTeamAdmin = isTeamAdmin;
        this.playerSkill = playerSkill;
    }

    /** Every column, the key included, as the server sent the row. */
    public ContentValues getContentValueAll() {
        ContentValues values = getContentValue();
        values.put(TeamPlayerMappingTable.pkMappingId, pkMappingId);
        return values;
    }

}
