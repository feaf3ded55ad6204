/*
 * Holds the text of one pro plan offer as the API sends it: title, description, price, period and
 * the labels of two buttons. Gson fills each field, and the class offers only getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pro plan of the match and player insights screens, read from the API's JSON by Gson.
 */
public class ProPlan {
    @SerializedName("button_text1")
    @Expose
    private String buttonText1;
    @SerializedName("button_text2")
    @Expose
    private String buttonText2;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("period")
    @Expose
    private String period;
    /**
     * Price and period stay strings exactly as sent; no number is parsed from them.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("title")
    @Expose
    private String title;

    public String getButtonText1() {
        return buttonText1;
    }

    public String getButtonText2() {
        return buttonText2;
    }

    public String getDescription() {
        return description;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
