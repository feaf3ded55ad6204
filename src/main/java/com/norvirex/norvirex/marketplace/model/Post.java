package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The post of the marketplace screens, read from the API's JSON by Gson.
 */
public class Post {
    @SerializedName("ago")
    @Expose
    private String ago;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    @SerializedName("is_available")
    @Expose
    private boolean isAvailable;
    @SerializedName("is_draft")
    @Expose
    private boolean isDraft;
    @SerializedName("market_place_id")
    @Expose
    private int marketPlaceId;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("title")
    @Expose
    private String title;

    public String getAgo() {
        return ago;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public int getMarketPlaceId() {
        return marketPlaceId;
    }

    public String getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }
}
