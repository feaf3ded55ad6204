/*
 * Holds one support message and the sender's contact details as five Strings set by the single
 * constructor. Nothing is checked or trimmed here.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body of a message to the support team.
 */
public class ContactUsRequest {
    public String name;
    public String mobile;
    public String email;
    public String message;
    /**
     * The country code is kept apart from mobile, so the number travels as two fields.
     */
    public String countryCode;

    public ContactUsRequest(String name, String mobile, String email, String message, String countryCode) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.message = message;
        this.countryCode = countryCode;
    }
}
