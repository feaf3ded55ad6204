/*
 * Holds the header titles, body texts and button labels for the seller's post, saved-post and
 * profile sections, all as strings from the API. The Parcel constructor and writeToParcel move the
 * eight strings in one fixed order. Because every field is a String, a mismatch in that order
 * would not fail; it would put one label's text in place of another's.
 */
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
    @SerializedName("mypostheadertitle")
    @Expose
    private String mypostheadertitle;
    @SerializedName("myposttext")
    @Expose
    private String myposttext;
    @SerializedName("mypostbuttontext")
    @Expose
    private String mypostbuttontext;
    @SerializedName("mysavedpostheadertitle")
    @Expose
    private String mysavedpostheadertitle;
    @SerializedName("mysavedposttext")
    @Expose
    private String mysavedposttext;
    @SerializedName("myprofileheadertext")
    @Expose
    private String myprofileheadertext;
    @SerializedName("myprofilebuttontext")
    @Expose
    private String myprofilebuttontext;

    /**
     * Reads the eight strings in declaration order, the same order writeToParcel writes them.
     */
    protected SellerSetting(Parcel in) {
        myActiveHeaderTitle = in.readString();
        mypostheadertitle = in.readString();
        myposttext = in.readString();
        mypostbuttontext = in.readString();
        mysavedpostheadertitle = in.readString();
        mysavedposttext = in.readString();
        myprofileheadertext = in.readString();
        myprofilebuttontext = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myActiveHeaderTitle);
        dest.writeString(mypostheadertitle);
        dest.writeString(myposttext);
        dest.writeString(mypostbuttontext);
        dest.writeString(mysavedpostheadertitle);
        dest.writeString(mysavedposttext);
        dest.writeString(myprofileheadertext);
        dest.writeString(myprofilebuttontext);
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

    /**
     * Public no-argument constructor for Gson. With no field initialisers, any key missing from
     * the JSON leaves its string null.
     */
    public SellerSetting() {
    }

    /**
     * Returns the stored string unchanged, which may be null.
     */
    public String getMyActiveHeaderTitle() {
        return myActiveHeaderTitle;
    }

    public String getMypostheadertitle() {
        return mypostheadertitle;
    }

    public String getMyposttext() {
        return myposttext;
    }

    public String getMypostbuttontext() {
        return mypostbuttontext;
    }

    public String getMysavedpostheadertitle() {
        return mysavedpostheadertitle;
    }

    public String getMysavedposttext() {
        return mysavedposttext;
    }

    public String getMyprofileheadertext() {
        return myprofileheadertext;
    }

    public String getMyprofilebuttontext() {
        return myprofilebuttontext;
    }
}
