/*
 * Holds one player's profile as Gson fills it from the JSON keys named in each @SerializedName:
 * id, name, birth date, age, batting hand, bowling style, playing role and photo. The class has
 * only getters, so the values stay as parsed.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player insights of the match and player insights screens, read from the API's JSON by Gson.
 */
public class PlayerInsights {
    /**
     * Integer rather than int, so a missing player_id stays null instead of 0.
     */
    @SerializedName("player_id")
    @Expose
    private Integer playerId;
    @SerializedName("batting_hand")
    @Expose
    private String battingHand;
    @SerializedName("playing_role")
    @Expose
    private String playingRole;
    @SerializedName("bowling_style")
    @Expose
    private String bowlingStyle;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * Kept as text exactly as the API sends it, apart from dob; nothing here derives one from the
     * other.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    public Integer getPlayerId() {
        return playerId;
    }

    public String getBattingHand() {
        return battingHand;
    }

    public String getPlayingRole() {
        return playingRole;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getAge() {
        return age;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
