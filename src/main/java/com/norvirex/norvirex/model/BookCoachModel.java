/*
 * Builds one coaching centre entry from a JSON object with org.json's opt getters, so no key is
 * required and a missing field never throws. A missing string key gives an empty string, and a
 * missing or non-numeric int key gives 0. After construction the object is read only through its
 * getters.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The book coach of the booking screens, read from the API's JSON.
 */
public class BookCoachModel {
    private String centerName;
    private String agrGroup;
    private String address;
    private String cityName;
    private String price;
    private String media;
    private int centerId;
    private int totalRating;
    /**
     * The rating stays as the server's text, while totalRating is parsed to an int.
     */
    private String rating;
    /**
     * The published and active flags stay raw ints; only the promoted flag becomes a boolean.
     */
    private int isPublished;
    private int isActive;
    private boolean promoted;
    private String distance;
    private String contactNumber;
    private String contactPersonName;

    public BookCoachModel(JSONObject json) {
        centerName = json.optString("center_name");
        agrGroup = json.optString("agr_group");
        address = json.optString("address");
        cityName = json.optString("city_name");
        price = json.optString("price");
        media = json.optString("media");
        centerId = json.optInt("center_id");
        totalRating = json.optInt("total_rating");
        rating = json.optString("rating");
        isPublished = json.optInt("is_published");
        isActive = json.optInt("is_active");
        // Only the value 1 counts as promoted, so 0, 2 or a missing key all give false.
        promoted = json.optInt("is_promoted") == 1;
        distance = json.optString("distance");
        contactNumber = json.optString("contact_number");
        contactPersonName = json.optString("contact_person_name");
    }

    public String getCenterName() {
        return centerName;
    }

    public String getAgrGroup() {
        return agrGroup;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getMedia() {
        return media;
    }

    public int getCenterId() {
        return centerId;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public String getRating() {
        return rating;
    }

    public int getIsPublished() {
        return isPublished;
    }

    public int getIsActive() {
        return isActive;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public String getDistance() {
        return distance;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getCityName() {
        return cityName;
    }
}
