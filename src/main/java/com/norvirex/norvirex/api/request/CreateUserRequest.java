/*
 * Holds the name, phone country code and number, and city ID for creating a user account.
 */
package com.norvirex.norvirex.api.request;

public class CreateUserRequest {
    public String cityId, countryCode, mobile, name;

    public CreateUserRequest(String countryCode, String mobile, String name, String cityId) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.name = name;
        this.cityId = cityId;
    }
}
