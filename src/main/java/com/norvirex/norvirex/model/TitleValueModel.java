/*
 * Holds a title and its value, built in code through the two-argument constructor or read by Gson
 * together with button text, note, span size, id, tournament name and row type. It also serves as
 * a row of a multi-type list through getItemType, and as a parcel between Android components that
 * carries every field.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title with its value: a sort or filter choice (the value is sent to the API) or a row of
 * details read from JSON.
 */
public class TitleValueModel implements Parcelable, MultiItemEntity {
    /** Row kind in the insights statements list: 1 a figure card, 2 a statement line. */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("extra_note")
    @Expose
    private String extraNote;
    @SerializedName("span_size")
    @Expose
    private int spanSize;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;

    /**
     * Reads in writeToParcel's order, with type last. That order differs from the field
     * declarations, so a new field must go at the same place on both sides, or every later value
     * shifts.
     */
    protected TitleValueModel(Parcel in) {
        title = in.readString();
        value = in.readString();
        buttonText = in.readString();
        extraNote = in.readString();
        spanSize = in.readInt();
        id = in.readInt();
        tournamentName = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(buttonText);
        dest.writeString(extraNote);
        dest.writeInt(spanSize);
        dest.writeInt(id);
        dest.writeString(tournamentName);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a model, or an array of them, from a parcel; Android looks it up by
     * this public static name.
     */
    public static final Creator<TitleValueModel> CREATOR = new Creator<TitleValueModel>() {
        @Override
        public TitleValueModel createFromParcel(Parcel in) {
            return new TitleValueModel(in);
        }

        @Override
        public TitleValueModel[] newArray(int size) {
            return new TitleValueModel[size];
        }
    };

    /**
     * Sets only title and value. Type stays 0, so getItemType reports the row as a statement line;
     * span size and id stay 0 and the other strings null.
     */
    public TitleValueModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getId() {
        return id;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    /** Rows the server sends without a kind are statement lines. */
    @Override
    public int getItemType() {
        // For example, type 1 returns 1, and a row built with the two-argument constructor (type
        // 0) returns 2. Any other nonzero type, such as 3, is passed on unchanged.
        return type != 0 ? type : 2;
    }
}
