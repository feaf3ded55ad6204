package com.norvirex.norvirex.api.request;

/**
 * Request body for signing in with (or setting) a PIN; mobile and country code may be null.
 */
public class SigninPinRequest {
    public String mobile;
    public String countryCode;
    public String pin;

    public SigninPinRequest(String mobile, String countryCode, String pin) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.pin = pin;
    }
}
