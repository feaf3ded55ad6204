/*
 * Carries one batsman's innings between the server, Android components and the local match table.
 * An instance is filled from a JSON row, rebuilt from a Parcel, or built up with setters. It goes
 * back out either as a full set of ContentValues or as one of two narrow sets that rewrite only
 * the strike column or the dismissal columns. The status string is shared by both jobs: the strike
 * helpers read and write it, and the dismissal update writes it along with the dismissal ids.
 * Rebuilding from a Parcel depends on writeToParcel writing the same fields in the same order.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.MatchPlayerBatTable;

import org.json.JSONObject;

/**
 * A batsman's innings: a row of tbl_MatchPlayerBat. status is "SB" on strike, "NSB" at the other
 * end, else how he left.
 */
public class PlayerBattingInfo implements Parcelable {

    /**
     * Row key; getContentValues writes it only when it is above zero, so the default 0 leaves it
     * out.
     */
    private int pkPlayerBatId;
    private int fkTeamId;
    private int fkMatchId;
    private int fkPlayerId;
    private int inning;
    private int runScored;
    private int ballFaced;
    private int minutesBatted;
    private int rn0s;
    private int rn1s;
    private int rn2s;
    private int rn3s;
    private int rn4s;
    private int rn6s;
    /**
     * Kept as received or set; nothing in this class works it out from runScored and ballFaced.
     */
    private float sr;
    /**
     * Starts as the empty string, so a fresh object is neither striker nor non-striker. The checks
     * call equalsIgnoreCase on the literal, so a null here gives false rather than an exception.
     */
    private String status = "";
    /**
     * Written together with status and the dismissal ids by getContentValueOutUpdate.
     */
    private String outOther = "";
    /**
     * The JSON constructor reads this and the next three ids with optInt, so an absent key leaves
     * 0.
     */
    private int fkDismissTypeId;
    private int fkBowlerId;
    private int fkDAP1PlayerId;
    private int fkDAP2PlayerId;
    private int position;
    private String createdDate = "";
    private String modifiedDate = "";

    /**
     * Leaves every int at 0 and every string at "", so getContentValues on a fresh object omits
     * the key.
     */
    public PlayerBattingInfo() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public PlayerBattingInfo(JSONObject jsonObject) {
        // optInt returns 0 when the key is missing or not a number, so each int field below falls
        // back to 0. The same MatchPlayerBatTable keys are used by getContentValues, so a row can
        // be read in and written back under matching names.
        pkPlayerBatId = jsonObject.optInt(MatchPlayerBatTable.pkPlayerBatId);
        fkTeamId = jsonObject.optInt(MatchPlayerBatTable.fkTeamId);
        fkMatchId = jsonObject.optInt(MatchPlayerBatTable.fkMatchId);
        fkPlayerId = jsonObject.optInt(MatchPlayerBatTable.fkPlayerId);
        inning = jsonObject.optInt(MatchPlayerBatTable.inning);
        runScored = jsonObject.optInt(MatchPlayerBatTable.runScored);
        ballFaced = jsonObject.optInt(MatchPlayerBatTable.ballFaced);
        minutesBatted = jsonObject.optInt(MatchPlayerBatTable.minutesBatted);
        // The runs0 to runs6 columns fill the rn fields; there is no runs5 key.
        rn0s = jsonObject.optInt(MatchPlayerBatTable.runs0);
        rn1s = jsonObject.optInt(MatchPlayerBatTable.runs1);
        rn2s = jsonObject.optInt(MatchPlayerBatTable.runs2);
        rn3s = jsonObject.optInt(MatchPlayerBatTable.runs3);
        rn4s = jsonObject.optInt(MatchPlayerBatTable.runs4);
        rn6s = jsonObject.optInt(MatchPlayerBatTable.runs6);
        // optDouble falls back to 0 and the cast narrows to float, so digits beyond float
        // precision are dropped.
        sr = (float) jsonObject.optDouble(MatchPlayerBatTable.strikeRate, 0);
        // The "" fallback keeps a missing status from matching "SB" or "NSB".
        status = jsonObject.optString(MatchPlayerBatTable.status, "");
        outOther = jsonObject.optString(MatchPlayerBatTable.outOther, "");
        fkDismissTypeId = jsonObject.optInt(MatchPlayerBatTable.fkDismissTypeId);
        fkBowlerId = jsonObject.optInt(MatchPlayerBatTable.fkBowlerId);
        fkDAP1PlayerId = jsonObject.optInt(MatchPlayerBatTable.fkDap1PlayerId);
        fkDAP2PlayerId = jsonObject.optInt(MatchPlayerBatTable.fkDap2PlayerId);
        position = jsonObject.optInt(MatchPlayerBatTable.position);
        createdDate = jsonObject.optString(MatchPlayerBatTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchPlayerBatTable.modifiedDate, "");
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; an added field needs the
     * same position in both methods or every later value is misread.
     */
    protected PlayerBattingInfo(Parcel in) {
        pkPlayerBatId = in.readInt();
        fkTeamId = in.readInt();
        fkMatchId = in.readInt();
        fkPlayerId = in.readInt();
        inning = in.readInt();
        runScored = in.readInt();
        ballFaced = in.readInt();
        minutesBatted = in.readInt();
        rn0s = in.readInt();
        rn1s = in.readInt();
        rn2s = in.readInt();
        rn3s = in.readInt();
        rn4s = in.readInt();
        rn6s = in.readInt();
        // readFloat pairs with writeFloat for sr; a type mismatch here would shift every later
        // read.
        sr = in.readFloat();
        status = in.readString();
        outOther = in.readString();
        fkDismissTypeId = in.readInt();
        fkBowlerId = in.readInt();
        fkDAP1PlayerId = in.readInt();
        fkDAP2PlayerId = in.readInt();
        position = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * Mirrors the Parcel constructor field for field; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkPlayerBatId);
        dest.writeInt(fkTeamId);
        dest.writeInt(fkMatchId);
        dest.writeInt(fkPlayerId);
        dest.writeInt(inning);
        dest.writeInt(runScored);
        dest.writeInt(ballFaced);
        dest.writeInt(minutesBatted);
        dest.writeInt(rn0s);
        dest.writeInt(rn1s);
        dest.writeInt(rn2s);
        dest.writeInt(rn3s);
        dest.writeInt(rn4s);
        dest.writeInt(rn6s);
        dest.writeFloat(sr);
        dest.writeString(status);
        dest.writeString(outOther);
        dest.writeInt(fkDismissTypeId);
        dest.writeInt(fkBowlerId);
        dest.writeInt(fkDAP1PlayerId);
        dest.writeInt(fkDAP2PlayerId);
        dest.writeInt(position);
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
     * Android finds this field by name to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<PlayerBattingInfo> CREATOR = new Creator<PlayerBattingInfo>() {
        @Override
        public PlayerBattingInfo createFromParcel(Parcel in) {
            return new PlayerBattingInfo(in);
        }

        @Override
        public PlayerBattingInfo[] newArray(int size) {
            return new PlayerBattingInfo[size];
        }
    };

    public int getPkPlayerBatId() {
        return pkPlayerBatId;
    }

    public void setPkPlayerBatId(int pkPlayerBatId) {
        this.pkPlayerBatId = pkPlayerBatId;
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

    public int getRunScored() {
        return runScored;
    }

    public void setRunScored(int runScored) {
        this.runScored = runScored;
    }

    public int getBallFaced() {
        return ballFaced;
    }

    public void setBallFaced(int ballFaced) {
        this.ballFaced = ballFaced;
    }

    public int getMinutesBatted() {
        return minutesBatted;
    }

    public void setMinutesBatted(int minutesBatted) {
        this.minutesBatted = minutesBatted;
    }

    public int getRn0s() {
        return rn0s;
    }

    public void setRn0s(int rn0s) {
        this.rn0s = rn0s;
    }

    public int getRn1s() {
        return rn1s;
    }

    public void setRn1s(int rn1s) {
        this.rn1s = rn1s;
    }

    public int getRn2s() {
        return rn2s;
    }

    public void setRn2s(int rn2s) {
        this.rn2s = rn2s;
    }

    public int getRn3s() {
        return rn3s;
    }

    public void setRn3s(int rn3s) {
        this.rn3s = rn3s;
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

    public float getSr() {
        return sr;
    }

    public void setSr(float sr) {
        this.sr = sr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOutOther(String outOther) {
        this.outOther = outOther;
    }

    public int getFkDismissTypeId() {
        return fkDismissTypeId;
    }

    public void setFkDismissTypeId(int fkDismissTypeId) {
        this.fkDismissTypeId = fkDismissTypeId;
    }

    public int getFkBowlerId() {
        return fkBowlerId;
    }

    public void setFkBowlerId(int fkBowlerId) {
        this.fkBowlerId = fkBowlerId;
    }

    public int getFkDAP1PlayerId() {
        return fkDAP1PlayerId;
    }

    public void setFkDAP1PlayerId(int fkDAP1PlayerId) {
        this.fkDAP1PlayerId = fkDAP1PlayerId;
    }

    public int getFkDAP2PlayerId() {
        return fkDAP2PlayerId;
    }

    public void setFkDAP2PlayerId(int fkDAP2PlayerId) {
        this.fkDAP2PlayerId = fkDAP2PlayerId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCreatedDate() {
        return createdDate;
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
        // For example, key 0 gives 23 columns with no key, while key 15 gives 24 columns that
        // include it.
        if (pkPlayerBatId > 0) {
            values.put(MatchPlayerBatTable.pkPlayerBatId, pkPlayerBatId);
        }
        values.put(MatchPlayerBatTable.fkTeamId, fkTeamId);
        values.put(MatchPlayerBatTable.fkMatchId, fkMatchId);
        values.put(MatchPlayerBatTable.fkPlayerId, fkPlayerId);
        values.put(MatchPlayerBatTable.inning, inning);
        values.put(MatchPlayerBatTable.runScored, runScored);
        values.put(MatchPlayerBatTable.ballFaced, ballFaced);
        values.put(MatchPlayerBatTable.minutesBatted, minutesBatted);
        values.put(MatchPlayerBatTable.runs0, rn0s);
        values.put(MatchPlayerBatTable.runs1, rn1s);
        values.put(MatchPlayerBatTable.runs2, rn2s);
        values.put(MatchPlayerBatTable.runs3, rn3s);
        values.put(MatchPlayerBatTable.runs4, rn4s);
        values.put(MatchPlayerBatTable.runs6, rn6s);
        // Stored as the float strike rate.
        values.put(MatchPlayerBatTable.strikeRate, sr);
        values.put(MatchPlayerBatTable.status, status);
        values.put(MatchPlayerBatTable.outOther, outOther);
        values.put(MatchPlayerBatTable.fkDismissTypeId, fkDismissTypeId);
        values.put(MatchPlayerBatTable.fkBowlerId, fkBowlerId);
        values.put(MatchPlayerBatTable.fkDap1PlayerId, fkDAP1PlayerId);
        values.put(MatchPlayerBatTable.fkDap2PlayerId, fkDAP2PlayerId);
        values.put(MatchPlayerBatTable.position, position);
        values.put(MatchPlayerBatTable.createdDate, createdDate);
        values.put(MatchPlayerBatTable.modifiedDate, modifiedDate);
        return values;
    }

    /**
     * The whole string is compared, ignoring case, so "sb" counts but "NSB" does not.
     */
    public boolean isStriker() {
        return "SB".equalsIgnoreCase(status);
    }

    public boolean isNonStriker() {
        return "NSB".equalsIgnoreCase(status);
    }

    /**
     * Changes only this object's status; the other batsman's row is not touched here, and nothing
     * is saved until values are written to the table.
     */
    public void setStriker() {
        status = "SB";
    }

    public void setNonStriker() {
        status = "NSB";
    }

    /** Who is on strike. */
    public ContentValues getContentValueStrikeUpdate() {
        // Holds the status column alone, so an update with these values leaves runs, balls and
        // dismissal columns as they are.
        ContentValues values = new ContentValues();
        values.put(MatchPlayerBatTable.status, status);
        return values;
    }

    /** How the batsman left (or that he is back in). */
    public ContentValues getContentValueOutUpdate() {
        // Six columns: status, outOther and the four dismissal ids. Scoring counts are not
        // included, so an update with these values keeps runs and balls.
        ContentValues values = new ContentValues();
        values.put(MatchPlayerBatTable.status, status);
        values.put(MatchPlayerBatTable.outOther, outOther);
        values.put(MatchPlayerBatTable.fkDismissTypeId, fkDismissTypeId);
        values.put(MatchPlayerBatTable.fkBowlerId, fkBowlerId);
        values.put(MatchPlayerBatTable.fkDap1PlayerId, fkDAP1PlayerId);
        values.put(MatchPlayerBatTable.fkDap2PlayerId, fkDAP2PlayerId);
        return values;
    }

}
