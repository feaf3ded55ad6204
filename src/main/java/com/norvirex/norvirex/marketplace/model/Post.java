/*
 * Holds one entry of a seller's post list: its ids, title, a media string, an "ago" text and three
 * int status flags. Gson fills it through the public no-argument constructor. The Parcelable pair
 * moves the eight fields through a parcel in one fixed order.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The post of the marketplace screens, read from the API's JSON by Gson; parcelled in a seller's profile.
 */
public class Post implements Parcelable {
    @SerializedName("ago")
    @Expose
    private String ago;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("is_active")
    @Expose
    private int isActive;
    @SerializedName("is_available")
    @Expose
    private int isAvailable;
    @SerializedName("is_draft")
    @Expose
    private int isDraft;
    @SerializedName("market_place_id")
    @Expose
    private int marketPlaceId;
    /**
     * A single string here, unlike the list of Media objects in MarketPlaceData.
     */
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("title")
    @Expose
    private String title;

    public Post() {
    }

    /**
     * The five ints are read in a run, so swapping two of them in only one of the two methods
     * would exchange their values silently rather than fail.
     */
    protected Post(Parcel in) {
        ago = in.readString();
        id = in.readInt();
        isActive = in.readInt();
        isAvailable = in.readInt();
        isDraft = in.readInt();
        marketPlaceId = in.readInt();
        media = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ago);
        dest.writeInt(id);
        dest.writeInt(isActive);
        dest.writeInt(isAvailable);
        dest.writeInt(isDraft);
        dest.writeInt(marketPlaceId);
        dest.writeString(media);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    public String getAgo() {
        return ago;
    }

    public int getId() {
        return id;
    }

    /**
     * The is-prefixed getters return the raw int flags, not booleans.
     */
    public int isActive() {
        return isActive;
    }

    public int isAvailable() {
        return isAvailable;
    }

    public int isDraft() {
        return isDraft;
    }

    public int getMarketPlaceId() {
        return marketPlaceId;
    }

    public String getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }
}
