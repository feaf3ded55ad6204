/*
 * Holds one offer or coupon card, which can be filled two ways: by Gson, binding each field to the
 * key in its SerializedName, or by the JSONObject constructor, reading the same keys by hand. Both
 * paths rely on the same key names, so a key renamed in one place must be renamed in the other.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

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
    /**
     * 0 when the key is missing from the JSON, on either path.
     */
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

    /**
     * Reads with opt getters, so missing keys give 0, false or empty strings instead of throwing.
     */
    public OfferModel(JSONObject json) {
        couponHeading = json.optString("coupon_heading");
        buttonText = json.optString("button_text");
        media = json.optString("media");
        poweredByLogo = json.optString("powered_by_logo");
        couponId = json.optInt("coupon_id");
        couponConditions = json.optString("coupon_conditions");
        couponUrl = json.optString("coupon_url");
        // Accepts the flag as a boolean or as an integer: true passes through optBoolean, while 1
        // fails optBoolean and then passes the optInt check; 0, false or a missing key give false.
        isRedeemed = json.optBoolean("is_redeemed") || json.optInt("is_redeemed") == 1;
        merchantName = json.optString("merchant_name");
        offerCode = json.optString("offer_code");
        type = json.optString("type");
        userCouponMappingId = json.optInt("user_coupon_mapping_id");
    }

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

    /**
     * When built by the constructor, reports the combined result of both forms of is_redeemed.
     */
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
