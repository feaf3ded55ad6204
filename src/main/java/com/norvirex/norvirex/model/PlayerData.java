/*
 * Holds one player's profile as Gson reads it from API JSON, matching each field to the key given
 * in its SerializedName. The Expose marks matter only when the Gson instance is built to skip
 * fields that lack them. Keys missing from the JSON leave Java defaults, null for the strings and
 * 0 for the ints. The class does no database or Parcel work; it holds values and returns them
 * through plain getters and setters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player of the profile screens, read from the API's JSON by Gson.
 */
public class PlayerData {
    /**
     * The id arrives as a string, not an int.
     */
    @SerializedName("player_id")
    @Expose
    private String playerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("player_skill")
    @Expose
    private String playerSkill;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("batting_hand")
    @Expose
    private String battingHand;
    @SerializedName("playing_role")
    @Expose
    private String playingRole;
    @SerializedName("bowling_type_code")
    @Expose
    private String bowlingTypeCode;
    @SerializedName("bowling_style")
    @Expose
    private String bowlingStyle;
    /**
     * Filled from the "country_code" key, not a key named after the field. Renaming the field is
     * harmless, but changing the annotation changes which JSON key is read.
     */
    @SerializedName("country_code")
    @Expose
    private String countryId;
    /**
     * Numeric ids for the role and bowling type sit next to their text forms, playingRole and
     * bowlingTypeCode.
     */
    @SerializedName("playing_role_id")
    @Expose
    private int playingRoleId;
    @SerializedName("bowling_type_id")
    @Expose
    private int bowlingTypeId;
    /**
     * A raw int flag from the API; it is not turned into a boolean here.
     */
    @SerializedName("is_player_pro")
    @Expose
    private int isPlayerPro;
    /**
     * Age comes as a string and is kept apart from dob; nothing here works one out from the other.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * An int code; this class gives no label for its values.
     */
    @SerializedName("gender")
    @Expose
    private int gender;

    /**
     * Gson can build the object through this constructor, so every field starts at its default
     * before the JSON is applied.
     */
    public PlayerData() {
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setPlayerSkill(String playerSkill) {
        this.playerSkill = playerSkill;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setBattingHand(String battingHand) {
        this.battingHand = battingHand;
    }

    public void setPlayingRole(String playingRole) {
        this.playingRole = playingRole;
    }

    public void setBowlingTypeCode(String bowlingTypeCode) {
        this.bowlingTypeCode = bowlingTypeCode;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setPlayingRoleId(int playingRoleId) {
        this.playingRoleId = playingRoleId;
    }

    public void setBowlingTypeId(int bowlingTypeId) {
        this.bowlingTypeId = bowlingTypeId;
    }

    public void setIsPlayerPro(int isPlayerPro) {
        this.isPlayerPro = isPlayerPro;
    }

    /**
     * Returns the raw flag, 0 when the key was missing.
     */
    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the raw code, 0 when the key was missing.
     */
    public int getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getCityName() {
        return cityName;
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

    public int getPlayingRoleId() {
        return playingRoleId;
    }

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerSkill() {
        return playerSkill;
    }

    public String getBowlingTypeCode() {
        return bowlingTypeCode;
    }

    public String getCountryId() {
        return countryId;
    }

    /**
     * Returns the API's text as given, or null when the key was absent.
     */
    public String getAge() {
        return age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
