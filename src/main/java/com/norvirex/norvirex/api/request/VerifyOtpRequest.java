/*
 * Pairs a country code and mobile with the OTP entered for them, as three Strings set by the
 * constructor.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body checking an OTP.
 */
public class VerifyOtpRequest {
    public String countryCode;
    public String mobile;
    public String otp;

    public VerifyOtpRequest(String countryCode, String mobile, String otp) {
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.otp = otp;
    }
}
