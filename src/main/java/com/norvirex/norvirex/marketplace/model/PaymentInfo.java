package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment info of the insights screens, read from the API's JSON by Gson.
 */
public class PaymentInfo {
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("card_description")
    @Expose
    private String cardDescription;
    @SerializedName("card_header")
    @Expose
    private String cardHeader;
    @SerializedName("is_paid_seller")
    @Expose
    private boolean isPaidSeller;
    @SerializedName("plan_activated_date")
    @Expose
    private String planActivatedDate;
    @SerializedName("plan_details")
    @Expose
    private String planDetails;
    @SerializedName("plan_expiry_date")
    @Expose
    private String planExpiryDate;
    @SerializedName("post_left")
    @Expose
    private String postLeft;

    public PaymentInfo() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getCardHeader() {
        return cardHeader;
    }

    public boolean isPaidSeller() {
        return isPaidSeller;
    }

    public String getPlanActivatedDate() {
        return planActivatedDate;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public String getPlanExpiryDate() {
        return planExpiryDate;
    }

    public String getPostLeft() {
        return postLeft;
    }
}
