package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.DismissTypeTable;

import org.json.JSONObject;

/**
 * A way of getting out, from the metadata: a row of tbl_DismissType.
 */
public class DismissType {

    private int pkDismissTypeId;
    private String type = "";
    private String typeCode = "";
    private String displayTemplate = "";
    private int isActive;

    public DismissType() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public DismissType(JSONObject jsonObject) {
        pkDismissTypeId = jsonObject.optInt(DismissTypeTable.dismissTypePrimaryKey);
        type = jsonObject.optString(DismissTypeTable.type, "");
        typeCode = jsonObject.optString(DismissTypeTable.typeCode, "");
        displayTemplate = jsonObject.optString(DismissTypeTable.displayTemplate, "");
        isActive = jsonObject.optInt(DismissTypeTable.isActive);
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(DismissTypeTable.dismissTypePrimaryKey, pkDismissTypeId);
        values.put(DismissTypeTable.type, type);
        values.put(DismissTypeTable.typeCode, typeCode);
        values.put(DismissTypeTable.displayTemplate, displayTemplate);
        values.put(DismissTypeTable.isActive, isActive);
        return values;
    }

}
