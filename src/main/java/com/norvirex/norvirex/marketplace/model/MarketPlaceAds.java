/*
 * Holds one marketplace ad as Gson fills it from the API's JSON, each field bound to the key named
 * in its @SerializedName, and exposes it only through getters.
 */
package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The market place ads of the marketplace screens, read from the API's JSON by Gson.
 */
public class MarketPlaceAds {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Left null when the JSON has no cities key, so callers must check it before iterating.
     */
    @SerializedName("cities")
    @Expose
    private ArrayList<String> cities;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("seller_info")
    @Expose
    private SellerInfo sellerInfo;
    /**
     * A missing market_place_id leaves the int at 0, because Gson does not set absent fields.
     */
    @SerializedName("market_place_id")
    @Expose
    private int marketPlaceId;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getCities() {
        return cities;
    }

    public String getMedia() {
        return media;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public int getMarketPlaceId() {
        return marketPlaceId;
    }
}
