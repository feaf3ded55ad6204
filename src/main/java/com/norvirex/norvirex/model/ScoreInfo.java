/*
 * Holds one innings line of a player, either the batting figures or the bowling figures, as text.
 * It is built from a JSON object and can travel between Android components as a Parcelable. Every
 * figure is a String: numbers from the JSON become their text, and missing values stay null.
 * listOf turns a JSON array into a list of these lines.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One innings line of a hero: the batting figures (runs, fours, sixes, strike rate) or the bowling
 * figures (overs, maidens, runs, wickets, economy), with the award's title. Figures stay null when
 * the line has none, as the hero cards test.
 */
public class ScoreInfo implements Parcelable {
    private String matchTitle;
    private String teamName;
    private String innings;
    private String batHighScore;
    private String batAvg;
    private String bowlHeighestWicket;
    private String batRun;
    private String batFour;
    private String batSix;
    private String strikeRate;
    private String bowlOver;
    private String maidenOvers;
    private String bowlRun;
    private String bowlWicket;
    private String bowlEco;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected ScoreInfo(Parcel in) {
        matchTitle = in.readString();
        teamName = in.readString();
        innings = in.readString();
        batHighScore = in.readString();
        batAvg = in.readString();
        bowlHeighestWicket = in.readString();
        batRun = in.readString();
        batFour = in.readString();
        batSix = in.readString();
        strikeRate = in.readString();
        bowlOver = in.readString();
        maidenOvers = in.readString();
        bowlRun = in.readString();
        bowlWicket = in.readString();
        bowlEco = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen strings, in the same order the Parcel constructor reads them. Null fields are
        // written too and come back as null, so the "no figure" state survives the round trip.
        dest.writeString(matchTitle);
        dest.writeString(teamName);
        dest.writeString(innings);
        dest.writeString(batHighScore);
        dest.writeString(batAvg);
        dest.writeString(bowlHeighestWicket);
        dest.writeString(batRun);
        dest.writeString(batFour);
        dest.writeString(batSix);
        dest.writeString(strikeRate);
        dest.writeString(bowlOver);
        dest.writeString(maidenOvers);
        dest.writeString(bowlRun);
        dest.writeString(bowlWicket);
        dest.writeString(bowlEco);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a ScoreInfo, or an array of them, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ScoreInfo> CREATOR = new Creator<ScoreInfo>() {
        @Override
        public ScoreInfo createFromParcel(Parcel in) {
            return new ScoreInfo(in);
        }

        @Override
        public ScoreInfo[] newArray(int size) {
            return new ScoreInfo[size];
        }
    };

    /**
     * Copies each JSON key into its field through text, so a key that is absent or JSON null
     * leaves the field null rather than an empty string.
     */
    public ScoreInfo(JSONObject json) {
        matchTitle = text(json, "match_title");
        teamName = text(json, "team_name");
        innings = text(json, "innings");
        batHighScore = text(json, "bat_high_score");
        batAvg = text(json, "bat_avg");
        bowlHeighestWicket = text(json, "bowl_highest_wicket");
        batRun = text(json, "bat_run");
        batFour = text(json, "bat_four");
        batSix = text(json, "bat_six");
        strikeRate = text(json, "strike_rate");
        bowlOver = text(json, "bowl_over");
        maidenOvers = text(json, "maiden_overs");
        bowlRun = text(json, "bowl_run");
        bowlWicket = text(json, "bowl_wicket");
        bowlEco = text(json, "bowl_eco");
    }

    /**
     * isNull is true both for a missing key and for an explicit JSON null, and either case gives
     * null. Any other value goes through optString, so an integer 45 becomes "45".
     */
    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /** The lines of a JSON array, or null without one. */
    public static ArrayList<ScoreInfo> listOf(JSONArray array) {
        // A null array gives null, not an empty list. An empty array gives an empty list.
        if (array == null)
            return null;
        ArrayList<ScoreInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array: an array of three objects and one string gives three lines.
            JSONObject json = array.optJSONObject(i);
            if (json != null)
                list.add(new ScoreInfo(json));
        }
        return list;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public String getBatRun() {
        return batRun;
    }

    public String getBatFour() {
        return batFour;
    }

    public String getBatSix() {
        return batSix;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getBowlOver() {
        return bowlOver;
    }

    public String getMaidenOvers() {
        return maidenOvers;
    }

    public String getBowlRun() {
        return bowlRun;
    }

    public String getBowlWicket() {
        return bowlWicket;
    }

    public String getBowlEco() {
        return bowlEco;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getInnings() {
        return innings;
    }

    public String getBatHighScore() {
        return batHighScore;
    }

    public String getBatAvg() {
        return batAvg;
    }

    public String getBowlHeighestWicket() {
        return bowlHeighestWicket;
    }
}
