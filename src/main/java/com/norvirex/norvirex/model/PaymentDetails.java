/*
 * Holds a user's plan and device details as Gson reads them: the plan's name, description, price
 * and dates as strings, a renew flag, the match insights plan and the list of devices. It has
 * getters only.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment details of the match and player insights screens, read from the API's JSON by Gson.
 */
public class PaymentDetails {
    @SerializedName("device_note")
    @Expose
    private String deviceNote;
    /**
     * Starts empty, so a response without "devices" gives an empty list rather than null.
     */
    @SerializedName("devices")
    @Expose
    private List<Device> devices = new ArrayList<>();
    /**
     * Boxed, so a missing key leaves null. Comparing it with an int unboxes it, which throws on
     * null.
     */
    @SerializedName("is_renew")
    @Expose
    private Integer isRenew;
    @SerializedName("match_insights_plan")
    @Expose
    private ProPlan matchInsightsPlan;
    /**
     * The dates stay as the JSON's text. Nothing here parses or checks them.
     */
    @SerializedName("plan_activated_date")
    @Expose
    private String planActivatedDate;
    @SerializedName("plan_description")
    @Expose
    private String planDescription;
    @SerializedName("plan_expiry_date")
    @Expose
    private String planExpiryDate;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDeviceNote() {
        return deviceNote;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public Integer getIsRenew() {
        return isRenew;
    }

    public ProPlan getMatchInsightsPlan() {
        return matchInsightsPlan;
    }

    public String getPlanActivatedDate() {
        return planActivatedDate;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getPlanExpiryDate() {
        return planExpiryDate;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
