package com.norvirex.norvirex.model;



/**
 * The contact invite of the app screens, filled by its callers.
 */
public class ContactInviteModel {
    private String contactName;
    private String countryCode;
    private String invite;
    private String mobile;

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
