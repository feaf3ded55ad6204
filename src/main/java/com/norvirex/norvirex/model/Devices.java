package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the news feed screens, read from the API's JSON by Gson.
 */
public class Devices {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("devices")
    @Expose
    private ArrayList<Device> devices;

    public String getTitle() {
        return title;
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }
}
