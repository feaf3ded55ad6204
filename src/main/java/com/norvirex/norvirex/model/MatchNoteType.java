package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.MatchNoteTypeTable;

import org.json.JSONObject;

/**
 * A kind of scorer's note, from the metadata: a row of tbl_MatchNoteType.
 */
public class MatchNoteType {

    private int pkMatchNoteTypeId;
    private String typeCode = "";
    private String type = "";
    private String displayTemplate = "";
    private String createdDate = "";
    private String modifiedDate = "";
    private int isActive;

    public MatchNoteType() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public MatchNoteType(JSONObject jsonObject) {
        pkMatchNoteTypeId = jsonObject.optInt(MatchNoteTypeTable.pkMatchNoteTypeId);
        typeCode = jsonObject.optString(MatchNoteTypeTable.typeCode, "");
        type = jsonObject.optString(MatchNoteTypeTable.type, "");
        displayTemplate = jsonObject.optString(MatchNoteTypeTable.displayTemplate, "");
        createdDate = jsonObject.optString(MatchNoteTypeTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchNoteTypeTable.modifiedDate, "");
        isActive = jsonObject.optInt(MatchNoteTypeTable.isActive);
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(MatchNoteTypeTable.pkMatchNoteTypeId, pkMatchNoteTypeId);
        values.put(MatchNoteTypeTable.typeCode, typeCode);
        values.put(MatchNoteTypeTable.type, type);
        values.put(MatchNoteTypeTable.displayTemplate, displayTemplate);
        values.put(MatchNoteTypeTable.createdDate, createdDate);
        values.put(MatchNoteTypeTable.modifiedDate, modifiedDate);
        values.put(MatchNoteTypeTable.isActive, isActive);
        return values;
    }

}
