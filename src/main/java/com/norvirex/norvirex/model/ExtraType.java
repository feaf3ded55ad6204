package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.ExtraTypeTable;

import org.json.JSONObject;

/**
 * A kind of extra, from the metadata: a row of tbl_ExtraType.
 */
public class ExtraType {

    private int pkExtraTypeId;
    private String typeCode = "";
    private String type = "";
    private int isActive;

    public ExtraType() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public ExtraType(JSONObject jsonObject) {
        pkExtraTypeId = jsonObject.optInt(ExtraTypeTable.extraTypePrimaryKey);
        typeCode = jsonObject.optString(ExtraTypeTable.typeCode, "");
        type = jsonObject.optString(ExtraTypeTable.type, "");
        isActive = jsonObject.optInt(ExtraTypeTable.isActive);
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(ExtraTypeTable.extraTypePrimaryKey, pkExtraTypeId);
        values.put(ExtraTypeTable.typeCode, typeCode);
        values.put(ExtraTypeTable.type, type);
        values.put(ExtraTypeTable.isActive, isActive);
        return values;
    }

}
