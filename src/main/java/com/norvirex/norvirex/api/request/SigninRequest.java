/*
 * Holds the phone number and country code used to sign in.
 */
package com.norvirex.norvirex.api.request;

public class SigninRequest {
    public String countryCode,mobile;

    public SigninRequest(String mobile, String countryCode) {
        this.mobile = mobile;
        this.countryCode = countryCode;
    }
}
