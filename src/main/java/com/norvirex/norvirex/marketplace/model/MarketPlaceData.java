package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The market place of the marketplace screens, read from the API's JSON by Gson.
 */
public class MarketPlaceData {
    @SerializedName("action_button_name")
    @Expose
    private String actionButtonName;
    @SerializedName("cities")
    @Expose
    private String cities;
    @SerializedName("contact_type")
    @Expose
    private String contactType;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("is_available")
    @Expose
    private boolean isAvailable;
    @SerializedName("market_place_media")
    @Expose
    private String marketPlaceMedia;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    @SerializedName("seller_name")
    @Expose
    private String sellerName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    public String getActionButtonName() {
        return actionButtonName;
    }

    public String getCities() {
        return cities;
    }

    public String getContactType() {
        return contactType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getMarketPlaceMedia() {
        return marketPlaceMedia;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
