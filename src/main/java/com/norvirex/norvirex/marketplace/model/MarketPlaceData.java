package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The market place of the marketplace screens, read from the API's JSON by Gson.
 */
public class MarketPlaceData implements Parcelable {
    @SerializedName("action_button_name")
    @Expose
    private String actionButtonName;
    @SerializedName("cities")
    @Expose
    private String cities;
    @SerializedName("contact_type")
    @Expose
    private String contactType;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("is_available")
    @Expose
    private boolean isAvailable;
    @SerializedName("market_place_media")
    @Expose
    private String marketPlaceMedia;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    @SerializedName("seller_name")
    @Expose
    private String sellerName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    protected MarketPlaceData(Parcel in) {
        actionButtonName = in.readString();
        cities = in.readString();
        contactType = in.readString();
        countryCode = in.readString();
        email = in.readString();
        isAvailable = in.readByte() != 0;
        marketPlaceMedia = in.readString();
        mobile = in.readString();
        sellerId = in.readInt();
        sellerName = in.readString();
        title = in.readString();
        websiteUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionButtonName);
        dest.writeString(cities);
        dest.writeString(contactType);
        dest.writeString(countryCode);
        dest.writeString(email);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeString(marketPlaceMedia);
        dest.writeString(mobile);
        dest.writeInt(sellerId);
        dest.writeString(sellerName);
        dest.writeString(title);
        dest.writeString(websiteUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketPlaceData> CREATOR = new Creator<MarketPlaceData>() {
        @Override
        public MarketPlaceData createFromParcel(Parcel in) {
            return new MarketPlaceData(in);
        }

        @Override
        public MarketPlaceData[] newArray(int size) {
            return new MarketPlaceData[size];
        }
    };

    public String getActionButtonName() {
        return actionButtonName;
    }

    public String getCities() {
        return cities;
    }

    public String getContactType() {
        return contactType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getMarketPlaceMedia() {
        return marketPlaceMedia;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
