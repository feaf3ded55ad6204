/*
 * Holds one marketplace listing as the API describes it: seller contact details, the listing's
 * text and price, int status flags, a view count, and the cities and media attached to it. Each
 * field is filled from the JSON key in its @SerializedName. The Parcelable half lets the object be
 * passed between screens. writeToParcel and the Parcel constructor walk the same twenty fields in
 * the same order, so a field that is added or moved must change in both. Only getters are exposed,
 * so nothing here changes an instance after it is built.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Media;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The market place of the marketplace screens, read from the API's JSON by Gson.
 */
public class MarketPlaceData implements Parcelable {
    @SerializedName("action_button_name")
    @Expose
    private String actionButtonName;
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever was written,
     * so a null list sent through a parcel comes back null rather than empty.
     */
    @SerializedName("cities")
    @Expose
    private ArrayList<City> cities = new ArrayList<>();
    @SerializedName("contact_type")
    @Expose
    private String contactType;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as the raw int the JSON carries rather than a boolean. isActive, isDraft and isPublish
     * below follow the same convention.
     */
    @SerializedName("is_available")
    @Expose
    private int isAvailable;
    @SerializedName("market_place_media")
    @Expose
    private ArrayList<Media> marketPlaceMedia = new ArrayList<>();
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
    @SerializedName("marketplace_id")
    @Expose
    private int marketPlaceId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A string exactly as the API sends it; nothing in this class parses or formats it as a
     * number.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("is_active")
    @Expose
    private int isActive;
    @SerializedName("is_draft")
    @Expose
    private int isDraft;
    @SerializedName("is_publish")
    @Expose
    private int isPublish;
    @SerializedName("posted_date")
    @Expose
    private String postedDate;
    @SerializedName("total_view")
    @Expose
    private int totalView;

    /**
     * Rebuilds the object positionally in the order writeToParcel used, with nothing marking field
     * boundaries. A read that falls out of step shifts every later field onto the wrong value, or
     * onto the wrong type of data.
     */
    protected MarketPlaceData(Parcel in) {
        actionButtonName = in.readString();
        // Rebuilds each element with City.CREATOR and pairs with writeTypedList. It returns null
        // when a null list was written.
        cities = in.createTypedArrayList(City.CREATOR);
        contactType = in.readString();
        countryCode = in.readString();
        email = in.readString();
        isAvailable = in.readInt();
        marketPlaceMedia = in.createTypedArrayList(Media.CREATOR);
        mobile = in.readString();
        sellerId = in.readInt();
        sellerName = in.readString();
        title = in.readString();
        websiteUrl = in.readString();
        marketPlaceId = in.readInt();
        description = in.readString();
        price = in.readString();
        isActive = in.readInt();
        isDraft = in.readInt();
        isPublish = in.readInt();
        postedDate = in.readString();
        totalView = in.readInt();
    }

    /**
     * This field order is the contract with the Parcel constructor above. flags is not passed on,
     * because nothing here is written with writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionButtonName);
        dest.writeTypedList(cities);
        dest.writeString(contactType);
        dest.writeString(countryCode);
        dest.writeString(email);
        dest.writeInt(isAvailable);
        dest.writeTypedList(marketPlaceMedia);
        dest.writeString(mobile);
        dest.writeInt(sellerId);
        dest.writeString(sellerName);
        dest.writeString(title);
        dest.writeString(websiteUrl);
        dest.writeInt(marketPlaceId);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeInt(isActive);
        dest.writeInt(isDraft);
        dest.writeInt(isPublish);
        dest.writeString(postedDate);
        dest.writeInt(totalView);
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and keep that name. createFromParcel only delegates to the Parcel constructor.
     */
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

    public ArrayList<City> getCities() {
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

    /**
     * Returns the int flag unchanged, not a boolean, despite the is prefix.
     */
    public int isAvailable() {
        return isAvailable;
    }

    public ArrayList<Media> getMarketPlaceMedia() {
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

    public int getMarketPlaceId() {
        return marketPlaceId;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int isActive() {
        return isActive;
    }

    public int isDraft() {
        return isDraft;
    }

    public int isPublish() {
        return isPublish;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public int getTotalView() {
        return totalView;
    }
}
