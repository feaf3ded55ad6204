/*
 * Holds one team member: name, skill, photo, mobile and country code, flags for admin, captain,
 * verified and pro, an association tag, and a selected mark a list can toggle. It is built from an
 * API object with org.json opt calls, from setters on the empty constructor, or from a parcel when
 * passed between Android components. The parcel carries every field in one fixed order.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * A member of a team as the team and coach screens list it: role, contact, admin and captain
 * flags; read from the API's JSON and passed between screens as a parcel.
 */
public class TeamPlayers implements Parcelable {
    private String name;
    private String playerSkills;
    private String profilePhoto;
    private int playerId;
    /**
     * The admin, captain, verified and pro flags stay the API's ints; only is_selected is turned
     * into a boolean.
     */
    private int isAdmin;
    private int isCaptain;
    private String mobile;
    private String countryCod;
    private int isVerified;
    private boolean selected;
    private int isPlayerPro;
    private String associationTag;

    /**
     * Must read in writeToParcel's order: name, skill and photo strings; id, admin and captain
     * ints; mobile and country code; the verified int; the selected byte; the pro int; and the
     * association tag. Moving one line on only one side shifts every later value.
     */
    protected TeamPlayers(Parcel in) {
        name = in.readString();
        playerSkills = in.readString();
        profilePhoto = in.readString();
        playerId = in.readInt();
        isAdmin = in.readInt();
        isCaptain = in.readInt();
        mobile = in.readString();
        countryCod = in.readString();
        isVerified = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
        isPlayerPro = in.readInt();
        associationTag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(playerSkills);
        dest.writeString(profilePhoto);
        dest.writeInt(playerId);
        dest.writeInt(isAdmin);
        dest.writeInt(isCaptain);
        dest.writeString(mobile);
        dest.writeString(countryCod);
        dest.writeInt(isVerified);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(isPlayerPro);
        dest.writeString(associationTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a member, or an array of members, from a parcel; Android looks it up by
     * this public static name.
     */
    public static final Creator<TeamPlayers> CREATOR = new Creator<TeamPlayers>() {
        @Override
        public TeamPlayers createFromParcel(Parcel in) {
            return new TeamPlayers(in);
        }

        @Override
        public TeamPlayers[] newArray(int size) {
            return new TeamPlayers[size];
        }
    };

    /**
     * A missing int key gives 0 and a missing string key an empty string, so a player sent without
     * is_admin or is_captain reads as neither.
     */
    public TeamPlayers(JSONObject json) {
        name = json.optString("name");
        playerSkills = json.optString("player_skill");
        profilePhoto = json.optString("profile_photo");
        playerId = json.optInt("player_id");
        isAdmin = json.optInt("is_admin");
        isCaptain = json.optInt("is_captain");
        mobile = json.optString("mobile");
        countryCod = json.optString("country_code");
        isVerified = json.optInt("is_verified");
        // True only when is_selected is exactly 1; 0, 2 or a missing key all give false.
        selected = json.optInt("is_selected") == 1;
        isPlayerPro = json.optInt("is_player_pro");
        associationTag = json.optString("association_tag");
    }

    /**
     * Empty member for the setters to fill; ints stay 0, strings null and selected false.
     */
    public TeamPlayers() {
    }

    public String getName() {
        return name;
    }

    public String getPlayerSkills() {
        return playerSkills;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setPlayerSkills(String playerSkills) {
        this.playerSkills = playerSkills;
    }

    public int getIsCaptain() {
        return isCaptain;
    }

    public void setIsCaptain(int isCaptain) {
        this.isCaptain = isCaptain;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCod() {
        return countryCod;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getAssociationTag() {
        return associationTag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setCountryCod(String countryCod) {
        this.countryCod = countryCod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsPlayerPro(int isPlayerPro) {
        this.isPlayerPro = isPlayerPro;
    }

    public void setAssociationTag(String associationTag) {
        this.associationTag = associationTag;
    }
}
