/*
 * Holds one official's details, built from JSON for display and carried between screens as a
 * Parcelable. The parcel constructor and writeToParcel move the same fields in the same order, and
 * CREATOR is how Android rebuilds the object on the receiving side. Getters expose everything that
 * was read; only the name and photo can be changed afterwards.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * An official (umpire, scorer, commentator ...) of a match or tournament, read from the API's JSON
 * and handed back to the match screens as a parcel.
 */
public class MatchOfficials implements Parcelable {
    private String name;
    private String profilePhoto;
    private String primaryNumber;
    private String matchServiceType;
    private float rating;
    private String totalRating;
    private int matchServiceId;
    private int matchOfficialId;
    private int serviceId;
    private int isNewMatchOfficial;
    private String countryCode;
    private String serviceType;
    private int tournamentOfficialId;

    /**
     * Reads fields back in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one without the other shifts every later value into the wrong field.
     */
    protected MatchOfficials(Parcel in) {
        name = in.readString();
        profilePhoto = in.readString();
        primaryNumber = in.readString();
        matchServiceType = in.readString();
        rating = in.readFloat();
        totalRating = in.readString();
        matchServiceId = in.readInt();
        matchOfficialId = in.readInt();
        serviceId = in.readInt();
        isNewMatchOfficial = in.readInt();
        countryCode = in.readString();
        serviceType = in.readString();
        tournamentOfficialId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(profilePhoto);
        dest.writeString(primaryNumber);
        dest.writeString(matchServiceType);
        dest.writeFloat(rating);
        dest.writeString(totalRating);
        dest.writeInt(matchServiceId);
        dest.writeInt(matchOfficialId);
        dest.writeInt(serviceId);
        dest.writeInt(isNewMatchOfficial);
        dest.writeString(countryCode);
        dest.writeString(serviceType);
        dest.writeInt(tournamentOfficialId);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate the object from a parcel; newArray
     * lets it build typed arrays of the class.
     */
    public static final Creator<MatchOfficials> CREATOR = new Creator<MatchOfficials>() {
        @Override
        public MatchOfficials createFromParcel(Parcel in) {
            return new MatchOfficials(in);
        }

        @Override
        public MatchOfficials[] newArray(int size) {
            return new MatchOfficials[size];
        }
    };

    public MatchOfficials(JSONObject json) {
        name = json.optString("name");
        // The photo link arrives under the key url, not under a key named after the field.
        profilePhoto = json.optString("url");
        primaryNumber = json.optString("primary_number");
        matchServiceType = json.optString("match_service_type");
        // optDouble with a fallback of 0 accepts a number or numeric text: 4.5 and "4.5" both give
        // 4.5f after the cast, and a missing rating gives 0.
        rating = (float) json.optDouble("rating", 0);
        // totalRating stays as text exactly as sent, unlike rating.
        totalRating = json.optString("total_rating");
        matchServiceId = json.optInt("match_service_id");
        matchOfficialId = json.optInt("match_official_id");
        serviceId = json.optInt("service_id");
        isNewMatchOfficial = json.optInt("is_new_match_official");
        countryCode = json.optString("country_code");
        serviceType = json.optString("service_type");
        tournamentOfficialId = json.optInt("tournament_official_id");
    }

    /**
     * Leaves every string null, unlike the JSON constructor, where optString gives "" for absent
     * keys.
     */
    public MatchOfficials() {
    }

    public String getName() {
        return name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public String getMatchServiceType() {
        return matchServiceType;
    }

    public float getRating() {
        return rating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public int getMatchServiceId() {
        return matchServiceId;
    }

    public int getMatchOfficialId() {
        return matchOfficialId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getIsNewMatchOfficial() {
        return isNewMatchOfficial;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTournamentOfficialId() {
        return tournamentOfficialId;
    }
}
