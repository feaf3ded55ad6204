package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The eco system of the booking screens, read from the API's JSON by Gson.
 */
public class EcoSystemModel {
    @SerializedName("is_my_display")
    @Expose
    private Integer isMyDisplay;
    @SerializedName("photo")
    @Expose
    public String photo;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("my_title")
    @Expose
    public String myTitle;

    public Integer getIsMyDisplay() {
        return isMyDisplay;
    }
}
