/*
 * Holds a value and title pair used as a list entry, built from JSON, from a single value, or
 * empty and filled by setters, and passed between components as a Parcelable.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * The states of the scorecard screens, read from the API's JSON.
 */
public class StatesModel implements Parcelable {
    private String value;
    private String title;

    /**
     * Reads value then title, the order writeToParcel writes them; swapping either side would
     * exchange the two fields.
     */
    protected StatesModel(Parcel in) {
        value = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatesModel> CREATOR = new Creator<StatesModel>() {
        @Override
        public StatesModel createFromParcel(Parcel in) {
            return new StatesModel(in);
        }

        @Override
        public StatesModel[] newArray(int size) {
            return new StatesModel[size];
        }
    };

    /**
     * optString gives an empty string for a missing key, so both fields are non-null after JSON
     * parsing.
     */
    public StatesModel(JSONObject json) {
        value = json.optString("value");
        title = json.optString("title");
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public StatesModel() {
    }

    /** A row that shows only this value, such as the "All" entry heading the wagon wheel legend. */
    public StatesModel(String value) {
        // The title stays null for a row built this way.
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
