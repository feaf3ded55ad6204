package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pro pop ups of the booking screens, read from the API's JSON by Gson.
 */
public class ProPopUps {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("negative_button")
    @Expose
    private String negativeButton;
    @SerializedName("positive_button")
    @Expose
    private String positiveButton;
    @SerializedName("title")
    @Expose
    private String title;

    public ProPopUps() {
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getTitle() {
        return title;
    }
}
