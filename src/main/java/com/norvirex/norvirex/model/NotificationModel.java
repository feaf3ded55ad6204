/*
 * Holds one notification read from a JSON object. Every field is fixed at construction except the
 * status, which has a setter so a screen can update the row without reading it again.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The notification of the notifications screens, read from the API's JSON.
 */
public class NotificationModel {
    private int notificationId;
    private String notificationMsg;
    private String ago;
    private String linkText;
    private String time;
    private String type;
    private String photo;
    private String status;
    private int id;
    private int mappingId;

    /**
     * Each key is optional: a missing number becomes 0 and a missing string an empty string, so a
     * notification without mapping_id reports a getMappingId of 0.
     */
    public NotificationModel(JSONObject json) {
        notificationId = json.optInt("notification_id");
        notificationMsg = json.optString("notification_msg");
        ago = json.optString("ago");
        linkText = json.optString("link_text");
        time = json.optString("time");
        type = json.optString("type");
        photo = json.optString("photo");
        status = json.optString("status");
        id = json.optInt("id");
        mappingId = json.optInt("mapping_id");
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }

    public String getAgo() {
        return ago;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this object, and the value is not checked against any set of statuses.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getMappingId() {
        return mappingId;
    }
}
