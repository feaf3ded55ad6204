/*
 * Holds one innings of a match, created from the match detail JSON together with a team name the
 * caller supplies, and passed between Android components as a Parcel. teamA and teamB are not in
 * that JSON and stay null until their setters run. setCurrentInning can replace the value the JSON
 * gave. The Parcel constructor and writeToParcel carry all sixteen fields in one fixed order.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * The match inning of the scorecard screens, read from the API's JSON.
 */
public class MatchInning implements Parcelable {
    /**
     * No no-argument constructor exists; an instance comes only from the JSON constructor or a
     * Parcel.
     */
    private int totalRun;
    private int totalWicket;
    private String overPlayed;
    private String teamName;
    private String teamA;
    private int currentInning;
    private String teamB;
    /**
     * The is... fields are int values read with optInt, so a missing key reads as 0.
     */
    private int isFollowon;
    private int inning;
    private int teamId;
    private int isForfeited;
    private String scoreSummary;
    private String overSummary;
    private int penaltyRun;
    private String runRateSummary;
    private int isAllOut;

    /**
     * Must read in the same order writeToParcel writes; a mismatch shifts every later field.
     */
    protected MatchInning(Parcel in) {
        totalRun = in.readInt();
        totalWicket = in.readInt();
        overPlayed = in.readString();
        teamName = in.readString();
        teamA = in.readString();
        currentInning = in.readInt();
        teamB = in.readString();
        isFollowon = in.readInt();
        inning = in.readInt();
        teamId = in.readInt();
        isForfeited = in.readInt();
        scoreSummary = in.readString();
        overSummary = in.readString();
        penaltyRun = in.readInt();
        runRateSummary = in.readString();
        isAllOut = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString handles the null teamA or teamB of an instance whose setters never ran, and
        // the Parcel constructor reads it back as null.
        dest.writeInt(totalRun);
        dest.writeInt(totalWicket);
        dest.writeString(overPlayed);
        dest.writeString(teamName);
        dest.writeString(teamA);
        dest.writeInt(currentInning);
        dest.writeString(teamB);
        dest.writeInt(isFollowon);
        dest.writeInt(inning);
        dest.writeInt(teamId);
        dest.writeInt(isForfeited);
        dest.writeString(scoreSummary);
        dest.writeString(overSummary);
        dest.writeInt(penaltyRun);
        dest.writeString(runRateSummary);
        dest.writeInt(isAllOut);
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchInning> CREATOR = new Creator<MatchInning>() {
        @Override
        public MatchInning createFromParcel(Parcel in) {
            return new MatchInning(in);
        }

        @Override
        public MatchInning[] newArray(int size) {
            return new MatchInning[size];
        }
    };

    /** An innings of the match detail API, played by the named team. */
    public MatchInning(JSONObject json, String teamName) {
        // teamName comes from the argument, not the JSON. optString with no fallback yields "" for
        // a missing key and optInt yields 0, so a partial object still builds.
        this.teamName = teamName;
        teamId = json.optInt("team_id");
        inning = json.optInt("inning");
        currentInning = json.optInt("current_inning");
        totalRun = json.optInt("total_run");
        totalWicket = json.optInt("total_wicket");
        overPlayed = json.optString("over_played");
        penaltyRun = json.optInt("penalty_run");
        isFollowon = json.optInt("is_followon");
        isForfeited = json.optInt("is_forfeited");
        isAllOut = json.optInt("is_all_out");
        scoreSummary = json.optString("score_summary");
        overSummary = json.optString("over_summary");
        runRateSummary = json.optString("run_rate_summary");
    }

    public int getTotalRun() {
        return totalRun;
    }

    public int getTotalWicket() {
        return totalWicket;
    }

    public String getOverPlayed() {
        return overPlayed;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Needed after construction because the JSON constructor never sets teamA; teamB follows the
     * same rule.
     */
    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    /**
     * Overrides the current_inning value read from JSON, and a later Parcel carries the new value.
     */
    public void setCurrentInning(int currentInning) {
        this.currentInning = currentInning;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public int getIsFollowon() {
        return isFollowon;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public int getInning() {
        return inning;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getIsForfeited() {
        return isForfeited;
    }

    public String getScoreSummary() {
        return scoreSummary;
    }

    public String getOverSummary() {
        return overSummary;
    }

    public int getPenaltyRun() {
        return penaltyRun;
    }

    public String getRunRateSummary() {
        return runRateSummary;
    }

    public int getCurrentInning() {
        return currentInning;
    }

    public int getIsAllOut() {
        return isAllOut;
    }
}
