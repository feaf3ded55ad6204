package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The content of the premium plans screens, read from the API's JSON by Gson.
 */
public class Content {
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
}
