/*
 * Gathers the character minimums and maximums for a post's title and description, caps on how many
 * cities, photos, tags and categories may be chosen, two tag-search values, and the list of
 * BuyerContactTypeData. Every limit is a boxed Integer, so an absent JSON key stays null instead
 * of becoming 0. writeValue and readValue keep that null through a parcel. In the parcel the
 * contact-type list comes first, then the ten limits in declaration order.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The setting of the marketplace screens (limits of a post, its buyer contact types), read from the API's JSON by
 * Gson; the post-editing screens hand it on in their Intents ("market_place_setting_data").
 */
public class SettingData implements Parcelable {
    /**
     * No initialiser: if the key is missing this list is null, and writeTypedList with
     * createTypedArrayList carries that null through a parcel.
     */
    @SerializedName("buyercontacttypedata")
    @Expose
    private ArrayList<BuyerContactTypeData> buyercontacttypedata;
    /**
     * Integer, not int, for this and every limit below. Callers that unbox one must check for null
     * first, or a missing key throws NullPointerException.
     */
    @SerializedName("city_selection_limit")
    @Expose
    private Integer citySelectionLimit;
    @SerializedName("desccharlimit")
    @Expose
    private Integer desccharlimit;
    @SerializedName("desccharminlimit")
    @Expose
    private Integer desccharminlimit;
    @SerializedName("photosselectionlimit")
    @Expose
    private Integer photosselectionlimit;
    @SerializedName("tag_search_char_duration")
    @Expose
    private Integer tagSearchCharDuration;
    @SerializedName("tag_search_char_limit")
    @Expose
    private Integer tagSearchCharLimit;
    @SerializedName("tagselectionlimit")
    @Expose
    private Integer tagselectionlimit;
    @SerializedName("titlecharlimit")
    @Expose
    private Integer titlecharlimit;
    @SerializedName("titlecharminlimit")
    @Expose
    private Integer titlecharminlimit;
    @SerializedName("categoryselectionlimit")
    @Expose
    private Integer categoryselectionlimit;

    public SettingData() {
    }

    protected SettingData(Parcel in) {
        // The typed list is read first because writeToParcel writes it first. Each element is
        // rebuilt with BuyerContactTypeData.CREATOR.
        buyercontacttypedata = in.createTypedArrayList(BuyerContactTypeData.CREATOR);
        // readValue reads back the type tag that writeValue wrote, so a null limit returns as null
        // and an Integer as an Integer. The cast holds only while both methods keep these fields
        // as Integer.
        citySelectionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        desccharlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        desccharminlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        photosselectionlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        tagSearchCharDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        tagSearchCharLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        tagselectionlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        titlecharlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        titlecharminlimit = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryselectionlimit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(buyercontacttypedata);
        // writeValue tags each value with its type, which takes more space than writeInt but
        // accepts null. For example, a null citySelectionLimit is written as a null marker and
        // read back as null, whereas unboxing it for writeInt would throw.
        dest.writeValue(citySelectionLimit);
        dest.writeValue(desccharlimit);
        dest.writeValue(desccharminlimit);
        dest.writeValue(photosselectionlimit);
        dest.writeValue(tagSearchCharDuration);
        dest.writeValue(tagSearchCharLimit);
        dest.writeValue(tagselectionlimit);
        dest.writeValue(titlecharlimit);
        dest.writeValue(titlecharminlimit);
        dest.writeValue(categoryselectionlimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingData> CREATOR = new Creator<SettingData>() {
        @Override
        public SettingData createFromParcel(Parcel in) {
            return new SettingData(in);
        }

        @Override
        public SettingData[] newArray(int size) {
            return new SettingData[size];
        }
    };

    public ArrayList<BuyerContactTypeData> getBuyercontacttypedata() {
        return buyercontacttypedata;
    }

    /**
     * Returns the boxed value unchanged, possibly null.
     */
    public Integer getCitySelectionLimit() {
        return citySelectionLimit;
    }

    public Integer getDesccharlimit() {
        return desccharlimit;
    }

    public Integer getDesccharminlimit() {
        return desccharminlimit;
    }

    public Integer getPhotosselectionlimit() {
        return photosselectionlimit;
    }

    public Integer getTagSearchCharDuration() {
        return tagSearchCharDuration;
    }

    public Integer getTagSearchCharLimit() {
        return tagSearchCharLimit;
    }

    public Integer getTagselectionlimit() {
        return tagselectionlimit;
    }

    public Integer getTitlecharlimit() {
        return titlecharlimit;
    }

    public Integer getTitlecharminlimit() {
        return titlecharminlimit;
    }

    public Integer getCategoryselectionlimit() {
        return categoryselectionlimit;
    }
}
