package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The preminum feature of the premium plans screens, read from the API's JSON by Gson.
 */
public class PreminumFeatureModel {
    @SerializedName("contact_section")
    @Expose
    private String contactSection;
    @SerializedName("footer")
    @Expose
    private String footer;
    @SerializedName("header_image")
    @Expose
    private String headerImage;
    @SerializedName("main_data")
    @Expose
    private String mainData;

    public String getContactSection() {
        return contactSection;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getMainData() {
        return mainData;
    }
}
