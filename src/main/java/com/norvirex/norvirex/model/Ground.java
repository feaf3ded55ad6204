package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.GroundTable;

import org.json.JSONObject;

/**
 * A ground: a row of tbl_GroundMaster.
 */
public class Ground {

    private int pkGroundId;
    private int fkCityId;
    private String groundName = "";
    private String latitude = "";
    private String longitude = "";
    private int isActive;

    public Ground() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public Ground(JSONObject jsonObject) {
        pkGroundId = jsonObject.optInt(GroundTable.groundPrimaryKey);
        fkCityId = jsonObject.optInt(GroundTable.cityForeignKey);
        groundName = jsonObject.optString(GroundTable.groundName, "");
        latitude = jsonObject.optString(GroundTable.latitude, "");
        longitude = jsonObject.optString(GroundTable.longitude, "");
        isActive = jsonObject.optInt(GroundTable.isActive);
    }

    public int getPkGroundId() {
        return pkGroundId;
    }

    public int getFkCityId() {
        return fkCityId;
    }

    public String getGroundName() {
        return groundName;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(GroundTable.groundPrimaryKey, pkGroundId);
        values.put(GroundTable.cityForeignKey, fkCityId);
        values.put(GroundTable.groundName, groundName);
        values.put(GroundTable.latitude, latitude);
        values.put(GroundTable.longitude, longitude);
        values.put(GroundTable.isActive, isActive);
        return values;
    }

}
