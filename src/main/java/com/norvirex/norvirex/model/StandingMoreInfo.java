/*
 * Holds the net run rate details of one standings row, parsed by Gson from the more_info object
 * and passed between components as a Parcelable. Ten string fields come from the JSON keys named
 * in their SerializedName. They cover separate batting and bowling values, two numbered pairs, the
 * net run rate and the quotient. Gson fills the row, the Parcel pair copies it, and the getters
 * read it.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The standing more info of the tournament screens, read from the API's JSON by Gson.
 */
public class StandingMoreInfo implements Parcelable {
    /**
     * Each field keeps the exact JSON key spelling in its SerializedName; renaming the key would
     * leave the field null.
     */
    @SerializedName("batting_devidor")
    @Expose
    private String battingDevidor;
    @SerializedName("batting_devision")
    @Expose
    private String battingDevision;
    @SerializedName("bowling_devidor")
    @Expose
    private String bowlingDevidor;
    @SerializedName("bowling_devision")
    @Expose
    private String bowlingDevision;
    @SerializedName("devidor1")
    @Expose
    private String devidor1;
    @SerializedName("devidor2")
    @Expose
    private String devidor2;
    @SerializedName("devision1")
    @Expose
    private String devision1;
    @SerializedName("devision2")
    @Expose
    private String devision2;
    @SerializedName("net_rr")
    @Expose
    private String netRr;
    @SerializedName("quotient")
    @Expose
    private String quotient;

    /**
     * Without a no-arg constructor, Gson creates instances without running any constructor, so
     * this one runs only for Parcel reads. It must read the ten strings in the order writeToParcel
     * writes them.
     */
    protected StandingMoreInfo(Parcel in) {
        battingDevidor = in.readString();
        battingDevision = in.readString();
        bowlingDevidor = in.readString();
        bowlingDevision = in.readString();
        devidor1 = in.readString();
        devidor2 = in.readString();
        devision1 = in.readString();
        devision2 = in.readString();
        netRr = in.readString();
        quotient = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the Parcel constructor; null values are written and come back as
        // null.
        dest.writeString(battingDevidor);
        dest.writeString(battingDevision);
        dest.writeString(bowlingDevidor);
        dest.writeString(bowlingDevision);
        dest.writeString(devidor1);
        dest.writeString(devidor2);
        dest.writeString(devision1);
        dest.writeString(devision2);
        dest.writeString(netRr);
        dest.writeString(quotient);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StandingMoreInfo> CREATOR = new Creator<StandingMoreInfo>() {
        @Override
        public StandingMoreInfo createFromParcel(Parcel in) {
            return new StandingMoreInfo(in);
        }

        @Override
        public StandingMoreInfo[] newArray(int size) {
            return new StandingMoreInfo[size];
        }
    };

    public String getBattingDevidor() {
        return battingDevidor;
    }

    public String getBattingDevision() {
        return battingDevision;
    }

    public String getBowlingDevidor() {
        return bowlingDevidor;
    }

    public String getBowlingDevision() {
        return bowlingDevision;
    }

    public String getDevidor1() {
        return devidor1;
    }

    public String getDevidor2() {
        return devidor2;
    }

    public String getDevision1() {
        return devision1;
    }

    public String getDevision2() {
        return devision2;
    }

    public String getNetRr() {
        return netRr;
    }

    public String getQuotient() {
        return quotient;
    }
}
