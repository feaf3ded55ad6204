package com.norvirex.norvirex.api.request;

/**
 * Request body marking one notification read.
 */
public class ReadNotificationRequest {
    public int notificationId;

    public ReadNotificationRequest(int notificationId) {
        this.notificationId = notificationId;
    }
}
