/*
 * Holds one testimonial as Gson maps it: body text, photo, name, a pro flag, and a rating read
 * from the key ratting. Both numbers are Integer rather than int, so an absent or null key gives
 * null, and a caller that unboxes them must check first.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The testimonials of the match and player insights screens, read from the API's JSON by Gson.
 */
public class Testimonials {
    @SerializedName("body_content")
    @Expose
    private String bodyContent;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("is_player_pro")
    @Expose
    private Integer isPlayerPro;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ratting")
    @Expose
    private Integer ratting;

    public String getBodyContent() {
        return bodyContent;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public Integer getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getName() {
        return name;
    }

    public Integer getRatting() {
        return ratting;
    }
}
