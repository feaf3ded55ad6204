/*
 * Holds one sponsor's display data: logo, banner, description, site address, category name, id and
 * a time interval. It is built from a JSON object and passed between Android components as a
 * Parcelable. The JSON constructor and the Parcel pair are the only ways to create one, and the
 * getters are read-only.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * The sponsor of the scorecard screens, read from the API's JSON.
 */
public class SponsorModel implements Parcelable {
    private int timeInterval;
    private String logo;
    private int sponsorId;
    private String description;
    private String siteUrl;
    private String sponsorCategoryName;
    private String banner;

    /**
     * Reads ints and strings in the same mixed order writeToParcel writes them: int, string, int,
     * then four strings. Reading an int where a string was written misaligns every later field.
     */
    protected SponsorModel(Parcel in) {
        timeInterval = in.readInt();
        logo = in.readString();
        sponsorId = in.readInt();
        description = in.readString();
        siteUrl = in.readString();
        sponsorCategoryName = in.readString();
        banner = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor, so any new field must be
        // added in the same place on both sides.
        dest.writeInt(timeInterval);
        dest.writeString(logo);
        dest.writeInt(sponsorId);
        dest.writeString(description);
        dest.writeString(siteUrl);
        dest.writeString(sponsorCategoryName);
        dest.writeString(banner);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SponsorModel> CREATOR = new Creator<SponsorModel>() {
        @Override
        public SponsorModel createFromParcel(Parcel in) {
            return new SponsorModel(in);
        }

        @Override
        public SponsorModel[] newArray(int size) {
            return new SponsorModel[size];
        }
    };

    /**
     * optInt gives 0 for a missing key and converts a numeric string such as "30" to 30. optString
     * gives an empty string for a missing key, so these string fields are never null after JSON
     * parsing.
     */
    public SponsorModel(JSONObject json) {
        timeInterval = json.optInt("time_interval");
        logo = json.optString("logo");
        sponsorId = json.optInt("sponsor_id");
        description = json.optString("description");
        siteUrl = json.optString("site_url");
        sponsorCategoryName = json.optString("sponsor_category_name");
        banner = json.optString("banner");
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public String getLogo() {
        return logo;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public String getDescription() {
        return description;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getSponsorCategoryName() {
        return sponsorCategoryName;
    }

    public String getBanner() {
        return banner;
    }
}
