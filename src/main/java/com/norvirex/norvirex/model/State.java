package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.StateMasterTable;

import org.json.JSONObject;

/**
 * A state of the metadata: a row of tbl_StateMaster.
 */
public class State {

    private int pkStateId;
    private int fkCountryId;
    private String stateName = "";
    private int isActive;

    public State() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public State(JSONObject jsonObject) {
        pkStateId = jsonObject.optInt(StateMasterTable.pkStateId);
        fkCountryId = jsonObject.optInt(StateMasterTable.fkCountryId);
        stateName = jsonObject.optString(StateMasterTable.stateName, "");
        isActive = jsonObject.optInt(StateMasterTable.isActive);
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(StateMasterTable.pkStateId, pkStateId);
        values.put(StateMasterTable.fkCountryId, fkCountryId);
        values.put(StateMasterTable.stateName, stateName);
        values.put(StateMasterTable.isActive, isActive);
        return values;
    }

}
