/*
 * Holds the signed-in user's profile and access token in three forms: the JSON object read from
 * the API, the JSON tree it is saved back as, and the ContentValues of a database row. fromJson
 * and toJson use one shared Gson instance and round-trip every instance field between them.
 * getContentValue copies only the fields the table has columns for. Setters let profile edits
 * update the object before it is saved again in either form.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.db.UserMasterTable;

/**
 * The logged-in user: the sign-in/OTP response's data object (with "access_token" added by the
 * caller), kept as JSON in preferences and as a row of tbl_UserMaster.
 */
public class User {
    private static final Gson GSON = new Gson();

    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * These defaults survive when a key is missing, because Gson builds the object through the
     * implicit no-arg constructor before setting fields. A JSON null still sets a string field to
     * null.
     */
    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("country_code")
    @Expose
    private String countryCode = "";
    @SerializedName("mobile")
    @Expose
    private String mobile = "";
    @SerializedName("gender")
    @Expose
    private int gender = -1;
    @SerializedName("dob")
    @Expose
    private String dob = "";
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto = "";
    @SerializedName("player_skill")
    @Expose
    private String playerSkill = "";
    @SerializedName("player_role")
    @Expose
    private String playerRole = "";
    @SerializedName("playing_role_id")
    @Expose
    private int pkPlayingRoleId;
    @SerializedName("batting_hand")
    @Expose
    private String battingHand = "";
    @SerializedName("bowling_type")
    @Expose
    private String bowlingType = "";
    @SerializedName("bowling_type_id")
    @Expose
    private int pkBowlingTypeId;
    @SerializedName("city_id")
    @Expose
    private int cityId;
    @SerializedName("is_pro")
    @Expose
    private int isPro;
    @SerializedName("is_valid_device")
    @Expose
    private int isValidDevice;
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * Throws Gson's JsonSyntaxException if a value does not fit its field's type, such as text in
     * user_id.
     */
    public static User fromJson(JsonObject jsonObject) {
        return GSON.fromJson(jsonObject, User.class);
    }

    /**
     * Includes accessToken, playerRole and bowlingType, which getContentValue leaves out, so the
     * saved JSON holds more than the table row.
     */
    public JsonObject toJson() {
        return GSON.toJsonTree(this).getAsJsonObject();
    }

    /**
     * Copies 16 of the 19 fields into columns named by UserMasterTable; accessToken, playerRole
     * and bowlingType are not among them.
     */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(UserMasterTable.userPrimaryKey, userId);
        values.put(UserMasterTable.name, name);
        values.put(UserMasterTable.email, email);
        values.put(UserMasterTable.countryCode, countryCode);
        values.put(UserMasterTable.mobile, mobile);
        values.put(UserMasterTable.gender, gender);
        values.put(UserMasterTable.dateOfBirth, dob);
        values.put(UserMasterTable.photo, profilePhoto);
        values.put(UserMasterTable.playerSkill, playerSkill);
        values.put(UserMasterTable.battingHand, battingHand);
        // Bowling type and playing role go into the row only as their ids; their name fields stay
        // out.
        values.put(UserMasterTable.bowlingTypeForeignKey, pkBowlingTypeId);
        values.put(UserMasterTable.playingRoleForeignKey, pkPlayingRoleId);
        values.put(UserMasterTable.cityForeignKey, cityId);
        values.put(UserMasterTable.isPro, isPro);
        values.put(UserMasterTable.isValidDevice, isValidDevice);
        values.put(UserMasterTable.sellerId, sellerId);
        return values;
    }

    /**
     * Only userId, countryCode and accessToken lack setters, so those three change only when new
     * JSON is read.
     */
    public int getUserId() { return userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getCountryCode() { return countryCode; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getProfilePhoto() { return profilePhoto; }
    public void setProfilePhoto(String profilePhoto) { this.profilePhoto = profilePhoto; }
    public String getPlayerSkill() { return playerSkill; }
    public void setPlayerSkill(String playerSkill) { this.playerSkill = playerSkill; }
    public String getPlayerRole() { return playerRole; }
    public void setPlayerRole(String playerRole) { this.playerRole = playerRole; }
    public int getPkPlayingRoleId() { return pkPlayingRoleId; }
    public void setPkPlayingRoleId(int pkPlayingRoleId) { this.pkPlayingRoleId = pkPlayingRoleId; }
    public String getBattingHand() { return battingHand; }
    public void setBattingHand(String battingHand) { this.battingHand = battingHand; }
    public String getBowlingType() { return bowlingType; }
    public void setBowlingType(String bowlingType) { this.bowlingType = bowlingType; }
    public int getPkBowlingTypeId() { return pkBowlingTypeId; }
    public void setPkBowlingTypeId(int pkBowlingTypeId) { this.pkBowlingTypeId = pkBowlingTypeId; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public int getIsPro() { return isPro; }
    public void setIsPro(int isPro) { this.isPro = isPro; }
    public int getIsValidDevice() { return isValidDevice; }
    public void setIsValidDevice(int isValidDevice) { this.isValidDevice = isValidDevice; }
    public int getSellerId() { return sellerId; }
    public void setSellerId(int sellerId) { this.sellerId = sellerId; }
    public String getAccessToken() { return accessToken; }
}
