/*
 * Holds one card of the news feed as Gson maps it, each field bound to the JSON key named in its
 * SerializedName. The media list and the statements start empty, so a card without those keys
 * still gives lists rather than null. The pager adapter is not part of the JSON; it is attached
 * after parsing through its setter.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.viewpager.widget.PagerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * The newsfeed common type of the news feed screens, read from the API's JSON by Gson.
 */
public class NewsfeedCommonType {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("action_text")
    @Expose
    private String actionText;
    @SerializedName("action_button_color")
    @Expose
    private String actionButtonColor;
    @SerializedName("action_button_text_color")
    @Expose
    private String actionButtonTextColor;
    @SerializedName("player_name")
    @Expose
    private String playerName;
    @SerializedName("media")
    @Expose
    private List<Media> mediaList = new ArrayList<>();
    /** Pages the media; made by the feed item that holds this card. */
    private transient PagerAdapter newsFeedPagerAdapter;
    @SerializedName("statements")
    @Expose
    private List<String> statements = new ArrayList<>();
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionButtonColor() {
        return actionButtonColor;
    }

    public String getActionButtonTextColor() {
        return actionButtonTextColor;
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this card.
     */
    public List<Media> getMediaList() {
        return mediaList;
    }

    public PagerAdapter getNewsFeedPagerAdapter() {
        return newsFeedPagerAdapter;
    }

    public List<String> getStatements() {
        return statements;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Gson skips transient fields, so this setter is the only way the adapter gets here;
     * getNewsFeedPagerAdapter returns null until it is called.
     */
    public void setNewsFeedPagerAdapter(PagerAdapter newsFeedPagerAdapter) {
        this.newsFeedPagerAdapter = newsFeedPagerAdapter;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
