package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The cricket tips of the news feed screens, read from the API's JSON by Gson.
 */
public class CricketTips {
    @SerializedName("action_text")
    @Expose
    private String actionText;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("action_button_color")
    @Expose
    private String actionButtonColor;
    @SerializedName("action_button_text_color")
    @Expose
    private String actionButtonTextColor;
    @SerializedName("video_id")
    @Expose
    private String videoId;

    public String getActionText() {
        return actionText;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionButtonColor() {
        return actionButtonColor;
    }

    public String getActionButtonTextColor() {
        return actionButtonTextColor;
    }

    public String getVideoId() {
        return videoId;
    }
}
