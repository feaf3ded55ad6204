/*
 * Models one country row. It is built from a JSON object keyed by the CountryTable column names
 * and turned back into ContentValues holding all eight columns. A missing JSON key leaves an int
 * at 0 and a string empty, so those columns are written with defaults rather than left out.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import app.db.CountryTable;

import org.json.JSONObject;

/**
 * A country of the metadata: a row of tbl_CountryMaster.
 */
public class Country {

    /**
     * The field keeps its underscore, and its getter is named to match.
     */
    private int pk_CountryId;
    private String countryCode = "";
    private String countryName = "";
    /**
     * The allowed length range for this country's mobile numbers; a missing key gives 0 for both.
     */
    private int mobileMaxLength;
    private int mobileMinLength;
    private String createdDate = "";
    private String modifiedDate = "";
    private int isActive;

    public Country() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public Country(JSONObject jsonObject) {
        pk_CountryId = jsonObject.optInt(CountryTable.countryPrimaryKey);
        countryCode = jsonObject.optString(CountryTable.countryCode, "");
        countryName = jsonObject.optString(CountryTable.countryName, "");
        mobileMaxLength = jsonObject.optInt(CountryTable.mobileMaxLength);
        mobileMinLength = jsonObject.optInt(CountryTable.mobileMinLength);
        // The dates are kept as the text the server sends, with no parsing or format check here.
        createdDate = jsonObject.optString(CountryTable.createdDate, "");
        modifiedDate = jsonObject.optString(CountryTable.modifiedDate, "");
        isActive = jsonObject.optInt(CountryTable.isActive);
    }

    public int getPk_CountryId() {
        return pk_CountryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getMobileMaxLength() {
        return mobileMaxLength;
    }

    public int getMobileMinLength() {
        return mobileMinLength;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        // The key is always included, even when it is 0 because the id key was missing.
        values.put(CountryTable.countryPrimaryKey, pk_CountryId);
        values.put(CountryTable.countryCode, countryCode);
        values.put(CountryTable.countryName, countryName);
        values.put(CountryTable.mobileMaxLength, mobileMaxLength);
        values.put(CountryTable.mobileMinLength, mobileMinLength);
        values.put(CountryTable.createdDate, createdDate);
        values.put(CountryTable.modifiedDate, modifiedDate);
        values.put(CountryTable.isActive, isActive);
        return values;
    }

}
