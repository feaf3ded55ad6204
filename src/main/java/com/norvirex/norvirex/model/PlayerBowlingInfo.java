/*
 * Carries one bowler's figures for an innings between the server, Android components and the local
 * bowling table. An instance is filled from a JSON row, rebuilt from a Parcel, or set field by
 * field, and is written back as full ContentValues or as two single-column sets for the modified
 * date and the maiden count. Overs and economy rate are held as strings exactly as received or
 * set; nothing here parses them or derives them from runs and balls. Reading from a Parcel depends
 * on writeToParcel keeping the same field order.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.MatchPlayerBowlTable;

import org.json.JSONObject;

/**
 * A bowler's figures in an innings: a row of tbl_MatchPlayerBowl.
 */
public class PlayerBowlingInfo implements Parcelable {

    /**
     * Row key; getContentValues writes it only when it is above zero.
     */
    private int pkPlayerBowlId;
    private int fkTeamId;
    private int fkMatchId;
    private int fkPlayerId;
    private int inning;
    /**
     * Overs kept as text and never parsed here; defaults to "".
     */
    private String overs = "";
    private int maidens;
    private int rn0s;
    private int rn4s;
    private int rn6s;
    /**
     * Wides and no-balls are kept apart from the run total and counted separately.
     */
    private int wides;
    private int noBall;
    private int run;
    private int wickets;
    /**
     * Economy rate as text; it is not recomputed when run or overs change.
     */
    private String economyRate = "";
    private String createdDate = "";
    private String modifiedDate = "";

    public PlayerBowlingInfo() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public PlayerBowlingInfo(JSONObject jsonObject) {
        // optInt gives 0 for a missing or non-numeric key, so absent counts read as zero.
        pkPlayerBowlId = jsonObject.optInt(MatchPlayerBowlTable.pkPlayerBowlId);
        fkTeamId = jsonObject.optInt(MatchPlayerBowlTable.fkTeamId);
        fkMatchId = jsonObject.optInt(MatchPlayerBowlTable.fkMatchId);
        fkPlayerId = jsonObject.optInt(MatchPlayerBowlTable.fkPlayerId);
        inning = jsonObject.optInt(MatchPlayerBowlTable.inning);
        // Strings fall back to "" when the key is missing.
        overs = jsonObject.optString(MatchPlayerBowlTable.overs, "");
        maidens = jsonObject.optInt(MatchPlayerBowlTable.maidens);
        rn0s = jsonObject.optInt(MatchPlayerBowlTable.runs0);
        rn4s = jsonObject.optInt(MatchPlayerBowlTable.runs4);
        rn6s = jsonObject.optInt(MatchPlayerBowlTable.runs6);
        wides = jsonObject.optInt(MatchPlayerBowlTable.wides);
        noBall = jsonObject.optInt(MatchPlayerBowlTable.noBall);
        run = jsonObject.optInt(MatchPlayerBowlTable.runs);
        wickets = jsonObject.optInt(MatchPlayerBowlTable.wickets);
        economyRate = jsonObject.optString(MatchPlayerBowlTable.economyRate, "");
        createdDate = jsonObject.optString(MatchPlayerBowlTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchPlayerBowlTable.modifiedDate, "");
    }

    /**
     * Reads in the same order writeToParcel writes; overs, economyRate and the dates are strings
     * and the rest are ints.
     */
    protected PlayerBowlingInfo(Parcel in) {
        pkPlayerBowlId = in.readInt();
        fkTeamId = in.readInt();
        fkMatchId = in.readInt();
        fkPlayerId = in.readInt();
        inning = in.readInt();
        overs = in.readString();
        maidens = in.readInt();
        rn0s = in.readInt();
        rn4s = in.readInt();
        rn6s = in.readInt();
        wides = in.readInt();
        noBall = in.readInt();
        run = in.readInt();
        wickets = in.readInt();
        economyRate = in.readString();
        createdDate = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * Must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkPlayerBowlId);
        dest.writeInt(fkTeamId);
        dest.writeInt(fkMatchId);
        dest.writeInt(fkPlayerId);
        dest.writeInt(inning);
        dest.writeString(overs);
        dest.writeInt(maidens);
        dest.writeInt(rn0s);
        dest.writeInt(rn4s);
        dest.writeInt(rn6s);
        dest.writeInt(wides);
        dest.writeInt(noBall);
        dest.writeInt(run);
        dest.writeInt(wickets);
        dest.writeString(economyRate);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild PlayerBowlingInfo objects and arrays.
     */
    public static final Creator<PlayerBowlingInfo> CREATOR = new Creator<PlayerBowlingInfo>() {
        @Override
        public PlayerBowlingInfo createFromParcel(Parcel in) {
            return new PlayerBowlingInfo(in);
        }

        @Override
        public PlayerBowlingInfo[] newArray(int size) {
            return new PlayerBowlingInfo[size];
        }
    };

    public int getPkPlayerBowlId() {
        return pkPlayerBowlId;
    }

    public void setPkPlayerBowlId(int pkPlayerBowlId) {
        this.pkPlayerBowlId = pkPlayerBowlId;
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public void setFkTeamId(int fkTeamId) {
        this.fkTeamId = fkTeamId;
    }

    public int getFkMatchId() {
        return fkMatchId;
    }

    public void setFkMatchId(int fkMatchId) {
        this.fkMatchId = fkMatchId;
    }

    public int getFkPlayerId() {
        return fkPlayerId;
    }

    public void setFkPlayerId(int fkPlayerId) {
        this.fkPlayerId = fkPlayerId;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public int getMaidens() {
        return maidens;
    }

    public void setMaidens(int maidens) {
        this.maidens = maidens;
    }

    public int getRn4s() {
        return rn4s;
    }

    public void setRn4s(int rn4s) {
        this.rn4s = rn4s;
    }

    public int getRn6s() {
        return rn6s;
    }

    public void setRn6s(int rn6s) {
        this.rn6s = rn6s;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getWickets() {
        return wickets;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // For example, key 0 gives 16 columns and lets the table assign the key; key 9 gives 17
        // columns.
        if (pkPlayerBowlId > 0) {
            values.put(MatchPlayerBowlTable.pkPlayerBowlId, pkPlayerBowlId);
        }
        values.put(MatchPlayerBowlTable.fkTeamId, fkTeamId);
        values.put(MatchPlayerBowlTable.fkMatchId, fkMatchId);
        values.put(MatchPlayerBowlTable.fkPlayerId, fkPlayerId);
        values.put(MatchPlayerBowlTable.inning, inning);
        values.put(MatchPlayerBowlTable.overs, overs);
        values.put(MatchPlayerBowlTable.maidens, maidens);
        values.put(MatchPlayerBowlTable.runs0, rn0s);
        values.put(MatchPlayerBowlTable.runs4, rn4s);
        values.put(MatchPlayerBowlTable.runs6, rn6s);
        values.put(MatchPlayerBowlTable.wides, wides);
        values.put(MatchPlayerBowlTable.noBall, noBall);
        values.put(MatchPlayerBowlTable.runs, run);
        values.put(MatchPlayerBowlTable.wickets, wickets);
        values.put(MatchPlayerBowlTable.economyRate, economyRate);
        values.put(MatchPlayerBowlTable.createdDate, createdDate);
        values.put(MatchPlayerBowlTable.modifiedDate, modifiedDate);
        return values;
    }

    /**
     * Writes whatever modifiedDate holds, so set it with setModifiedDate before building these
     * values.
     */
    public ContentValues getContentValueDateUpdate() {
        ContentValues values = new ContentValues();
        values.put(MatchPlayerBowlTable.modifiedDate, modifiedDate);
        return values;
    }

    /**
     * Only the maidens column, so an update with these values leaves the rest of the bowler's row
     * as it is.
     */
    public ContentValues getContentValuesMaidenUpdate() {
        ContentValues values = new ContentValues();
        values.put(MatchPlayerBowlTable.maidens, maidens);
        return values;
    }

}
