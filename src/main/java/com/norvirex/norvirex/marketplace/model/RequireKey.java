/*
 * A Parcelable with no fields: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so an instance round-trips as an empty object.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A detail a buyer must give for a contact type; travels inside BuyerContactTypeData's parcel.
 */
public class RequireKey implements Parcelable {

    public RequireKey() {
    }

    /**
     * Consumes no bytes, which keeps a reader aligned with a writer that produced none.
     */
    protected RequireKey(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequireKey> CREATOR = new Creator<RequireKey>() {
        @Override
        public RequireKey createFromParcel(Parcel in) {
            return new RequireKey(in);
        }

        @Override
        public RequireKey[] newArray(int size) {
            return new RequireKey[size];
        }
    };
}
