package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The setting of the marketplace screens, read from the API's JSON by Gson.
 */
public class SettingData {
    @SerializedName("buyercontacttypedata")
    @Expose
    private String buyercontacttypedata;
    @SerializedName("city_selection_limit")
    @Expose
    private String citySelectionLimit;
    @SerializedName("desccharlimit")
    @Expose
    private String desccharlimit;
    @SerializedName("desccharminlimit")
    @Expose
    private String desccharminlimit;
    @SerializedName("photosselectionlimit")
    @Expose
    private String photosselectionlimit;
    @SerializedName("tag_search_char_duration")
    @Expose
    private String tagSearchCharDuration;
    @SerializedName("tag_search_char_limit")
    @Expose
    private String tagSearchCharLimit;
    @SerializedName("tagselectionlimit")
    @Expose
    private String tagselectionlimit;
    @SerializedName("titlecharlimit")
    @Expose
    private String titlecharlimit;
    @SerializedName("titlecharminlimit")
    @Expose
    private String titlecharminlimit;

    public SettingData() {
    }

    public String getBuyercontacttypedata() {
        return buyercontacttypedata;
    }

    public String getCitySelectionLimit() {
        return citySelectionLimit;
    }

    public String getDesccharlimit() {
        return desccharlimit;
    }

    public String getDesccharminlimit() {
        return desccharminlimit;
    }

    public String getPhotosselectionlimit() {
        return photosselectionlimit;
    }

    public String getTagSearchCharDuration() {
        return tagSearchCharDuration;
    }

    public String getTagSearchCharLimit() {
        return tagSearchCharLimit;
    }

    public String getTagselectionlimit() {
        return tagselectionlimit;
    }

    public String getTitlecharlimit() {
        return titlecharlimit;
    }

    public String getTitlecharminlimit() {
        return titlecharminlimit;
    }
}
