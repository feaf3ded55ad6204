package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pay tm request params of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class PayTmRequestParams {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("callback_url")
    @Expose
    private String callbackUrl;
    @SerializedName("channel_id")
    @Expose
    private int channelId;
    @SerializedName("checksum")
    @Expose
    private String checksum;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("industry_type_id")
    @Expose
    private int industryTypeId;
    @SerializedName("is_production")
    @Expose
    private boolean isProduction;
    @SerializedName("mid")
    @Expose
    private int mid;
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("website")
    @Expose
    private String website;

    public String getAmount() {
        return amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getIndustryTypeId() {
        return industryTypeId;
    }

    public boolean isProduction() {
        return isProduction;
    }

    public int getMid() {
        return mid;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getWebsite() {
        return website;
    }
}
