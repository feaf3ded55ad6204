package com.norvirex.norvirex.model;



/**
 * The offer of the news feed screens, filled by its callers.
 */
public class OfferModel {
    private String couponHeading;
    private String buttonText;
    private String media;
    private String poweredByLogo;
    private int couponId;
    private String couponConditions;
    private String couponUrl;
    private boolean isRedeemed;
    private String merchantName;
    private String offerCode;
    private String type;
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
