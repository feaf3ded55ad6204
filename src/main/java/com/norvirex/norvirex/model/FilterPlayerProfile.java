/*
 * One filter option of the insights screens, built from a JSON object and handed between screens
 * as a Parcelable. The JSON constructor uses optString and optInt, so a missing key gives an empty
 * string or 0 rather than an exception. The Parcel constructor must read in the order
 * writeToParcel writes, with checked as the fourth value, stored as one byte.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * The filter player profile of the match and player insights screens, read from the API's JSON.
 */
public class FilterPlayerProfile implements Parcelable {
    private String tournamentId;
    private String tournamentName;
    private String overs;
    private boolean checked;
    private String teamId;
    private String teamName;
    private String year;

    /**
     * Used only by CREATOR. Each read must match writeToParcel's write at the same position, so
     * adding a field means changing both methods.
     */
    protected FilterPlayerProfile(Parcel in) {
        tournamentId = in.readString();
        tournamentName = in.readString();
        overs = in.readString();
        checked = in.readByte() != 0;
        teamId = in.readString();
        teamName = in.readString();
        year = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tournamentId);
        dest.writeString(tournamentName);
        dest.writeString(overs);
        // checked is stored as the byte 1 or 0, between overs and teamId.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(teamId);
        dest.writeString(teamName);
        dest.writeString(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterPlayerProfile> CREATOR = new Creator<FilterPlayerProfile>() {
        @Override
        public FilterPlayerProfile createFromParcel(Parcel in) {
            return new FilterPlayerProfile(in);
        }

        @Override
        public FilterPlayerProfile[] newArray(int size) {
            return new FilterPlayerProfile[size];
        }
    };

    /**
     * Each string comes from optString, so a missing key gives an empty string instead of null.
     */
    public FilterPlayerProfile(JSONObject json) {
        tournamentId = json.optString("tournament_id");
        tournamentName = json.optString("tournament_name");
        overs = json.optString("overs");
        // Only the number 1 sets checked. A missing key (read as 0), 0, or any other number such
        // as 2 leaves it false.
        checked = json.optInt("is_checked") == 1;
        teamId = json.optString("team_id");
        teamName = json.optString("team_name");
        year = json.optString("year");
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getOvers() {
        return overs;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getYear() {
        return year;
    }
}
