package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The offer of the news feed screens, read from the API's JSON by Gson.
 */
public class OfferModel {
    @SerializedName("coupon_heading")
    @Expose
    private String couponHeading;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("powered_by_logo")
    @Expose
    private String poweredByLogo;
    @SerializedName("coupon_id")
    @Expose
    private int couponId;
    @SerializedName("coupon_conditions")
    @Expose
    private String couponConditions;
    @SerializedName("coupon_url")
    @Expose
    private String couponUrl;
    @SerializedName("is_redeemed")
    @Expose
    private boolean isRedeemed;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;
    @SerializedName("offer_code")
    @Expose
    private String offerCode;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("user_coupon_mapping_id")
    @Expose
    private int userCouponMappingId;

    public String getCouponHeading() {
        return couponHeading;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getMedia() {
        return media;
    }

    public String getPoweredByLogo() {
        return poweredByLogo;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponConditions() {
        return couponConditions;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getType() {
        return type;
    }

    public int getUserCouponMappingId() {
        return userCouponMappingId;
    }
}
