/*
 * One choice in a filter list, handed between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order (id, name, then check), or a choice read back gets
 * its values shifted into the wrong fields. The two-argument constructor leaves id null.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a filter list: its id (sent to the API), the name shown, and whether it is
 * checked.
 */
public class FilterModel implements Parcelable {
    private String id;
    private String name;
    private boolean check;

    /**
     * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them, and any
     * nonzero byte counts as checked.
     */
    protected FilterModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A Parcel here holds the boolean as one byte, 1 for checked and 0 for not, which the
        // Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };

    public FilterModel() {
    }

    public FilterModel(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public FilterModel(String id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns the same flag as isCheck, so either getter can be used.
     */
    public boolean getCheck() {
        return check;
    }
}
