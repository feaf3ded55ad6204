/*
 * Bundles a listing's detail view: category and sub-category ids, cities, media, tags, the nested
 * MarketPlaceData and the seller's SellerInfo. Gson builds it through the public no-argument
 * constructor. The Parcelable methods write and read the seven fields in one fixed order, and the
 * two nested objects travel through writeParcelable and readParcelable.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Media;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The market place details of the marketplace screens, read from the API's JSON by Gson; the post-editing screens
 * hand it on in their Intents ("market_place_data").
 */
public class MarketPlaceDetailsData implements Parcelable {
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("cities")
    @Expose
    private ArrayList<City> cities = new ArrayList<>();
    @SerializedName("market_place_data")
    @Expose
    private MarketPlaceData marketPlaceData;
    @SerializedName("market_place_media")
    @Expose
    private ArrayList<Media> marketPlaceMedia = new ArrayList<>();
    @SerializedName("seller_info")
    @Expose
    private SellerInfo sellerInfo;
    @SerializedName("tags")
    @Expose
    private String tags;

    /**
     * Lets Gson create the object with the list initialisers run.
     */
    public MarketPlaceDetailsData() {
    }

    protected MarketPlaceDetailsData(Parcel in) {
        categoryId = in.readString();
        subCategoryId = in.readString();
        cities = in.createTypedArrayList(City.CREATOR);
        // readParcelable needs a class loader that can see MarketPlaceData, so the class's own
        // loader is passed. A null written by writeParcelable is read back as null.
        marketPlaceData = in.readParcelable(MarketPlaceData.class.getClassLoader());
        marketPlaceMedia = in.createTypedArrayList(Media.CREATOR);
        sellerInfo = in.readParcelable(SellerInfo.class.getClassLoader());
        tags = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(subCategoryId);
        dest.writeTypedList(cities);
        // writeParcelable writes the nested object's class name ahead of its fields, which is why
        // the reader needs only a class loader. flags is handed down unchanged.
        dest.writeParcelable(marketPlaceData, flags);
        dest.writeTypedList(marketPlaceMedia);
        dest.writeParcelable(sellerInfo, flags);
        dest.writeString(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketPlaceDetailsData> CREATOR = new Creator<MarketPlaceDetailsData>() {
        @Override
        public MarketPlaceDetailsData createFromParcel(Parcel in) {
            return new MarketPlaceDetailsData(in);
        }

        @Override
        public MarketPlaceDetailsData[] newArray(int size) {
            return new MarketPlaceDetailsData[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public MarketPlaceData getMarketPlaceData() {
        return marketPlaceData;
    }

    public ArrayList<Media> getMarketPlaceMedia() {
        return marketPlaceMedia;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public String getTags() {
        return tags;
    }
}
