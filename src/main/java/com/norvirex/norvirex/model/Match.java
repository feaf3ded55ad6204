/*
 * Holds one match row and moves it between three forms: a server JSON object read by the JSON
 * constructor, an Android Parcel written by writeToParcel and read back by the Parcel constructor,
 * and ContentValues for the local match table. The JSON constructor and the ContentValues builders
 * use the same MatchMasterTable column names, so a row read from the server can be stored without
 * renaming any key. The Parcel form has no keys at all; it depends only on the order in which
 * fields are written and read. The three ContentValues builders differ only in which columns they
 * carry.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.MatchMasterTable;

import org.json.JSONObject;

/**
 * A match as scored on this device: a row of tbl_MatchMaster. inning is the number of innings a
 * side bats (1 or 2).
 */
public class Match implements Parcelable {

    /**
     * Primary key of the row. It is 0 when the match is built with the no-argument constructor or
     * when the JSON lacks the key, since optInt falls back to 0.
     */
    private int pkMatchId;
    /**
     * Every String field starts as "", so a freshly built match stores empty text rather than
     * null. A setter given null, or a Parcel that carried null, can still leave null here.
     */
    private String type = "";
    private String matchDateTime = "";
    private String matchEndDateTime = "";
    private int fkGroundId;
    private int fkCreatedBy;
    /**
     * Held under the name tournamentId but read from and stored to the fkTournamentId column. The
     * group and round ids below follow the same pattern with their own fk columns.
     */
    private int tournamentId;
    private int tournamentGroupId;
    private int tournamentRoundId;
    private int fkPathId;
    /**
     * Distinct from inning below. This is the only field getContentValueInning stores, so it can
     * be saved without touching the rest of the row.
     */
    private int currentInning;
    private String winBy = "";
    private String ballType = "";
    private String matchResult = "";
    private String overs = "";
    private String overReduce = "";
    /**
     * Stored under the isDl column name, and 0 when the JSON lacks it.
     */
    private int isDL;
    /**
     * Team ids and names are kept side by side, and the setters change them separately. A caller
     * changing a team id must also set its name for the two to agree.
     */
    private int fkATeamID;
    private String teamAName = "";
    private int fkBTeamID;
    private String teamBName = "";
    private int fkTossWonTeamID;
    private int fkBatFirstTeamID;
    private int fkFieldFirstTeamID;
    private int fkWonTeamID;
    private int fkPomPlayerId;
    private int fkBestBowlerPlayerId;
    private int fkBestBatsmanPlayerId;
    private int fkBestFielderPlayerId;
    private String matchType = "";
    private int inning;
    private String createdDate = "";
    private String modifiedDate = "";

    public Match() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public Match(JSONObject jsonObject) {
        // Each optInt falls back to 0 and each optString here to "". A missing or partial JSON
        // object therefore still builds a match with no null Strings instead of throwing. A
        // numeric string such as "12" is coerced to 12 by optInt.
        pkMatchId = jsonObject.optInt(MatchMasterTable.pkMatchId);
        type = jsonObject.optString(MatchMasterTable.type, "");
        matchDateTime = jsonObject.optString(MatchMasterTable.matchDateTime, "");
        matchEndDateTime = jsonObject.optString(MatchMasterTable.matchEndDateTime, "");
        fkGroundId = jsonObject.optInt(MatchMasterTable.fkGroundId);
        fkCreatedBy = jsonObject.optInt(MatchMasterTable.fkCreatedBy);
        tournamentId = jsonObject.optInt(MatchMasterTable.fkTournamentId);
        tournamentGroupId = jsonObject.optInt(MatchMasterTable.fkTournamentGroupId);
        tournamentRoundId = jsonObject.optInt(MatchMasterTable.fkTournamentRoundId);
        fkPathId = jsonObject.optInt(MatchMasterTable.fkPathId);
        currentInning = jsonObject.optInt(MatchMasterTable.currentInning);
        winBy = jsonObject.optString(MatchMasterTable.winBy, "");
        ballType = jsonObject.optString(MatchMasterTable.ballType, "");
        matchResult = jsonObject.optString(MatchMasterTable.matchResult, "");
        overs = jsonObject.optString(MatchMasterTable.overs, "");
        overReduce = jsonObject.optString(MatchMasterTable.overReduce, "");
        isDL = jsonObject.optInt(MatchMasterTable.isDl);
        fkATeamID = jsonObject.optInt(MatchMasterTable.fkTeamAId);
        teamAName = jsonObject.optString(MatchMasterTable.teamAName, "");
        fkBTeamID = jsonObject.optInt(MatchMasterTable.fkTeamBId);
        teamBName = jsonObject.optString(MatchMasterTable.teamBName, "");
        fkTossWonTeamID = jsonObject.optInt(MatchMasterTable.fkTossWonTeamId);
        fkBatFirstTeamID = jsonObject.optInt(MatchMasterTable.fkBatFirstTeamId);
        fkFieldFirstTeamID = jsonObject.optInt(MatchMasterTable.fkFieldFirstTeamId);
        fkWonTeamID = jsonObject.optInt(MatchMasterTable.fkWonTeamId);
        fkPomPlayerId = jsonObject.optInt(MatchMasterTable.fkPomPlayerId);
        fkBestBowlerPlayerId = jsonObject.optInt(MatchMasterTable.fkBestBowlerPlayerId);
        fkBestBatsmanPlayerId = jsonObject.optInt(MatchMasterTable.fkBestBatsmanPlayerId);
        fkBestFielderPlayerId = jsonObject.optInt(MatchMasterTable.fkBestFielderPlayerId);
        matchType = jsonObject.optString(MatchMasterTable.matchType, "");
        inning = jsonObject.optInt(MatchMasterTable.inning);
        createdDate = jsonObject.optString(MatchMasterTable.createdDate, "");
        modifiedDate = jsonObject.optString(MatchMasterTable.modifiedDate, "");
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, int by int and string by
     * string. Adding, removing or reordering a field in one method without the other shifts every
     * later value into the wrong field.
     */
    protected Match(Parcel in) {
        pkMatchId = in.readInt();
        type = in.readString();
        matchDateTime = in.readString();
        matchEndDateTime = in.readString();
        fkGroundId = in.readInt();
        fkCreatedBy = in.readInt();
        tournamentId = in.readInt();
        tournamentGroupId = in.readInt();
        tournamentRoundId = in.readInt();
        fkPathId = in.readInt();
        currentInning = in.readInt();
        winBy = in.readString();
        ballType = in.readString();
        matchResult = in.readString();
        overs = in.readString();
        overReduce = in.readString();
        isDL = in.readInt();
        fkATeamID = in.readInt();
        teamAName = in.readString();
        fkBTeamID = in.readInt();
        teamBName = in.readString();
        fkTossWonTeamID = in.readInt();
        fkBatFirstTeamID = in.readInt();
        fkFieldFirstTeamID = in.readInt();
        fkWonTeamID = in.readInt();
        fkPomPlayerId = in.readInt();
        fkBestBowlerPlayerId = in.readInt();
        fkBestBatsmanPlayerId = in.readInt();
        fkBestFielderPlayerId = in.readInt();
        matchType = in.readString();
        inning = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null String, and the Parcel constructor reads it back as null, not
        // as "".
        dest.writeInt(pkMatchId);
        dest.writeString(type);
        dest.writeString(matchDateTime);
        dest.writeString(matchEndDateTime);
        dest.writeInt(fkGroundId);
        dest.writeInt(fkCreatedBy);
        dest.writeInt(tournamentId);
        dest.writeInt(tournamentGroupId);
        dest.writeInt(tournamentRoundId);
        dest.writeInt(fkPathId);
        dest.writeInt(currentInning);
        dest.writeString(winBy);
        dest.writeString(ballType);
        dest.writeString(matchResult);
        dest.writeString(overs);
        dest.writeString(overReduce);
        dest.writeInt(isDL);
        dest.writeInt(fkATeamID);
        dest.writeString(teamAName);
        dest.writeInt(fkBTeamID);
        dest.writeString(teamBName);
        dest.writeInt(fkTossWonTeamID);
        dest.writeInt(fkBatFirstTeamID);
        dest.writeInt(fkFieldFirstTeamID);
        dest.writeInt(fkWonTeamID);
        dest.writeInt(fkPomPlayerId);
        dest.writeInt(fkBestBowlerPlayerId);
        dest.writeInt(fkBestBatsmanPlayerId);
        dest.writeInt(fkBestFielderPlayerId);
        dest.writeString(matchType);
        dest.writeInt(inning);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract. Android calls createFromParcel to rebuild a Match from
     * an Intent or Bundle, and newArray when it needs a typed array.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public int getPkMatchId() {
        return pkMatchId;
    }

    /**
     * Changing the id changes which stored row a later getContentValueAll write targets.
     */
    public void setPkMatchId(int pkMatchId) {
        this.pkMatchId = pkMatchId;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    public int getFkGroundId() {
        return fkGroundId;
    }

    public void setFkGroundId(int fkGroundId) {
        this.fkGroundId = fkGroundId;
    }

    public void setFkCreatedBy(int fkCreatedBy) {
        this.fkCreatedBy = fkCreatedBy;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int getTournamentRoundId() {
        return tournamentRoundId;
    }

    public void setTournamentRoundId(int tournamentRoundId) {
        this.tournamentRoundId = tournamentRoundId;
    }

    public int getCurrentInning() {
        return currentInning;
    }

    /**
     * Pair with getContentValueInning: set the new innings here first, since that method reads
     * this field when it builds its values.
     */
    public void setCurrentInning(int currentInning) {
        this.currentInning = currentInning;
    }

    public String getWinBy() {
        return winBy;
    }

    public void setWinBy(String winBy) {
        this.winBy = winBy;
    }

    public String getBallType() {
        return ballType;
    }

    public void setBallType(String ballType) {
        this.ballType = ballType;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getOverReduce() {
        return overReduce;
    }

    public int getIsDL() {
        return isDL;
    }

    public int getFkATeamID() {
        return fkATeamID;
    }

    public void setFkATeamID(int fkATeamID) {
        this.fkATeamID = fkATeamID;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    public int getFkBTeamID() {
        return fkBTeamID;
    }

    public void setFkBTeamID(int fkBTeamID) {
        this.fkBTeamID = fkBTeamID;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public int getFkTossWonTeamID() {
        return fkTossWonTeamID;
    }

    public void setFkTossWonTeamID(int fkTossWonTeamID) {
        this.fkTossWonTeamID = fkTossWonTeamID;
    }

    public int getFkBatFirstTeamID() {
        return fkBatFirstTeamID;
    }

    public void setFkBatFirstTeamID(int fkBatFirstTeamID) {
        this.fkBatFirstTeamID = fkBatFirstTeamID;
    }

    public int getFkFieldFirstTeamID() {
        return fkFieldFirstTeamID;
    }

    public void setFkFieldFirstTeamID(int fkFieldFirstTeamID) {
        this.fkFieldFirstTeamID = fkFieldFirstTeamID;
    }

    public int getFkWonTeamID() {
        return fkWonTeamID;
    }

    public void setFkWonTeamID(int fkWonTeamID) {
        this.fkWonTeamID = fkWonTeamID;
    }

    /**
     * matchType and type are separate columns, and this setter changes only matchType.
     */
    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    /**
     * createdDate and modifiedDate are plain Strings set by the caller; no method here fills or
     * updates them on save.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** Every column, the key included, so a row written again replaces the one with its id. */
    public ContentValues getContentValueAll() {
        // Keys come from MatchMasterTable and match those the JSON constructor reads, so a server
        // row and a stored row carry the same column names. Ints go in as Integer and Strings as
        // given, with a null String becoming a SQL NULL.
        ContentValues values = new ContentValues();
        values.put(MatchMasterTable.pkMatchId, pkMatchId);
        values.put(MatchMasterTable.type, type);
        values.put(MatchMasterTable.matchDateTime, matchDateTime);
        values.put(MatchMasterTable.matchEndDateTime, matchEndDateTime);
        values.put(MatchMasterTable.fkGroundId, fkGroundId);
        values.put(MatchMasterTable.fkCreatedBy, fkCreatedBy);
        values.put(MatchMasterTable.fkTournamentId, tournamentId);
        values.put(MatchMasterTable.fkTournamentGroupId, tournamentGroupId);
        values.put(MatchMasterTable.fkTournamentRoundId, tournamentRoundId);
        values.put(MatchMasterTable.fkPathId, fkPathId);
        values.put(MatchMasterTable.currentInning, currentInning);
        values.put(MatchMasterTable.winBy, winBy);
        values.put(MatchMasterTable.ballType, ballType);
        values.put(MatchMasterTable.matchResult, matchResult);
        values.put(MatchMasterTable.overs, overs);
        values.put(MatchMasterTable.overReduce, overReduce);
        values.put(MatchMasterTable.isDl, isDL);
        values.put(MatchMasterTable.fkTeamAId, fkATeamID);
        values.put(MatchMasterTable.teamAName, teamAName);
        values.put(MatchMasterTable.fkTeamBId, fkBTeamID);
        values.put(MatchMasterTable.teamBName, teamBName);
        values.put(MatchMasterTable.fkTossWonTeamId, fkTossWonTeamID);
        values.put(MatchMasterTable.fkBatFirstTeamId, fkBatFirstTeamID);
        values.put(MatchMasterTable.fkFieldFirstTeamId, fkFieldFirstTeamID);
        values.put(MatchMasterTable.fkWonTeamId, fkWonTeamID);
        values.put(MatchMasterTable.fkPomPlayerId, fkPomPlayerId);
        values.put(MatchMasterTable.fkBestBowlerPlayerId, fkBestBowlerPlayerId);
        values.put(MatchMasterTable.fkBestBatsmanPlayerId, fkBestBatsmanPlayerId);
        values.put(MatchMasterTable.fkBestFielderPlayerId, fkBestFielderPlayerId);
        values.put(MatchMasterTable.matchType, matchType);
        values.put(MatchMasterTable.inning, inning);
        values.put(MatchMasterTable.createdDate, createdDate);
        values.put(MatchMasterTable.modifiedDate, modifiedDate);
        return values;
    }

    /** Every column but the key, for an update of the stored match. */
    public ContentValues getContentValue() {
        // Built from the full set and then stripped, so any column added to getContentValueAll
        // reaches updates too. The key is left out so an update cannot rewrite pkMatchId, and the
        // caller's where clause must name the row instead.
        ContentValues values = getContentValueAll();
        values.remove(MatchMasterTable.pkMatchId);
        return values;
    }

    /** The innings in progress. */
    public ContentValues getContentValueInning() {
        // Carries the currentInning column alone, so an update with these values leaves every
        // other column of the row as it was. For example, saving innings 2 does not rewrite the
        // result or the teams.
        ContentValues values = new ContentValues();
        values.put(MatchMasterTable.currentInning, currentInning);
        return values;
    }

}
