/*
 * Carries one team's innings between the server's JSON, the local SQLite table and other screens.
 * The JSON constructor reads columns by the names in MatchScoreTable. The parcel constructor and
 * writeToParcel copy the same fields in the same order. Two ContentValues builders write either
 * the whole row or only the running score. Totals change through the setters and updateTotalRun
 * and reach the table through either builder.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.MatchScoreTable;

import org.json.JSONObject;

/**
 * One team's innings of a match: a row of tbl_MatchScore.
 */
public class MatchScore implements Parcelable {

    /**
     * The field is named pkMatchDetId but maps to the column constant pkMatchScoreId, both in the
     * JSON constructor and in getContentValues.
     */
    private int pkMatchDetId;
    private int fkMatchId;
    private int fkTeamId;
    private int inning;
    /**
     * These is-prefixed columns are kept as ints and read with optInt, so each is 0 when its key
     * is absent.
     */
    private int isDeclare;
    private int isForfeited;
    private int isFollowOn;
    /**
     * Times are kept as text, as sent; nothing in this class parses them.
     */
    private String inningStartTime = "";
    private String inningEndTime = "";
    private int totalRun;
    private int totalWicket;
    private int totalExtra;
    /**
     * oversPlayed and revisedOvers are strings, so an over count is stored exactly as given rather
     * than as a number.
     */
    private String oversPlayed = "";
    private int revisedTarget;
    private String revisedOvers = "";
    /**
     * Penalty runs are also counted inside totalRun; updateTotalRun raises both together.
     */
    private int penaltyRun;
    private int leadBy;
    private int trailBy;
    private String createdDate = "";
    private String modifiedDate = "";
    private int isAllOut;

    public MatchScore() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public MatchScore(JSONObject jsonObject) {
        // optInt gives 0 when the key is absent, and getContentValues then leaves the key out.
        pkMatchDetId = jsonObject.optInt(MatchScoreTable.pkMatchScoreId);
        fkMatchId = jsonObject.optInt(MatchScoreTable.fkMatchId);
        fkTeamId = jsonObject.optInt(MatchScoreTable.fkTeamId);
        inning = jsonObject.optInt(MatchScoreTable.inning);
        isDeclare = jsonObject.optInt(MatchScoreTable.isDeclare);
        isForfeited = jsonObject.optInt(MatchScoreTable.isForfeited);
        isFollowOn = jsonObject.optInt(MatchScoreTable.isFollowOn);
        // The "" fallback keeps text fields non-null, so getContentValues writes empty strings,
        // not nulls, for missing times.
        inningStartTime = jsonObject.optString(MatchScoreTable.inningStartTime, "");
        inningEndTime = jsonObject.optString(MatchScoreTable.inningEndTime, "");
        totalRun = jsonObject.optInt(MatchScoreTable.totalRun);
        totalWicket = jsonObject.optInt(MatchScoreTable.totalWicket);
        totalExtra = jsonObject.optInt(MatchScoreTable.totalExtra);
        oversPlayed = jsonObject.optString(MatchScoreTable.oversPlayed, "");
        revisedTarget = jsonObject.optInt(MatchScoreTable.revisedTarget);
        revisedOvers = jsonObject.optString(MatchScoreTable.revisedOvers, "");
        penaltyRun = jsonObject.optInt(MatchScoreTable.penaltyRun);
        // leadBy and trailBy are read as given; nothing in this class derives them from totalRun.
        leadBy = jsonObject.optInt(MatchScoreTable.leadBy);
        trailBy = jsonObject.optInt(MatchScoreTable.trailBy);
        createdDate = jsonObject.optString(MatchScoreTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchScoreTable.modifiedDate, "");
        isAllOut = jsonObject.optInt(MatchScoreTable.isAllOut);
    }

    /**
     * Reads back in exactly the order writeToParcel writes; a field added to one and not the other
     * shifts every later value, for example an int read where a string was written.
     */
    protected MatchScore(Parcel in) {
        pkMatchDetId = in.readInt();
        fkMatchId = in.readInt();
        fkTeamId = in.readInt();
        inning = in.readInt();
        isDeclare = in.readInt();
        isForfeited = in.readInt();
        isFollowOn = in.readInt();
        inningStartTime = in.readString();
        inningEndTime = in.readString();
        totalRun = in.readInt();
        totalWicket = in.readInt();
        totalExtra = in.readInt();
        oversPlayed = in.readString();
        revisedTarget = in.readInt();
        revisedOvers = in.readString();
        penaltyRun = in.readInt();
        leadBy = in.readInt();
        trailBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isAllOut = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the parcel constructor field for field; strings go through writeString,
        // which also carries null.
        dest.writeInt(pkMatchDetId);
        dest.writeInt(fkMatchId);
        dest.writeInt(fkTeamId);
        dest.writeInt(inning);
        dest.writeInt(isDeclare);
        dest.writeInt(isForfeited);
        dest.writeInt(isFollowOn);
        dest.writeString(inningStartTime);
        dest.writeString(inningEndTime);
        dest.writeInt(totalRun);
        dest.writeInt(totalWicket);
        dest.writeInt(totalExtra);
        dest.writeString(oversPlayed);
        dest.writeInt(revisedTarget);
        dest.writeString(revisedOvers);
        dest.writeInt(penaltyRun);
        dest.writeInt(leadBy);
        dest.writeInt(trailBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeInt(isAllOut);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild a MatchScore from a parcel.
     */
    public static final Creator<MatchScore> CREATOR = new Creator<MatchScore>() {
        @Override
        public MatchScore createFromParcel(Parcel in) {
            return new MatchScore(in);
        }

        @Override
        public MatchScore[] newArray(int size) {
            return new MatchScore[size];
        }
    };

    public int getPkMatchDetId() {
        return pkMatchDetId;
    }

    /**
     * Setting a positive id here makes getContentValues include the key column.
     */
    public void setPkMatchDetId(int pkMatchDetId) {
        this.pkMatchDetId = pkMatchDetId;
    }

    public int getFkMatchId() {
        return fkMatchId;
    }

    public void setFkMatchId(int fkMatchId) {
        this.fkMatchId = fkMatchId;
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public void setFkTeamId(int fkTeamId) {
        this.fkTeamId = fkTeamId;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    public void setIsDeclare(int isDeclare) {
        this.isDeclare = isDeclare;
    }

    public int getIsForfeited() {
        return isForfeited;
    }

    public void setIsForfeited(int isForfeited) {
        this.isForfeited = isForfeited;
    }

    public int getIsFollowOn() {
        return isFollowOn;
    }

    public void setIsFollowOn(int isFollowOn) {
        this.isFollowOn = isFollowOn;
    }

    public String getInningStartTime() {
        return inningStartTime;
    }

    public void setInningStartTime(String inningStartTime) {
        this.inningStartTime = inningStartTime;
    }

    public String getInningEndTime() {
        return inningEndTime;
    }

    public void setInningEndTime(String inningEndTime) {
        this.inningEndTime = inningEndTime;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public int getTotalWicket() {
        return totalWicket;
    }

    public void setTotalWicket(int totalWicket) {
        this.totalWicket = totalWicket;
    }

    public int getTotalExtra() {
        return totalExtra;
    }

    public void setTotalExtra(int totalExtra) {
        this.totalExtra = totalExtra;
    }

    public String getOversPlayed() {
        return oversPlayed;
    }

    public void setOversPlayed(String oversPlayed) {
        this.oversPlayed = oversPlayed;
    }

    public int getRevisedTarget() {
        return revisedTarget;
    }

    public String getRevisedOvers() {
        return revisedOvers;
    }

    public void setPenaltyRun(int penaltyRun) {
        this.penaltyRun = penaltyRun;
    }

    public int getLeadBy() {
        return leadBy;
    }

    public void setLeadBy(int leadBy) {
        this.leadBy = leadBy;
    }

    public int getTrailBy() {
        return trailBy;
    }

    public void setTrailBy(int trailBy) {
        this.trailBy = trailBy;
    }

    public void setIsAllOut(int isAllOut) {
        this.isAllOut = isAllOut;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // A score from the no-arg constructor has key 0 and is written without one;
        // setPkMatchDetId or a JSON row with a key puts the key back in.
        if (pkMatchDetId > 0) {
            values.put(MatchScoreTable.pkMatchScoreId, pkMatchDetId);
        }
        // All other columns are always included, so an update with these values sets the flags,
        // times and dates to what the object holds, including "" for text that was never set.
        values.put(MatchScoreTable.fkMatchId, fkMatchId);
        values.put(MatchScoreTable.fkTeamId, fkTeamId);
        values.put(MatchScoreTable.inning, inning);
        values.put(MatchScoreTable.isDeclare, isDeclare);
        values.put(MatchScoreTable.isForfeited, isForfeited);
        values.put(MatchScoreTable.isFollowOn, isFollowOn);
        values.put(MatchScoreTable.inningStartTime, inningStartTime);
        values.put(MatchScoreTable.inningEndTime, inningEndTime);
        values.put(MatchScoreTable.totalRun, totalRun);
        values.put(MatchScoreTable.totalWicket, totalWicket);
        values.put(MatchScoreTable.totalExtra, totalExtra);
        values.put(MatchScoreTable.oversPlayed, oversPlayed);
        values.put(MatchScoreTable.revisedTarget, revisedTarget);
        values.put(MatchScoreTable.revisedOvers, revisedOvers);
        values.put(MatchScoreTable.penaltyRun, penaltyRun);
        values.put(MatchScoreTable.leadBy, leadBy);
        values.put(MatchScoreTable.trailBy, trailBy);
        values.put(MatchScoreTable.createdDate, createdDate);
        values.put(MatchScoreTable.modifiedDate, modifiedDate);
        values.put(MatchScoreTable.isAllOut, isAllOut);
        return values;
    }

    /** Adds penalty runs to the innings: to its total and its penalty runs. */
    public void updateTotalRun(int run, int inningType) {
        // Adds the same amount to both counters: with totalRun 120, penaltyRun 0 and run 5, the
        // innings becomes 125 with 5 penalty runs, and a negative run lowers both. The change
        // stays in memory until it is written through one of the ContentValues builders.
        totalRun += run;
        penaltyRun += run;
    }

    /** The running score of the innings. */
    public ContentValues getContentValueScoreUpdate() {
        // Holds only the seven running-score columns, so an update with these values leaves the
        // key, team, innings number, flags, times, revised target and overs, and dates in the
        // table as they are. It carries no key, so the caller's where clause has to pick the row.
        ContentValues values = new ContentValues();
        values.put(MatchScoreTable.totalRun, totalRun);
        values.put(MatchScoreTable.totalWicket, totalWicket);
        values.put(MatchScoreTable.totalExtra, totalExtra);
        values.put(MatchScoreTable.oversPlayed, oversPlayed);
        values.put(MatchScoreTable.penaltyRun, penaltyRun);
        values.put(MatchScoreTable.leadBy, leadBy);
        values.put(MatchScoreTable.trailBy, trailBy);
        return values;
    }

}
