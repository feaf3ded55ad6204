/*
 * Holds one delivery as Gson reads it from the JSON keys, and lets it travel between screens in a
 * Parcel. The protected Parcel constructor and writeToParcel handle all fifteen fields in one
 * matching order, and CREATOR joins the two for Android. Setters exist for only some fields, so
 * ball, dismissPlayerId, extraTypeRun and the two wagon values keep whatever the JSON or the
 * parcel gave them.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over ball of the scorecard screens, read from the API's JSON by Gson.
 */
public class OverBall implements Parcelable {
    @SerializedName("ball")
    @Expose
    private String ball;
    @SerializedName("bowler_player_id")
    @Expose
    private int bowlerPlayerID;
    @SerializedName("dismiss_player_id")
    @Expose
    private int dismissPlayerId;
    @SerializedName("dismiss_type_id")
    @Expose
    private int dismissTypeId;
    @SerializedName("extra_run")
    @Expose
    private int extraRun;
    @SerializedName("extra_type_code")
    @Expose
    private String extraTypeCode;
    @SerializedName("extra_type_id")
    @Expose
    private int extraTypeId;
    @SerializedName("extra_type_run")
    @Expose
    private int extraTypeRun;
    /**
     * An int flag, as the JSON sends it, not a boolean. Both isBoundry() and getBoundry() return
     * this same field, and setBoundry writes it.
     */
    @SerializedName("is_boundry")
    @Expose
    private int isBoundry;
    /**
     * This is the only boolean here. In a parcel it takes one byte rather than an int.
     */
    @SerializedName("is_edit")
    @Expose
    private boolean isEdit;
    @SerializedName("wagon_degrees")
    @Expose
    private int wagonDegrees;
    @SerializedName("wagon_percentage")
    @Expose
    private int wagonPercentage;
    @SerializedName("run")
    @Expose
    private int run;
    @SerializedName("match_stat_id")
    @Expose
    private int matchStatId;
    @SerializedName("team_id")
    @Expose
    private int teamId;

    /**
     * Gson and callers use this no-argument constructor. Every field starts at zero, false or null
     * until it is read or set.
     */
    public OverBall() {
    }

    /**
     * Reads a string, four ints, a string, three ints, a byte and four ints, in the order
     * writeToParcel writes them. Any change to that order must be made in both places, or every
     * later value lands in the wrong field.
     */
    protected OverBall(Parcel in) {
        ball = in.readString();
        bowlerPlayerID = in.readInt();
        dismissPlayerId = in.readInt();
        dismissTypeId = in.readInt();
        extraRun = in.readInt();
        extraTypeCode = in.readString();
        extraTypeId = in.readInt();
        extraTypeRun = in.readInt();
        isBoundry = in.readInt();
        // Any nonzero byte becomes true. writeToParcel only ever writes 1 or 0.
        isEdit = in.readByte() != 0;
        wagonDegrees = in.readInt();
        wagonPercentage = in.readInt();
        run = in.readInt();
        matchStatId = in.readInt();
        teamId = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild an OverBall from a parcel, and to make typed
     * arrays of them.
     */
    public static final Creator<OverBall> CREATOR = new Creator<OverBall>() {
        @Override
        public OverBall createFromParcel(Parcel in) {
            return new OverBall(in);
        }

        @Override
        public OverBall[] newArray(int size) {
            return new OverBall[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ball);
        dest.writeInt(bowlerPlayerID);
        dest.writeInt(dismissPlayerId);
        dest.writeInt(dismissTypeId);
        dest.writeInt(extraRun);
        dest.writeString(extraTypeCode);
        dest.writeInt(extraTypeId);
        dest.writeInt(extraTypeRun);
        dest.writeInt(isBoundry);
        // Turns the boolean into 1 or 0 for the byte that the Parcel constructor reads back.
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeInt(wagonDegrees);
        dest.writeInt(wagonPercentage);
        dest.writeInt(run);
        dest.writeInt(matchStatId);
        dest.writeInt(teamId);
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public void setExtraRun(int extraRun) {
        this.extraRun = extraRun;
    }

    public int getMatchStatId() {
        return matchStatId;
    }

    public void setMatchStatId(int matchStatId) {
        this.matchStatId = matchStatId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getBall() {
        return ball;
    }

    public int getBowlerPlayerID() {
        return bowlerPlayerID;
    }

    public int getDismissPlayerId() {
        return dismissPlayerId;
    }

    public int getDismissTypeId() {
        return dismissTypeId;
    }

    public int getExtraRun() {
        return extraRun;
    }

    public String getExtraTypeCode() {
        return extraTypeCode;
    }

    public int getExtraTypeId() {
        return extraTypeId;
    }

    public int getExtraTypeRun() {
        return extraTypeRun;
    }

    /**
     * Returns the raw int flag, not a boolean, even though the name reads like a test. It is the
     * same value as getBoundry().
     */
    public int isBoundry() {
        return isBoundry;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public int getWagonDegrees() {
        return wagonDegrees;
    }

    public int getWagonPercentage() {
        return wagonPercentage;
    }

    public int getBoundry() {
        return isBoundry;
    }

    /**
     * Takes the int flag exactly as stored. Nothing here limits it to 0 or 1.
     */
    public void setBoundry(int isBoundry) {
        this.isBoundry = isBoundry;
    }

    public void setBowlerPlayerID(int bowlerPlayerID) {
        this.bowlerPlayerID = bowlerPlayerID;
    }

    public void setDismissTypeId(int dismissTypeId) {
        this.dismissTypeId = dismissTypeId;
    }

    public void setExtraTypeId(int extraTypeId) {
        this.extraTypeId = extraTypeId;
    }

    public void setExtraTypeCode(String extraTypeCode) {
        this.extraTypeCode = extraTypeCode;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }
}
