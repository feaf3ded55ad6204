package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A feature row of the premium plans screens, read from the API's JSON by Gson.
 */
public class Content implements MultiItemEntity {
    @SerializedName("header")
    @Expose
    public String header;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("button_text")
    @Expose
    public String buttonText;
    /** 1 shows the row with its image on the right, 2 on the left. */
    @SerializedName("item_type")
    @Expose
    private int itemType;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("action_type")
    @Expose
    private String actionType;

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
