/*
 * Holds one team as three sources give it: an API team object, a synced tbl_TeamMaster row keyed
 * by TeamMasterTable's column names, or a parcel passed between Android components. Only seven
 * columns travel to and from the database, through the row constructor and getContentValue: id,
 * name, city id, logo, creator, captain id and the creator-admin flag. Captain and city names,
 * boundary counts, the mapping id and the arrange-match texts come only from the API object. The
 * parcel carries every field, including the selected flag a list can toggle.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.db.TeamMasterTable;

/**
 * A team: read from the API's team objects, or from a synced tbl_TeamMaster row, and stored as
 * such a row.
 */
public class Team implements Parcelable {
    private int pk_teamID;
    private String name;
    private int fk_cityID;
    private String teamLogoUrl;
    private int fk_createdBy;
    private int fk_captainID;
    private int isCreatorTeamAdmin;
    private String captainName;
    private String cityName;
    private int fours;
    private int sixs;
    private boolean selected;
    private int mappingId;
    private String arrangeMatchStatus;
    private String arrangeMatchStatusNote;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
     * a field on one side only shifts every later read, so values land in the wrong fields, for
     * example a string read where an int was written.
     */
    protected Team(Parcel in) {
        pk_teamID = in.readInt();
        name = in.readString();
        fk_cityID = in.readInt();
        teamLogoUrl = in.readString();
        fk_createdBy = in.readInt();
        fk_captainID = in.readInt();
        isCreatorTeamAdmin = in.readInt();
        captainName = in.readString();
        cityName = in.readString();
        fours = in.readInt();
        sixs = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
        mappingId = in.readInt();
        arrangeMatchStatus = in.readString();
        arrangeMatchStatusNote = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pk_teamID);
        dest.writeString(name);
        dest.writeInt(fk_cityID);
        dest.writeString(teamLogoUrl);
        dest.writeInt(fk_createdBy);
        dest.writeInt(fk_captainID);
        dest.writeInt(isCreatorTeamAdmin);
        dest.writeString(captainName);
        dest.writeString(cityName);
        dest.writeInt(fours);
        dest.writeInt(sixs);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(mappingId);
        dest.writeString(arrangeMatchStatus);
        dest.writeString(arrangeMatchStatusNote);
    }

    /**
     * Reports no special contents such as file descriptors, which none of these fields hold.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a team, or an array of teams, from a parcel; Android looks it up by
     * this public static name.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Empty team: every int is 0, every string null and selected false until setters fill them.
     */
    public Team() {
    }

    /**
     * Sets only the id and name; every other field keeps its default.
     */
    public Team(int pk_teamID, String name) {
        this.pk_teamID = pk_teamID;
        this.name = name;
    }

    /** A team object of the API. */
    public Team(JSONObject json) {
        // optInt and optString do not throw on a missing key: an absent team_id gives 0 and an
        // absent team_name gives an empty string.
        pk_teamID = json.optInt("team_id");
        name = json.optString("team_name");
        fk_cityID = json.optInt("city_id");
        cityName = json.optString("city_name");
        teamLogoUrl = json.optString("logo");
        fk_createdBy = json.optInt("created_by");
        fk_captainID = json.optInt("captain_id");
        captainName = json.optString("captain_name");
        isCreatorTeamAdmin = json.optInt("is_creator_team_admin");
        fours = json.optInt("total_four");
        sixs = json.optInt("total_six");
        mappingId = json.optInt("mapping_id");
        arrangeMatchStatus = json.optString("arrange_match_status");
        arrangeMatchStatusNote = json.optString("arrange_match_status_note");
    }

    /** A synced tbl_TeamMaster row, keyed by its column names. */
    public Team(JSONObject row, boolean isTableRow) {
        // Reads only the seven stored columns, so captain and city names, fours, sixes, mapping id
        // and the arrange-match texts stay null or 0 on a team built this way.
        pk_teamID = row.optInt(TeamMasterTable.pkTeamId);
        name = row.optString(TeamMasterTable.teamName);
        fk_cityID = row.optInt(TeamMasterTable.fkCityId);
        teamLogoUrl = row.optString(TeamMasterTable.teamLogo);
        fk_createdBy = row.optInt(TeamMasterTable.fkCreatedBy);
        fk_captainID = row.optInt(TeamMasterTable.fkCaptainId);
        isCreatorTeamAdmin = row.optInt(TeamMasterTable.isCreatorTeamAdmin);
    }

    /**
     * Puts the same seven columns the row constructor reads, so a team written here and read back
     * keeps exactly those fields. The primary key is always put, even when it is 0.
     */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put(TeamMasterTable.pkTeamId, pk_teamID);
        values.put(TeamMasterTable.teamName, name);
        values.put(TeamMasterTable.fkCityId, fk_cityID);
        values.put(TeamMasterTable.teamLogo, teamLogoUrl);
        values.put(TeamMasterTable.fkCreatedBy, fk_createdBy);
        values.put(TeamMasterTable.fkCaptainId, fk_captainID);
        values.put(TeamMasterTable.isCreatorTeamAdmin, isCreatorTeamAdmin);
        return values;
    }

    public int getPk_teamID() {
        return pk_teamID;
    }

    public void setPk_teamID(int pk_teamID) {
        this.pk_teamID = pk_teamID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFk_cityID() {
        return fk_cityID;
    }

    public void setFk_cityID(int fk_cityID) {
        this.fk_cityID = fk_cityID;
    }

    /**
     * Returns the same value as getName.
     */
    public String getTeamName() {
        return name;
    }

    /**
     * Returns the same value as getTeamLogoUrl.
     */
    public String getLogo() {
        return teamLogoUrl;
    }

    public int getMappingId() {
        return mappingId;
    }

    public String getArrangeMatchStatus() {
        return arrangeMatchStatus;
    }

    public String getArrangeMatchStatusNote() {
        return arrangeMatchStatusNote;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public int getFk_createdBy() {
        return fk_createdBy;
    }

    public int getFk_captainID() {
        return fk_captainID;
    }

    public void setFk_captainID(int fk_captainID) {
        this.fk_captainID = fk_captainID;
    }

    public int getIsCreatorTeamAdmin() {
        return isCreatorTeamAdmin;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getFours() {
        return fours;
    }

    public int getSixs() {
        return sixs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFk_createdBy(int fk_createdBy) {
        this.fk_createdBy = fk_createdBy;
    }

    /**
     * Returns the same value as isSelected.
     */
    public boolean getSelected() {
        return selected;
    }
}
