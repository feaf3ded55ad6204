package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seller setting of the marketplace screens, read from the API's JSON by Gson.
 */
public class SellerSetting implements Parcelable {
    @SerializedName("my_active_header_title")
    @Expose
    private String myActiveHeaderTitle;

    protected SellerSetting(Parcel in) {
        myActiveHeaderTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myActiveHeaderTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SellerSetting> CREATOR = new Creator<SellerSetting>() {
        @Override
        public SellerSetting createFromParcel(Parcel in) {
            return new SellerSetting(in);
        }

        @Override
        public SellerSetting[] newArray(int size) {
            return new SellerSetting[size];
        }
    };

    public SellerSetting() {
    }

    public String getMyActiveHeaderTitle() {
        return myActiveHeaderTitle;
    }
}
