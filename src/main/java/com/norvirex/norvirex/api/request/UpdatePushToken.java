package com.norvirex.norvirex.api.request;

/**
 * Request body with the device's push token.
 */
public class UpdatePushToken {
    public String token;

    public UpdatePushToken(String token) {
        this.token = token;
    }
}
