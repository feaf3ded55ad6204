/*
 * Holds one phone contact for the invite list, parsed from JSON, with an invite flag the screen
 * can flip through setInvite.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The contact invite of the app screens, read from the API's JSON.
 */
public class ContactInviteModel {
    private String contactName;
    private String countryCode;
    private boolean invite;
    private String mobile;

    public ContactInviteModel(JSONObject json) {
        contactName = json.optString("contact_name");
        countryCode = json.optString("country_code");
        // Accepts the string "1" or a boolean, and a numeric 1 passes too because optString turns
        // it into "1"; a missing key or 0 reads as false.
        invite = "1".equals(json.optString("invite")) || json.optBoolean("invite");
        mobile = json.optString("mobile");
    }

    public String getContactName() {
        return contactName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean getInvite() {
        return invite;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public String getMobile() {
        return mobile;
    }
}
