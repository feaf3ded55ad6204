/*
 * Models one city row. It is built from a JSON object keyed by the CityTable column names, copied
 * between components as a Parcelable, and turned back into ContentValues for the table. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. activeUsers
 * travels in the JSON and the Parcel but is never written to the table.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.CityTable;

import org.json.JSONObject;

/**
 * A city of the metadata: a row of tbl_CityMaster. Travels in Intents as a Parcelable.
 */
public class City implements Parcelable {

    private int pkCityId;
    private int fkCountryId;
    private int fkStateId;
    private String cityName = "";
    private int isActive;
    private int activeUsers;

    public City() {
    }

    /** Reads a row keyed by column name, as the server sends it and as AppDatabase reads it. */
    public City(JSONObject jsonObject) {
        pkCityId = jsonObject.optInt(CityTable.cityPrimaryKey);
        fkCountryId = jsonObject.optInt(CityTable.countryForeignKey);
        fkStateId = jsonObject.optInt(CityTable.stateForeignKey);
        cityName = jsonObject.optString(CityTable.cityName, "");
        isActive = jsonObject.optInt(CityTable.isActive);
        // active_users is not a CityTable column, so it is read by a literal key and left out of
        // getContentValue; a missing key gives 0.
        activeUsers = jsonObject.optInt("active_users");
    }

    /**
     * Reads the six fields in the same order writeToParcel writes them; moving cityName before the
     * ints on one side only would make the reads consume the wrong bytes.
     */
    protected City(Parcel in) {
        pkCityId = in.readInt();
        fkCountryId = in.readInt();
        fkStateId = in.readInt();
        // Unlike the JSON path, which falls back to an empty string, this keeps a null name as
        // null if one was set through setCityName.
        cityName = in.readString();
        isActive = in.readInt();
        activeUsers = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkCityId);
        dest.writeInt(fkCountryId);
        dest.writeInt(fkStateId);
        dest.writeString(cityName);
        dest.writeInt(isActive);
        dest.writeInt(activeUsers);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcelable contract needs this so Intents and Bundles can rebuild City objects.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public int getPkCityId() {
        return pkCityId;
    }

    public void setPkCityId(int pkCityId) {
        this.pkCityId = pkCityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** How many users are active in the city (the marketplace's city list with active users). */
    public int getActiveUsers() {
        return activeUsers;
    }

    /**
     * Writes the key and the four other table columns; activeUsers is not a column and stays out.
     */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(CityTable.cityPrimaryKey, pkCityId);
        values.put(CityTable.countryForeignKey, fkCountryId);
        values.put(CityTable.stateForeignKey, fkStateId);
        values.put(CityTable.cityName, cityName);
        values.put(CityTable.isActive, isActive);
        return values;
    }
}
