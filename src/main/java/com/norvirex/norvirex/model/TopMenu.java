package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The top menu of the match and player insights screens, read from the API's JSON by Gson.
 */
public class TopMenu {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("res_image_id")
    @Expose
    private int resImageId;

    public TopMenu() {
    }

    public String getName() {
        return name;
    }

    public int getResImageId() {
        return resImageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResImageId(int resImageId) {
        this.resImageId = resImageId;
    }
}
