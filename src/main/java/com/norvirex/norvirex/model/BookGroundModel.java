/*
 * Carries one bookable ground or service between screens. It is filled in one of three ways: from
 * a ground JSON object by the JSON constructor, from a scorer or commentator JSON object by the
 * set…Data methods, or by hand through the small constructor and setters. As a Parcelable it is
 * written field by field in writeToParcel and rebuilt by the Parcel constructor through CREATOR.
 * Both methods must list the same fields in the same order and with the same types. The check flag
 * never comes from JSON; it holds selection state set by the app and survives parceling.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A bookable service of the booking screens: a ground, or a scorer, umpire or commentator with
 * their contact numbers, fee, rating and matches.
 */
public class BookGroundModel implements Parcelable {
    /**
     * Grounds fill groundId and services fill serviceId; the other one stays 0 unless it is set by
     * hand.
     */
    private int groundId;
    private int serviceId;
    private String name;
    private String type;
    private String groundType;
    private int cityId;
    private String cityName;
    private String address;
    private String description;
    private String price;
    private String media;
    private String profilePhoto;
    private String pMobile;
    private String sMobile;
    private String matchCount;
    private float rating;
    private int totalRating;
    private String distance;
    private String sponsoredUrl;
    private boolean promoted;
    /**
     * Selection state set by the app and never read from JSON.
     */
    private boolean check;
    private int isActive;

    public BookGroundModel() {
    }

    /** A ground entry built in the app, e.g. "All Grounds" (id -1) at the head of a ground picker. */
    public BookGroundModel(int groundId, String name, String cityName, String description, String media) {
        this.groundId = groundId;
        this.name = name;
        this.cityName = cityName;
        this.description = description;
        this.media = media;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read and gives wrong values.
     */
    protected BookGroundModel(Parcel in) {
        groundId = in.readInt();
        serviceId = in.readInt();
        name = in.readString();
        type = in.readString();
        groundType = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        address = in.readString();
        description = in.readString();
        price = in.readString();
        media = in.readString();
        profilePhoto = in.readString();
        pMobile = in.readString();
        sMobile = in.readString();
        matchCount = in.readString();
        // The float and int reads here must match writeFloat and writeInt on the other side, since
        // a Parcel holds no field names or types to check against.
        rating = in.readFloat();
        totalRating = in.readInt();
        distance = in.readString();
        sponsoredUrl = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        promoted = in.readByte() != 0;
        check = in.readByte() != 0;
        isActive = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groundId);
        dest.writeInt(serviceId);
        // writeString accepts null and readString gives it back as null, so unset string fields
        // survive the round trip as null.
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(groundType);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(media);
        dest.writeString(profilePhoto);
        dest.writeString(pMobile);
        dest.writeString(sMobile);
        dest.writeString(matchCount);
        dest.writeFloat(rating);
        dest.writeInt(totalRating);
        dest.writeString(distance);
        dest.writeString(sponsoredUrl);
        dest.writeByte((byte) (promoted ? 1 : 0));
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeInt(isActive);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray backs arrays
     * of this type.
     */
    public static final Creator<BookGroundModel> CREATOR = new Creator<BookGroundModel>() {
        @Override
        public BookGroundModel createFromParcel(Parcel in) {
            return new BookGroundModel(in);
        }

        @Override
        public BookGroundModel[] newArray(int size) {
            return new BookGroundModel[size];
        }
    };

    /** A ground of the ground list. */
    public BookGroundModel(JSONObject json) {
        groundId = json.optInt("ground_id");
        name = json.optString("name");
        groundType = json.optString("ground_type");
        cityId = json.optInt("city_id");
        cityName = json.optString("city_name");
        address = json.optString("address");
        description = json.optString("description");
        price = json.optString("price");
        media = json.optString("media");
        // optDouble falls back to 0 when rating is missing or not numeric, and the double is then
        // narrowed to float; for example, 4.5 or "4.5" both give 4.5f.
        rating = (float) json.optDouble("rating", 0);
        totalRating = json.optInt("total_rating");
        distance = json.optString("distance");
        sponsoredUrl = json.optString("sponsored_url");
        // Only is_promoted equal to 1 sets promoted; any other value or a missing key leaves it
        // false.
        promoted = json.optInt("is_promoted") == 1;
        isActive = json.optInt("is_active");
    }

    /** A scorer of the scorer list. */
    public void setScorerData(JSONObject json) {
        // Scorer and commentator entries share one JSON layout, so both setters delegate to
        // setServiceData.
        setServiceData(json);
    }

    /** A commentator of the commentator list. */
    public void setCommentatorData(JSONObject json) {
        setServiceData(json);
    }

    /**
     * Overwrites only the service fields on an existing object. It leaves groundId, groundType,
     * media, distance, sponsoredUrl, promoted, isActive and check as they were; on an object from
     * the empty constructor those stay 0, null or false.
     */
    private void setServiceData(JSONObject json) {
        serviceId = json.optInt("service_id");
        name = json.optString("name");
        type = json.optString("type");
        cityId = json.optInt("city_id");
        cityName = json.optString("city_name");
        address = json.optString("address");
        description = json.optString("description");
        price = json.optString("price");
        // Services fill profilePhoto rather than media; only the ground JSON constructor fills
        // media.
        profilePhoto = json.optString("profile_photo");
        pMobile = json.optString("primary_mobile");
        sMobile = json.optString("secondary_mobile");
        matchCount = json.optString("match_count");
        rating = (float) json.optDouble("rating", 0);
        totalRating = json.optInt("total_rating");
    }

    public int getGroundId() {
        return groundId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroundType() {
        return groundType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMedia() {
        return media;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getpMobile() {
        return pMobile;
    }

    public void setpMobile(String pMobile) {
        this.pMobile = pMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }

    public String getDistance() {
        return distance;
    }

    public String getSponsoredUrl() {
        return sponsoredUrl;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIsActive() {
        return isActive;
    }
}
