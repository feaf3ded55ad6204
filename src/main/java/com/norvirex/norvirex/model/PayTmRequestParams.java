/*
 * Holds the parameters of a payment request as Gson reads them from the JSON, with getters only,
 * so every value is exactly what the server sent.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pay tm request params of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class PayTmRequestParams {
    /**
     * Kept as text exactly as the JSON sends it. Nothing here parses or rounds the amount.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("callback_url")
    @Expose
    private String callbackUrl;
    @SerializedName("channel_id")
    @Expose
    private String channelId;
    @SerializedName("checksum")
    @Expose
    private String checksum;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("industry_type_id")
    @Expose
    private String industryTypeId;
    /**
     * Boxed, so it stays null when the JSON leaves the key out, where an int would read as 0.
     */
    @SerializedName("is_production")
    @Expose
    private Integer isProduction;
    @SerializedName("mid")
    @Expose
    private String mid;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("website")
    @Expose
    private String website;

    public String getAmount() {
        return amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    /**
     * Returns the boxed Integer, not a boolean, despite the name. It may be null, and unboxing a
     * null into an int throws a NullPointerException.
     */
    public Integer isProduction() {
        return isProduction;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getWebsite() {
        return website;
    }
}
