/*
 * Holds one row of a challenge leader board: the player and team, a pro flag, and batting, bowling
 * and fielding figures. The JSON constructor copies each field from a fixed key of a JSONObject,
 * while the no-arg constructor and the setters build a row by hand. Most statistics are kept as
 * strings exactly as the server sent them. A row can go through Java serialization whole, because
 * every field is a String or an int.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The leader board of the challenges screens, read from the API's JSON.
 */
public class LeaderBoardModel implements java.io.Serializable {
    /**
     * Only playerId, isPlayerPro and teamId are ints; every other figure, including counts such as
     * catches and sixes, is held as text.
     */
    private int playerId;
    /**
     * The pro flag is read with optInt as a number, not a boolean.
     */
    private int isPlayerPro;
    private String name;
    private String profilePhoto;
    private String totalMatch;
    private String totalInnings;
    private String average;
    private String catches;
    private String caughtBehind;
    private String runOuts;
    private String assistRunOuts;
    private String stumpings;
    private String caughtAndBowled;
    private String teamName;
    private String dismissal;
    private String associationTag;
    private String detail;
    private int teamId;
    private String totalRuns;
    private String highestRun;
    private String strikeRate;
    private String notOut;
    private String sixes;
    private String fours;
    private String fifties;
    private String centuries;
    private String maiden;
    private String totalWickets;
    private String balls;
    private String highestWicket;
    private String economy;

    /**
     * Reads every field with the opt methods of org.json, so a missing key does not throw: optInt
     * gives 0 and optString never gives null. A numeric JSON value is kept as its text, so {"avg":
     * 32.5} makes average the string "32.5". Several keys differ from the field names: "innings"
     * fills totalInnings, "avg" fills average, "caught_and_bowl" fills caughtAndBowled,
     * "total_dismissal" fills dismissal, and "maidens" fills maiden.
     */
    public LeaderBoardModel(JSONObject json) {
        playerId = json.optInt("player_id");
        isPlayerPro = json.optInt("is_player_pro");
        name = json.optString("name");
        profilePhoto = json.optString("profile_photo");
        totalMatch = json.optString("total_match");
        totalInnings = json.optString("innings");
        average = json.optString("avg");
        catches = json.optString("catches");
        caughtBehind = json.optString("caught_behind");
        runOuts = json.optString("run_outs");
        assistRunOuts = json.optString("assist_run_outs");
        stumpings = json.optString("stumpings");
        caughtAndBowled = json.optString("caught_and_bowl");
        teamName = json.optString("team_name");
        dismissal = json.optString("total_dismissal");
        associationTag = json.optString("association_tag");
        detail = json.optString("detail");
        teamId = json.optInt("team_id");
        // Batting and bowling figures come from the same object, so a row that carries only one
        // kind leaves the other kind at what optString returns for a missing key, which is never
        // null.
        totalRuns = json.optString("total_runs");
        highestRun = json.optString("highest_run");
        strikeRate = json.optString("strike_rate");
        notOut = json.optString("not_out");
        // The keys "6s", "4s", "50s" and "100s" begin with digits and are read into sixes, fours,
        // fifties and centuries.
        sixes = json.optString("6s");
        fours = json.optString("4s");
        fifties = json.optString("50s");
        centuries = json.optString("100s");
        maiden = json.optString("maidens");
        totalWickets = json.optString("total_wickets");
        balls = json.optString("balls");
        highestWicket = json.optString("highest_wicket");
        economy = json.optString("economy");
    }

    /**
     * Unlike the JSON constructor, this leaves every string null and every int 0 until a setter
     * fills it, so the getters of a hand-built row can return null.
     */
    public LeaderBoardModel() {
    }

    /**
     * Each setter replaces one field and does no checking, so a caller can store any text,
     * including null, in a statistic.
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setIsPlayerPro(int isPlayerPro) {
        this.isPlayerPro = isPlayerPro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setTotalMatch(String totalMatch) {
        this.totalMatch = totalMatch;
    }

    public void setTotalInnings(String totalInnings) {
        this.totalInnings = totalInnings;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setCatches(String catches) {
        this.catches = catches;
    }

    public void setCaughtBehind(String caughtBehind) {
        this.caughtBehind = caughtBehind;
    }

    public void setRunOuts(String runOuts) {
        this.runOuts = runOuts;
    }

    public void setAssistRunOuts(String assistRunOuts) {
        this.assistRunOuts = assistRunOuts;
    }

    public void setStumpings(String stumpings) {
        this.stumpings = stumpings;
    }

    public void setCaughtAndBowled(String caughtAndBowled) {
        this.caughtAndBowled = caughtAndBowled;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    public void setAssociationTag(String associationTag) {
        this.associationTag = associationTag;
    }

    /**
     * The getters return the stored text unchanged; callers that need a number must parse it
     * themselves.
     */
    public String getTotalMatch() {
        return totalMatch;
    }

    public String getDismissal() {
        return dismissal;
    }

    public String getCatches() {
        return catches;
    }

    public String getCaughtAndBowled() {
        return caughtAndBowled;
    }

    public String getCaughtBehind() {
        return caughtBehind;
    }

    public String getStumpings() {
        return stumpings;
    }

    public String getRunOuts() {
        return runOuts;
    }

    public String getAssistRunOuts() {
        return assistRunOuts;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getDetail() {
        return detail;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * Returns the flag as its raw number; the row keeps no boolean form of it.
     */
    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getAssociationTag() {
        return associationTag;
    }

    /**
     * Returns 0 for a row parsed from JSON that has no player_id, since optInt supplies 0.
     */
    public int getPlayerId() {
        return playerId;
    }

    public void setTotalRuns(String totalRuns) {
        this.totalRuns = totalRuns;
    }

    public void setHighestRun(String highestRun) {
        this.highestRun = highestRun;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public void setNotOut(String notOut) {
        this.notOut = notOut;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setFifties(String fifties) {
        this.fifties = fifties;
    }

    public void setCenturies(String centuries) {
        this.centuries = centuries;
    }

    public String getTotalInnings() {
        return totalInnings;
    }

    public String getTotalRuns() {
        return totalRuns;
    }

    public String getHighestRun() {
        return highestRun;
    }

    public String getNotOut() {
        return notOut;
    }

    public String getAverage() {
        return average;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getSixes() {
        return sixes;
    }

    public String getFours() {
        return fours;
    }

    public String getFifties() {
        return fifties;
    }

    public String getCenturies() {
        return centuries;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public void setTotalWickets(String totalWickets) {
        this.totalWickets = totalWickets;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setHighestWicket(String highestWicket) {
        this.highestWicket = highestWicket;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }

    public String getTotalWickets() {
        return totalWickets;
    }

    public String getMaiden() {
        return maiden;
    }

    public String getHighestWicket() {
        return highestWicket;
    }

    public String getEconomy() {
        return economy;
    }
}
