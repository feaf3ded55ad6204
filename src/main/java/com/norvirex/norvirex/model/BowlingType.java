package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.BowlingTypeTable;

import org.json.JSONObject;

/**
 * A bowling style of the metadata: a row of tbl_BowlingType.
 */
public class BowlingType {

    private int pkBowlingTypeId;
    private String typeCode = "";
    private String type = "";
    private int isActive;

    public BowlingType() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public BowlingType(JSONObject jsonObject) {
        pkBowlingTypeId = jsonObject.optInt(BowlingTypeTable.bowlingTypePrimaryKey);
        typeCode = jsonObject.optString(BowlingTypeTable.typeCode, "");
        type = jsonObject.optString(BowlingTypeTable.type, "");
        isActive = jsonObject.optInt(BowlingTypeTable.isActive);
    }

    public int getPkBowlingTypeId() {
        return pkBowlingTypeId;
    }

    public String getType() {
        return type;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(BowlingTypeTable.bowlingTypePrimaryKey, pkBowlingTypeId);
        values.put(BowlingTypeTable.typeCode, typeCode);
        values.put(BowlingTypeTable.type, type);
        values.put(BowlingTypeTable.isActive, isActive);
        return values;
    }

}
