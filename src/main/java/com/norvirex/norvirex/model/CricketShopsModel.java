/*
 * Describes one shop card for the booking screens, filled by Gson from the JSON names on each
 * field and read only through getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The cricket shops of the booking screens, read from the API's JSON by Gson.
 */
public class CricketShopsModel {
    /**
     * shopId is a primitive, so a missing shop_id leaves 0, while the Integer fields isPromote and
     * totalRating stay null when absent, and callers that unbox them must handle that.
     */
    @SerializedName("shop_id")
    @Expose
    private int shopId;
    @SerializedName("primary_mobile")
    @Expose
    private String primaryMobile;
    @SerializedName("contact_person_name")
    @Expose
    private String contactPersonName;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * distance and rating are strings as sent, so any numeric formatting or sorting must parse
     * them first.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("is_promote")
    @Expose
    private Integer isPromote;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("total_rating")
    @Expose
    private Integer totalRating;

    public int getShopId() {
        return shopId;
    }

    public String getPrimaryMobile() {
        return primaryMobile;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns null, not 0, when is_promote was missing.
     */
    public Integer getIsPromote() {
        return isPromote;
    }

    public String getMedia() {
        return media;
    }

    public String getRating() {
        return rating;
    }

    public String getShopName() {
        return shopName;
    }

    public Integer getTotalRating() {
        return totalRating;
    }
}
