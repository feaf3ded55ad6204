package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seller info of the marketplace screens, read from the API's JSON by Gson.
 */
public class SellerInfo {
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
    private boolean userProfilePhoto;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;

    public SellerInfo() {
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public boolean isUserProfilePhoto() {
        return userProfilePhoto;
    }

    public int getSellerId() {
        return sellerId;
    }
}
