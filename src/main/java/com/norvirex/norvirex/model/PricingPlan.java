package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pricing plan of the match and player insights screens, read from the API's JSON by Gson.
 */
public class PricingPlan {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("plan_id")
    @Expose
    private int planId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("price")
    @Expose
    private String price;

    public String getDescription() {
        return description;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }
}
