/*
 * Flattens one over-summary JSON object into immutable strings: the over's totals plus a name and
 * figures for each of two batsmen and two bowlers, taken from nested objects. Every nested read
 * goes through part, which swaps in an empty object for a missing block. An absent bowler_2
 * therefore yields empty strings rather than a NullPointerException. Values stay strings as the
 * JSON gives them, and optString turns numbers into their text.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The summary row of an over in the commentary: the over's runs and wickets, the batting team's
 * score, and the figures of the two batsmen and the two bowlers at the end of the over.
 */
public class CommentaryMatchOverSummaryModel {
    /**
     * Every field is final and set once in the constructor; there are no setters, so an instance
     * never changes after parsing.
     */
    private final String over;
    private final String run;
    private final String wicket;
    private final String teamName;
    private final String score;
    private final String batsMan1Name;
    private final String bat1DataRun;
    private final String bat1DataBall;
    private final String batsMan2Name;
    private final String bat2DataRun;
    private final String bat2DataBall;
    private final String bowl1Name;
    private final String bowl1DataOver;
    private final String bowl1DataMaiden;
    private final String bowl1DataRun;
    private final String bowl1DataWicket;
    private final String bowl2Name;
    private final String bowl2DataOver;
    private final String bowl2DataMaiden;
    private final String bowl2DataRun;
    private final String bowl2DataWicket;

    public CommentaryMatchOverSummaryModel(JSONObject json) {
        over = json.optString("over");
        run = json.optString("run");
        wicket = json.optString("wicket");
        teamName = json.optString("team_name");
        score = json.optString("score");
        // The four player blocks are read once, and their nested data objects are fetched per
        // field, each through part, so a block with no data key still yields empty strings.
        JSONObject bat1 = part(json, "batsman_1");
        JSONObject bat2 = part(json, "batsman_2");
        JSONObject bowl1 = part(json, "bowler_1");
        JSONObject bowl2 = part(json, "bowler_2");
        // Example: {"batsman_1":{"name":"A","data":{"run":12,"ball":9}}} gives batsMan1Name "A",
        // bat1DataRun "12" and bat1DataBall "9".
        batsMan1Name = bat1.optString("name");
        bat1DataRun = part(bat1, "data").optString("run");
        bat1DataBall = part(bat1, "data").optString("ball");
        batsMan2Name = bat2.optString("name");
        bat2DataRun = part(bat2, "data").optString("run");
        bat2DataBall = part(bat2, "data").optString("ball");
        // Bowlers carry four figures (over, maiden, run, wicket) against two for batsmen (run,
        // ball).
        bowl1Name = bowl1.optString("name");
        bowl1DataOver = part(bowl1, "data").optString("over");
        bowl1DataMaiden = part(bowl1, "data").optString("maiden");
        bowl1DataRun = part(bowl1, "data").optString("run");
        bowl1DataWicket = part(bowl1, "data").optString("wicket");
        bowl2Name = bowl2.optString("name");
        bowl2DataOver = part(bowl2, "data").optString("over");
        bowl2DataMaiden = part(bowl2, "data").optString("maiden");
        bowl2DataRun = part(bowl2, "data").optString("run");
        bowl2DataWicket = part(bowl2, "data").optString("wicket");
    }

    /** A nested object, or an empty one where the over has none (a single bowler, say). */
    private static JSONObject part(JSONObject json, String key) {
        // optJSONObject returns null both when the key is missing and when its value is not an
        // object, such as a string, and both cases fall back to a fresh empty object.
        JSONObject part = json.optJSONObject(key);
        return part == null ? new JSONObject() : part;
    }

    /**
     * The getters return the stored strings, which are empty for any key the JSON lacked.
     */
    public final String getOver() {
        return over;
    }

    public final String getRun() {
        return run;
    }

    public final String getWicket() {
        return wicket;
    }

    public final String getTeamName() {
        return teamName;
    }

    public final String getScore() {
        return score;
    }

    public final String getBatsMan1Name() {
        return batsMan1Name;
    }

    public final String getBat1DataRun() {
        return bat1DataRun;
    }

    public final String getBat1DataBall() {
        return bat1DataBall;
    }

    public final String getBatsMan2Name() {
        return batsMan2Name;
    }

    public final String getBat2DataRun() {
        return bat2DataRun;
    }

    public final String getBat2DataBall() {
        return bat2DataBall;
    }

    public final String getBowl1Name() {
        return bowl1Name;
    }

    public final String getBowl1DataOver() {
        return bowl1DataOver;
    }

    public final String getBowl1DataMaiden() {
        return bowl1DataMaiden;
    }

    public final String getBowl1DataRun() {
        return bowl1DataRun;
    }

    public final String getBowl1DataWicket() {
        return bowl1DataWicket;
    }

    public final String getBowl2Name() {
        return bowl2Name;
    }

    public final String getBowl2DataOver() {
        return bowl2DataOver;
    }

    public final String getBowl2DataMaiden() {
        return bowl2DataMaiden;
    }

    public final String getBowl2DataRun() {
        return bowl2DataRun;
    }

    public final String getBowl2DataWicket() {
        return bowl2DataWicket;
    }
}
