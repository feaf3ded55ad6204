package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device of the match and player insights screens, read from the API's JSON by Gson.
 */
public class Device {
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_info")
    @Expose
    private String deviceInfo;
    @SerializedName("tracker_id")
    @Expose
    private int trackerId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public int getTrackerId() {
        return trackerId;
    }
}
