/*
 * Holds one delivery and converts it between the server's JSON, a SQLite row and an Android
 * Parcel. The JSON constructor and getContentValuesAll both key by BallByBallTable column names,
 * and toJSON is built from getContentValuesAll, so JSON produced here can be read back by the JSON
 * constructor. The long constructor builds a new ball on the device and derives currentOver from
 * the ball text, while the JSON and Parcel constructors take currentOver as stored. Parcel reading
 * and writing follow one fixed field order.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import android.content.ContentValues;
import org.json.JSONException;

import app.db.BallByBallTable;

import org.json.JSONObject;

/**
 * One delivery: a row of tbl_BallByBallStatistics. ball is the over.ball text ("0.1" to "0.5", then
 * "1" for the sixth ball), currentOver the over it is in, counted from 1 (the scorer's getCurrentOver).
 */
public class BallStatistics implements Parcelable {

    /**
     * Zero, as left by the no-arg constructor or a JSON row without the key, counts as unset; any
     * value of 0 or less is left out of ContentValues.
     */
    private int pkMatchStatId;
    private int fkTeamId;
    private int fkMatchId;
    private int inning;
    /**
     * Text fields start as "" so a ball made with the no-arg constructor puts no null into
     * ContentValues unless a setter assigns one.
     */
    private String ball = "";
    private int fkBowlerPlayerId;
    private int fkSbPlayerId;
    private int fkNsbPlayerId;
    private int run;
    private int fkCreatedBy;
    private int fkExtraTypeId;
    private int fkDismissTypeID;
    private int fkDismissPlayerID;
    private int extraTypeRun;
    private int extraRun;
    private int isOut;
    private int currentOver;
    private int isBoundary;
    private int isCountBall;
    private String ballType = "";
    private int wagonPart;
    private int wagonDegrees;
    private int wagonPercentage;
    private int fkDcPlayerId;
    private String modifiedDate = "";
    private String createdDate = "";

    public BallStatistics() {
    }

    /** Reads a row as the server sends it, keyed by column name. */
    public BallStatistics(JSONObject jsonObject) {
        // Missing int columns read as 0 and missing text columns as "", so a partial row still
        // builds; currentOver is taken as sent, not recomputed from ball.
        pkMatchStatId = jsonObject.optInt(BallByBallTable.ballByBallPrimaryKey);
        fkTeamId = jsonObject.optInt(BallByBallTable.teamForeignKey);
        fkMatchId = jsonObject.optInt(BallByBallTable.matchForeignKey);
        inning = jsonObject.optInt(BallByBallTable.inning);
        ball = jsonObject.optString(BallByBallTable.ball, "");
        fkBowlerPlayerId = jsonObject.optInt(BallByBallTable.bowlerForeignKey);
        fkSbPlayerId = jsonObject.optInt(BallByBallTable.strikerForeignKey);
        fkNsbPlayerId = jsonObject.optInt(BallByBallTable.nonStrikerForeignKey);
        run = jsonObject.optInt(BallByBallTable.run);
        fkCreatedBy = jsonObject.optInt(BallByBallTable.createdByForeignKey);
        fkExtraTypeId = jsonObject.optInt(BallByBallTable.extraTypeForeignKey);
        fkDismissTypeID = jsonObject.optInt(BallByBallTable.dismissTypeForeignKey);
        fkDismissPlayerID = jsonObject.optInt(BallByBallTable.dismissPlayerForeignKey);
        extraTypeRun = jsonObject.optInt(BallByBallTable.extraTypeRun);
        extraRun = jsonObject.optInt(BallByBallTable.extraRun);
        isOut = jsonObject.optInt(BallByBallTable.isOut);
        currentOver = jsonObject.optInt(BallByBallTable.currentOver);
        isBoundary = jsonObject.optInt(BallByBallTable.isBoundary);
        isCountBall = jsonObject.optInt(BallByBallTable.isCountBall);
        ballType = jsonObject.optString(BallByBallTable.ballType, "");
        wagonPart = jsonObject.optInt(BallByBallTable.wagonPart);
        wagonDegrees = jsonObject.optInt(BallByBallTable.wagonDegrees);
        wagonPercentage = jsonObject.optInt(BallByBallTable.wagonPercentage);
        fkDcPlayerId = jsonObject.optInt(BallByBallTable.fieldingCoachForeignKey);
        modifiedDate = jsonObject.optString(BallByBallTable.modifiedDate, "");
        createdDate = jsonObject.optString(BallByBallTable.createdDate, "");
    }

    public int getPkMatchStatId() {
        return pkMatchStatId;
    }

    public void setPkMatchStatId(int pkMatchStatId) {
        this.pkMatchStatId = pkMatchStatId;
    }

    public int getFkTeamId() {
        return fkTeamId;
    }

    public int getFkMatchId() {
        return fkMatchId;
    }

    public int getInning() {
        return inning;
    }

    public String getBall() {
        return ball;
    }

    /**
     * Only the text changes; currentOver keeps the value it had.
     */
    public void setBall(String ball) {
        this.ball = ball;
    }

    public int getFkBowlerPlayerId() {
        return fkBowlerPlayerId;
    }

    public int getFkSbPlayerId() {
        return fkSbPlayerId;
    }

    public int getFkNsbPlayerId() {
        return fkNsbPlayerId;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getFkExtraTypeId() {
        return fkExtraTypeId;
    }

    public int getFkDismissTypeID() {
        return fkDismissTypeID;
    }

    public int getFkDismissPlayerID() {
        return fkDismissPlayerID;
    }

    public int getExtraTypeRun() {
        return extraTypeRun;
    }

    public int getExtraRun() {
        return extraRun;
    }

    public int getIsOut() {
        return isOut;
    }

    public int getCurrentOver() {
        return currentOver;
    }

    public int getIsBoundary() {
        return isBoundary;
    }

    public int getIsCountBall() {
        return isCountBall;
    }

    public String getBallType() {
        return ballType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /** Every column, the key only when it is set, so an insert lets SQLite assign it. */
    public ContentValues getContentValuesAll() {
        ContentValues values = new ContentValues();
        // Example: a ball built with pkMatchStatId 0 produces values without the key column, while
        // one read back with id 57 carries it.
        if (pkMatchStatId > 0) {
            values.put(BallByBallTable.ballByBallPrimaryKey, pkMatchStatId);
        }
        values.put(BallByBallTable.teamForeignKey, fkTeamId);
        values.put(BallByBallTable.matchForeignKey, fkMatchId);
        values.put(BallByBallTable.inning, inning);
        values.put(BallByBallTable.ball, ball);
        values.put(BallByBallTable.bowlerForeignKey, fkBowlerPlayerId);
        values.put(BallByBallTable.strikerForeignKey, fkSbPlayerId);
        values.put(BallByBallTable.nonStrikerForeignKey, fkNsbPlayerId);
        values.put(BallByBallTable.run, run);
        values.put(BallByBallTable.createdByForeignKey, fkCreatedBy);
        values.put(BallByBallTable.extraTypeForeignKey, fkExtraTypeId);
        values.put(BallByBallTable.dismissTypeForeignKey, fkDismissTypeID);
        values.put(BallByBallTable.dismissPlayerForeignKey, fkDismissPlayerID);
        values.put(BallByBallTable.extraTypeRun, extraTypeRun);
        values.put(BallByBallTable.extraRun, extraRun);
        values.put(BallByBallTable.isOut, isOut);
        values.put(BallByBallTable.currentOver, currentOver);
        values.put(BallByBallTable.isBoundary, isBoundary);
        values.put(BallByBallTable.isCountBall, isCountBall);
        values.put(BallByBallTable.ballType, ballType);
        values.put(BallByBallTable.wagonPart, wagonPart);
        values.put(BallByBallTable.wagonDegrees, wagonDegrees);
        values.put(BallByBallTable.wagonPercentage, wagonPercentage);
        values.put(BallByBallTable.fieldingCoachForeignKey, fkDcPlayerId);
        values.put(BallByBallTable.modifiedDate, modifiedDate);
        values.put(BallByBallTable.createdDate, createdDate);
        return values;
    }

    /**
     * Arguments are positional and mostly int, and their order differs from the field order (isOut
     * comes before fkDismissTypeID, ball after fkDismissPlayerID), so a swapped pair still
     * compiles. wagonPart is not a parameter and stays 0.
     */
    public BallStatistics(int pkMatchStatId, int fkTeamId, int fkMatchId, int fkBowlerPlayerId, int fkSbPlayerId, int fkNsbPlayerId, int run,
                          int fkCreatedBy, int fkExtraTypeId, int extraTypeRun, int extraRun, int isOut, int fkDismissTypeID,
                          int fkDismissPlayerID, String ball, int isBoundary, String createdDate, int inning, int isCountBall,
                          String ballType, int wagonDegrees, int wagonPercentage, int fkDcPlayerId) {
        this.pkMatchStatId = pkMatchStatId;
        this.fkTeamId = fkTeamId;
        this.fkMatchId = fkMatchId;
        this.fkBowlerPlayerId = fkBowlerPlayerId;
        this.fkSbPlayerId = fkSbPlayerId;
        this.fkNsbPlayerId = fkNsbPlayerId;
        this.run = run;
        this.fkCreatedBy = fkCreatedBy;
        this.fkExtraTypeId = fkExtraTypeId;
        this.extraTypeRun = extraTypeRun;
        this.extraRun = extraRun;
        this.isOut = isOut;
        this.fkDismissTypeID = fkDismissTypeID;
        this.fkDismissPlayerID = fkDismissPlayerID;
        this.ball = ball;
        // Rounds the over.ball text up to the over number: "0.1" gives 1, "0.5" gives 1, "1" gives
        // 1 and "1.2" gives 2. ball must be numeric text, since Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null.
        this.currentOver = (int) Math.ceil(Double.parseDouble(ball));
        this.isBoundary = isBoundary;
        this.createdDate = createdDate;
        // A new ball starts with its modified date equal to its created date.
        this.modifiedDate = createdDate;
        this.inning = inning;
        this.isCountBall = isCountBall;
        this.ballType = ballType;
        this.wagonDegrees = wagonDegrees;
        this.wagonPercentage = wagonPercentage;
        this.fkDcPlayerId = fkDcPlayerId;
    }

    public BallStatistics(String json) throws JSONException {
        // Malformed text throws JSONException before any field is set.
        this(new JSONObject(json));
    }

    /** The row keyed by column name, as the sync sends it. */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        ContentValues values = getContentValuesAll();
        // Keys are exactly the columns put in ContentValues, so an unset key (0 or less) is absent
        // from the JSON and reads back as 0 through the JSON constructor; ints go in as Integer
        // and text as String.
        for (String key : values.keySet()) {
            jsonObject.put(key, values.get(key));
        }
        return jsonObject;
    }

    /** The ball as the over-complete dialog receives it in its arguments. */
    protected BallStatistics(Parcel in) {
        // Must read in exactly the order writeToParcel writes; a field added to one side and not
        // the other, or at another position, shifts every later value.
        pkMatchStatId = in.readInt();
        fkTeamId = in.readInt();
        fkMatchId = in.readInt();
        inning = in.readInt();
        ball = in.readString();
        fkBowlerPlayerId = in.readInt();
        fkSbPlayerId = in.readInt();
        fkNsbPlayerId = in.readInt();
        run = in.readInt();
        fkCreatedBy = in.readInt();
        fkExtraTypeId = in.readInt();
        fkDismissTypeID = in.readInt();
        fkDismissPlayerID = in.readInt();
        extraTypeRun = in.readInt();
        extraRun = in.readInt();
        isOut = in.readInt();
        currentOver = in.readInt();
        isBoundary = in.readInt();
        isCountBall = in.readInt();
        ballType = in.readString();
        wagonPart = in.readInt();
        wagonDegrees = in.readInt();
        wagonPercentage = in.readInt();
        fkDcPlayerId = in.readInt();
        modifiedDate = in.readString();
        createdDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike getContentValuesAll, the key is always written here, even when it is 0.
        dest.writeInt(pkMatchStatId);
        dest.writeInt(fkTeamId);
        dest.writeInt(fkMatchId);
        dest.writeInt(inning);
        dest.writeString(ball);
        dest.writeInt(fkBowlerPlayerId);
        dest.writeInt(fkSbPlayerId);
        dest.writeInt(fkNsbPlayerId);
        dest.writeInt(run);
        dest.writeInt(fkCreatedBy);
        dest.writeInt(fkExtraTypeId);
        dest.writeInt(fkDismissTypeID);
        dest.writeInt(fkDismissPlayerID);
        dest.writeInt(extraTypeRun);
        dest.writeInt(extraRun);
        dest.writeInt(isOut);
        dest.writeInt(currentOver);
        dest.writeInt(isBoundary);
        dest.writeInt(isCountBall);
        dest.writeString(ballType);
        dest.writeInt(wagonPart);
        dest.writeInt(wagonDegrees);
        dest.writeInt(wagonPercentage);
        dest.writeInt(fkDcPlayerId);
        dest.writeString(modifiedDate);
        dest.writeString(createdDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Parcelable requires this to rebuild a BallStatistics, or an array of them, from a Parcel, as
     * Bundles and Intents do.
     */
    public static final Creator<BallStatistics> CREATOR = new Creator<BallStatistics>() {
        @Override
        public BallStatistics createFromParcel(Parcel in) {
            return new BallStatistics(in);
        }

        @Override
        public BallStatistics[] newArray(int size) {
            return new BallStatistics[size];
        }
    };
}
