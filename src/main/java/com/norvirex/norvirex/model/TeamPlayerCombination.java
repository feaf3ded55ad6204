package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team player combination of the match and player insights screens, read from the API's JSON
 * by Gson.
 */
public class TeamPlayerCombination {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("player_skill")
    @Expose
    private String playerSkill;
    @SerializedName("player_id")
    @Expose
    private int playerId;

    public String getName() {
        return name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getPlayerSkill() {
        return playerSkill;
    }

    public int getPlayerId() {
        return playerId;
    }
}
