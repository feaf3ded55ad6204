package com.norvirex.norvirex.api.request;

/**
 * Request body asking for a new OTP.
 */
public class ResendOtpRequest {
    public String mobile;
    public String countryCode;

    public ResendOtpRequest(String mobile, String countryCode) {
        this.mobile = mobile;
        this.countryCode = countryCode;
    }
}
