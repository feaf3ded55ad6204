/*
 * Holds one bucket of an out-between chart: a gap label with its ball and run counts, the outs in
 * it, and in comparisons the two players' counts. Gson fills it through the public no-argument
 * constructor and the SerializedName keys. It can also be passed between Android components as a
 * Parcelable, and its natural order sorts buckets by balls.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The out between graph of the match and player insights screens, read from the API's JSON by Gson.
 */
public class OutBetweenGraph implements Parcelable, Comparable<OutBetweenGraph> {
    @SerializedName("balls")
    @Expose
    private int balls;
    @SerializedName("bowling_type_id")
    @Expose
    private int bowlingTypeId;
    @SerializedName("gap")
    @Expose
    private String gap;
    @SerializedName("inning")
    @Expose
    private int inning;
    @SerializedName("out_count")
    @Expose
    private int outCount;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("total_count_player_a")
    @Expose
    private float totalCountPlayerA;
    @SerializedName("total_count_player_b")
    @Expose
    private float totalCountPlayerB;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place without the other shifts every later value.
     */
    protected OutBetweenGraph(Parcel in) {
        balls = in.readInt();
        bowlingTypeId = in.readInt();
        gap = in.readString();
        inning = in.readInt();
        outCount = in.readInt();
        runs = in.readInt();
        totalCountPlayerA = in.readFloat();
        totalCountPlayerB = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balls);
        dest.writeInt(bowlingTypeId);
        dest.writeString(gap);
        dest.writeInt(inning);
        dest.writeInt(outCount);
        dest.writeInt(runs);
        dest.writeFloat(totalCountPlayerA);
        dest.writeFloat(totalCountPlayerB);
    }

    /**
     * 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android looks up this static field to rebuild single objects and
     * arrays from a parcel.
     */
    public static final Creator<OutBetweenGraph> CREATOR = new Creator<OutBetweenGraph>() {
        @Override
        public OutBetweenGraph createFromParcel(Parcel in) {
            return new OutBetweenGraph(in);
        }

        @Override
        public OutBetweenGraph[] newArray(int size) {
            return new OutBetweenGraph[size];
        }
    };

    /**
     * Used by Gson; leaves every number at 0 and gap null until the fields are set.
     */
    public OutBetweenGraph() {
    }

    public int getBalls() {
        return balls;
    }

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public int getInning() {
        return inning;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    /** In a two-player comparison: player A's outs in this gap. */
    public float getTotalCountPlayerA() {
        return totalCountPlayerA;
    }

    /** In a two-player comparison: player B's outs in this gap. */
    public float getTotalCountPlayerB() {
        return totalCountPlayerB;
    }

    public int getRuns() {
        return runs;
    }

    /** Natural order is by balls, the order the out-between-balls chart fills its ranges in. */
    @Override
    public int compareTo(OutBetweenGraph other) {
        // Integer.compare avoids the overflow that subtracting two large ints could cause; balls 3
        // against 10 gives a negative result, so sorting puts the 3-ball bucket first.
        return Integer.compare(balls, other.balls);
    }
}
