package com.norvirex.norvirex.marketplace.model;

import com.norvirex.norvirex.model.Media;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The market place details of the marketplace screens, read from the API's JSON by Gson.
 */
public class MarketPlaceDetailsData {
    @SerializedName("category_id")
    @Expose
    private int categoryId;
    @SerializedName("cities")
    @Expose
    private String cities;
    @SerializedName("market_place_data")
    @Expose
    private MarketPlaceData marketPlaceData;
    @SerializedName("market_place_media")
    @Expose
    private ArrayList<Media> marketPlaceMedia = new ArrayList<>();
    @SerializedName("seller_info")
    @Expose
    private SellerInfo sellerInfo;
    @SerializedName("tags")
    @Expose
    private String tags;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCities() {
        return cities;
    }

    public MarketPlaceData getMarketPlaceData() {
        return marketPlaceData;
    }

    public ArrayList<Media> getMarketPlaceMedia() {
        return marketPlaceMedia;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public String getTags() {
        return tags;
    }
}
