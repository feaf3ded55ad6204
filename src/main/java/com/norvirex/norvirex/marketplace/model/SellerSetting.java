package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seller setting of the marketplace screens, read from the API's JSON by Gson.
 */
public class SellerSetting {
    @SerializedName("my_active_header_title")
    @Expose
    private String myActiveHeaderTitle;

    public SellerSetting() {
    }

    public String getMyActiveHeaderTitle() {
        return myActiveHeaderTitle;
    }
}
