/*
 * Holds one tournament built from an API JSON object and passed between Android components as a
 * Parcelable. The JSON constructor reads every key with opt lookups, so missing keys fall back to
 * 0, empty strings or null instead of throwing. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching types, because a Parcel is read back by
 * position. The grounds array travels as its JSON text.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tournament as the lists, search and the registration form read it from the API.
 */
public class TournamentModel implements Parcelable {
    private int tournamentId;
    private String name;
    private String logo;
    private String coverPhoto;
    private String cityId;
    private String cityName;
    private String fromDate;
    private String toDate;
    private int type;
    private String category;
    private String categoryName;
    private String ballType;
    private String about;
    private int tournamentInning;
    /**
     * Boxed Integer: the JSON constructor always sets a number, but setIsFavourite accepts null,
     * and writeValue/readValue carry that null through a Parcel.
     */
    private Integer isFavourite;
    private JSONArray grounds;

    protected TournamentModel(Parcel in) {
        tournamentId = in.readInt();
        name = in.readString();
        logo = in.readString();
        coverPhoto = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
        type = in.readInt();
        category = in.readString();
        categoryName = in.readString();
        ballType = in.readString();
        about = in.readString();
        tournamentInning = in.readInt();
        // readValue pairs with writeValue, which tags the value's type, so a null written there
        // comes back as null.
        isFavourite = (Integer) in.readValue(Integer.class.getClassLoader());
        // For example, [{"id":3}] is written as that string and parsed back into a new JSONArray,
        // while null or text that fails to parse yields null.
        grounds = readArray(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tournamentId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(coverPhoto);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(fromDate);
        dest.writeString(toDate);
        dest.writeInt(type);
        dest.writeString(category);
        dest.writeString(categoryName);
        dest.writeString(ballType);
        dest.writeString(about);
        dest.writeInt(tournamentInning);
        dest.writeValue(isFavourite);
        // JSONArray is not Parcelable, so it is flattened to its toString form. Null is passed
        // through so that readArray can return null.
        dest.writeString(grounds == null ? null : grounds.toString());
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<TournamentModel> CREATOR = new Creator<TournamentModel>() {
        @Override
        public TournamentModel createFromParcel(Parcel in) {
            return new TournamentModel(in);
        }

        @Override
        public TournamentModel[] newArray(int size) {
            return new TournamentModel[size];
        }
    };

    /**
     * Swallows the parse error and returns null, so a bad grounds string never stops a tournament
     * from being unparcelled.
     */
    private static JSONArray readArray(String text) {
        try {
            return text == null ? null : new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public TournamentModel(JSONObject json) {
        tournamentId = json.optInt("tournament_id");
        name = json.optString("tournament_name");
        logo = json.optString("logo");
        coverPhoto = json.optString("cover_photo");
        cityId = json.optString("city_id");
        cityName = json.optString("city_name");
        fromDate = json.optString("from_date");
        toDate = json.optString("to_date");
        type = json.optInt("type");
        category = json.optString("category");
        categoryName = json.optString("category_name");
        ballType = json.optString("ball_type");
        about = json.optString("about");
        tournamentInning = json.optInt("tournament_inning");
        // optInt gives 0 when the key is missing or not a number, so a tournament built from JSON
        // never has a null favourite flag.
        isFavourite = json.optInt("is_favourite");
        // optJSONArray returns null when the key is absent or its value is not an array.
        grounds = json.optJSONArray("grounds");
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public int getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBallType() {
        return ballType;
    }

    public String getAbout() {
        return about;
    }

    public int getTournamentInning() {
        return tournamentInning;
    }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public JSONArray getGrounds() {
        return grounds;
    }
}
