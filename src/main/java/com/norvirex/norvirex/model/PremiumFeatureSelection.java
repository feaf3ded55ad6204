/*
 * Holds the text and media of a premium feature page: a header title and description, a body title
 * and description, and a list of Media items. Gson fills each from its @SerializedName key.
 */
package com.norvirex.norvirex.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The premium feature selection of the match and player insights screens, read from the API's JSON
 * by Gson.
 */
public class PremiumFeatureSelection {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("header_description")
    @Expose
    private String headerDescription;
    @SerializedName("header_title")
    @Expose
    private String headerTitle;
    /**
     * No starting value, so media is null, not empty, when the key is absent.
     */
    @SerializedName("media")
    @Expose
    private List<Media> media;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDescription() {
        return description;
    }

    public String getHeaderDescription() {
        return headerDescription;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<Media> getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }
}
