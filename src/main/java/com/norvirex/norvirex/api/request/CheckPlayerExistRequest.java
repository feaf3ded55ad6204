package com.norvirex.norvirex.api.request;

/**
 * Request body asking whether a player with this phone number exists.
 */
public class CheckPlayerExistRequest {
    public String countryCode;
    public String mobile;
    public String name;

    public CheckPlayerExistRequest(String countryCode, String mobile, String name) {
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.name = name;
    }
}
