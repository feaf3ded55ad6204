/*
 * Carries a seller's display data: name, city name, a profile photo path, a photo-source flag, and
 * the seller and user ids. Gson fills it through the no-argument constructor. The parcel methods
 * move the three strings first and then the three ints, in the same order on both sides.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seller info of the marketplace screens, read from the API's JSON by Gson; travels in Intents ("seller_info").
 */
public class SellerInfo implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("user_profile_photo")
    @Expose
    private int userProfilePhoto;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    @SerializedName("user_id")
    @Expose
    private int userId;

    public SellerInfo() {
    }

    /**
     * userProfilePhoto, sellerId and userId are three adjacent ints, so reordering them in only
     * one method would swap the ids without any error. writeToParcel must keep the same sequence.
     */
    protected SellerInfo(Parcel in) {
        name = in.readString();
        cityName = in.readString();
        profilePhoto = in.readString();
        userProfilePhoto = in.readInt();
        sellerId = in.readInt();
        userId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cityName);
        dest.writeString(profilePhoto);
        dest.writeInt(userProfilePhoto);
        dest.writeInt(sellerId);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SellerInfo> CREATOR = new Creator<SellerInfo>() {
        @Override
        public SellerInfo createFromParcel(Parcel in) {
            return new SellerInfo(in);
        }

        @Override
        public SellerInfo[] newArray(int size) {
            return new SellerInfo[size];
        }
    };

    /**
     * Getters return the fields as stored; a string whose key was missing from the JSON stays
     * null.
     */
    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /** 1 when the photo is the user's own profile photo (user_profile/), else a seller photo (marketplace_seller/). */
    public int isUserProfilePhoto() {
        return userProfilePhoto;
    }

    public int getSellerId() {
        return sellerId;
    }

    public int getUserId() {
        return userId;
    }
}
