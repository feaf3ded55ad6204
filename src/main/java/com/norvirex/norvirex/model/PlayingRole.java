package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.PlayingRoleTable;

import org.json.JSONObject;

/**
 * A playing role of the metadata: a row of tbl_PlayingRole.
 */
public class PlayingRole {

    private int pkPlayingRoleId;
    private String role = "";
    private int isActive;

    public PlayingRole() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public PlayingRole(JSONObject jsonObject) {
        pkPlayingRoleId = jsonObject.optInt(PlayingRoleTable.pkPlayingRoleId);
        role = jsonObject.optString(PlayingRoleTable.role, "");
        isActive = jsonObject.optInt(PlayingRoleTable.isActive);
    }

    public int getPkPlayingRoleId() {
        return pkPlayingRoleId;
    }

    public String getRole() {
        return role;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(PlayingRoleTable.pkPlayingRoleId, pkPlayingRoleId);
        values.put(PlayingRoleTable.role, role);
        values.put(PlayingRoleTable.isActive, isActive);
        return values;
    }

}
