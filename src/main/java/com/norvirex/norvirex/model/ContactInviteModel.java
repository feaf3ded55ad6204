package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The contact invite of the app screens, read from the API's JSON.
 */
public class ContactInviteModel {
    private String contactName;
    private String countryCode;
    private String invite;
    private String mobile;

    public ContactInviteModel(JSONObject json) {
        contactName = json.optString("contact_name");
        countryCode = json.optString("country_code");
        invite = json.optString("invite");
        mobile = json.optString("mobile");
    }

    public String getContactName() {
        return contactName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getInvite() {
        return invite;
    }

    public String isInvite() {
        return invite;
    }

    public String getMobile() {
        return mobile;
    }
}
