/*
 * Holds a player in whichever shape a screen needs. Each constructor or set method reads only the
 * JSON keys of its own source and leaves every other field as it was: zero, false or null on a new
 * object. The Parcel constructor and writeToParcel carry every instance field in one fixed order,
 * so a Player passes between screens intact, and CREATOR rebuilds it. getContentValue maps the
 * profile fields onto UserMasterTable columns, and the hero constructors keep per-innings batting
 * and bowling lines that the getScoreInfo methods pick out by position.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.norvirex.norvirex.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.db.UserMasterTable;

/**
 * A player: from the API's player objects, from a synced tbl_UserMaster row, as a match or
 * tournament hero, or as a leaderboard/boundary entry. Stored as a tbl_UserMaster row.
 */
public class Player implements Parcelable {
    /** Hero types: player of the match, best batsman, best bowler. */
    public static final int HERO_PLAYER_OF_THE_MATCH = 1;
    public static final int HERO_BEST_BATSMAN = 2;
    public static final int HERO_BEST_BOWLER = 3;

    private int pkPlayerId;
    private String name;
    private String playerName;
    private String photo;
    private String email;
    private String countryCode;
    private String mobile;
    private String dob;
    private String playerSkill;
    private String battingHand;
    private int fkBowlingTypeId;
    private int fkPlayingRoleId;
    private int fkCityId;
    private String cityName;
    /**
     * isVerified, isPlayerPro, isFollow and isSecured are ints as the JSON sends them, not
     * booleans. Nothing here limits them to 0 or 1.
     */
    private int isVerified;
    private int isPlayerPro;
    private int isFollow;
    private int isSecured;
    private int followersCount;
    private int matches;
    private int runs;
    private int wickets;
    private int isInSquad;
    private int isWicketKeeper;
    /**
     * Set to true only when is_substitute is exactly 1. It is parcelled but not stored by
     * getContentValue.
     */
    private boolean substitute;
    private String teamName;
    private String oppTeamName;
    private int matchId;
    private int tournamentId;
    private String tournamentName;
    /**
     * heroesType is whatever string the caller passes to a hero constructor. type is the number
     * that getResHeroIcon compares with the HERO_* constants.
     */
    private String heroesType;
    private boolean matchHeroes;
    /**
     * Stays 0 for any player not built as a hero, and 0 gets the default award icon.
     */
    private int type;
    private String badgeIcon;
    private String titleColor;
    private int endorse;
    private int isEndorsed;
    private int totalBadgeValues;
    private int totalFour;
    private int totalSix;
    /**
     * Selection state of the screens. No JSON source here sets it and getContentValue does not
     * store it, but it does travel in the parcel.
     */
    private boolean selected;
    /**
     * Position 0 holds the first innings and position 1 the second, as getScoreInfoBat1st and the
     * others read them. Every constructor except the hero and Parcel ones leaves these lists null.
     */
    private ArrayList<ScoreInfo> heroesBattingInfo;
    private ArrayList<ScoreInfo> heroesBowlingInfo;
    private PlayerBattingInfo battingInfo;
    private PlayerBowlingInfo bowlingInfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them, 45 in all. Changing one side
     * without the other shifts every later field.
     */
    protected Player(Parcel in) {
        pkPlayerId = in.readInt();
        name = in.readString();
        playerName = in.readString();
        photo = in.readString();
        email = in.readString();
        countryCode = in.readString();
        mobile = in.readString();
        dob = in.readString();
        playerSkill = in.readString();
        battingHand = in.readString();
        fkBowlingTypeId = in.readInt();
        fkPlayingRoleId = in.readInt();
        fkCityId = in.readInt();
        cityName = in.readString();
        isVerified = in.readInt();
        isPlayerPro = in.readInt();
        isFollow = in.readInt();
        isSecured = in.readInt();
        followersCount = in.readInt();
        matches = in.readInt();
        runs = in.readInt();
        wickets = in.readInt();
        isInSquad = in.readInt();
        isWicketKeeper = in.readInt();
        // Booleans travel as single bytes. Any nonzero byte reads back as true.
        substitute = in.readByte() != 0;
        teamName = in.readString();
        oppTeamName = in.readString();
        matchId = in.readInt();
        tournamentId = in.readInt();
        tournamentName = in.readString();
        heroesType = in.readString();
        matchHeroes = in.readByte() != 0;
        type = in.readInt();
        badgeIcon = in.readString();
        titleColor = in.readString();
        endorse = in.readInt();
        isEndorsed = in.readInt();
        totalBadgeValues = in.readInt();
        totalFour = in.readInt();
        totalSix = in.readInt();
        selected = in.readByte() != 0;
        // Both lists come back through ScoreInfo.CREATOR. A list written as null by writeTypedList
        // comes back null, so the getScoreInfo methods still return null for it.
        heroesBattingInfo = in.createTypedArrayList(ScoreInfo.CREATOR);
        heroesBowlingInfo = in.createTypedArrayList(ScoreInfo.CREATOR);
        // Each class's own loader is passed so that Android can find its creator. A null written
        // by writeParcelable reads back as null.
        battingInfo = in.readParcelable(PlayerBattingInfo.class.getClassLoader());
        bowlingInfo = in.readParcelable(PlayerBowlingInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkPlayerId);
        dest.writeString(name);
        dest.writeString(playerName);
        dest.writeString(photo);
        dest.writeString(email);
        dest.writeString(countryCode);
        dest.writeString(mobile);
        dest.writeString(dob);
        dest.writeString(playerSkill);
        dest.writeString(battingHand);
        dest.writeInt(fkBowlingTypeId);
        dest.writeInt(fkPlayingRoleId);
        dest.writeInt(fkCityId);
        dest.writeString(cityName);
        dest.writeInt(isVerified);
        dest.writeInt(isPlayerPro);
        dest.writeInt(isFollow);
        dest.writeInt(isSecured);
        dest.writeInt(followersCount);
        dest.writeInt(matches);
        dest.writeInt(runs);
        dest.writeInt(wickets);
        dest.writeInt(isInSquad);
        dest.writeInt(isWicketKeeper);
        dest.writeByte((byte) (substitute ? 1 : 0));
        dest.writeString(teamName);
        dest.writeString(oppTeamName);
        dest.writeInt(matchId);
        dest.writeInt(tournamentId);
        dest.writeString(tournamentName);
        dest.writeString(heroesType);
        dest.writeByte((byte) (matchHeroes ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(badgeIcon);
        dest.writeString(titleColor);
        dest.writeInt(endorse);
        dest.writeInt(isEndorsed);
        dest.writeInt(totalBadgeValues);
        dest.writeInt(totalFour);
        dest.writeInt(totalSix);
        dest.writeByte((byte) (selected ? 1 : 0));
        // The two lists are written before the two info objects, the same order the Parcel
        // constructor reads them.
        dest.writeTypedList(heroesBattingInfo);
        dest.writeTypedList(heroesBowlingInfo);
        // flags is passed on, so the nested objects are written with the same flags as this one.
        dest.writeParcelable(battingInfo, flags);
        dest.writeParcelable(bowlingInfo, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild a Player from a parcel, and to make typed
     * arrays of them.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    /**
     * Every field starts at zero, false or null. A set method or setter must fill the player
     * before it is shown or stored.
     */
    public Player() {
    }

    /** A list entry that stands for an action, such as the "add new player" card (id -1). */
    public Player(int pkPlayerId, String name) {
        // Every other field keeps its zero, false or null default.
        this.pkPlayerId = pkPlayerId;
        this.name = name;
    }

    /** A synced tbl_UserMaster row, keyed by its column names; a plain API player (player_id, profile_photo, ...) read the same way. */
    public Player(JSONObject row) {
        // Uses the table's primary key column first and falls back to player_id, so a stored row
        // and an API player both fill the id. For example {"player_id": 12} without the table key
        // gives 12, and a row with neither key gives 0.
        pkPlayerId = row.optInt(UserMasterTable.userPrimaryKey, row.optInt("player_id"));
        // These fields read only the UserMasterTable key names. optString returns an empty string,
        // not null, when a key is absent.
        name = row.optString(UserMasterTable.name);
        email = row.optString(UserMasterTable.email);
        countryCode = row.optString(UserMasterTable.countryCode);
        mobile = row.optString(UserMasterTable.mobile);
        dob = row.optString(UserMasterTable.dateOfBirth);
        playerSkill = row.optString(UserMasterTable.playerSkill);
        battingHand = row.optString(UserMasterTable.battingHand);
        fkBowlingTypeId = row.optInt(UserMasterTable.bowlingTypeForeignKey);
        fkPlayingRoleId = row.optInt(UserMasterTable.playingRoleForeignKey);
        fkCityId = row.optInt(UserMasterTable.cityForeignKey);
        // Same fallback as the id: the table column first, then the API key, "profile_photo" here.
        // The same holds for the verified and pro flags below.
        photo = row.optString(UserMasterTable.photo, row.optString("profile_photo"));
        isVerified = row.optInt(UserMasterTable.isVerified, row.optInt("is_verified"));
        isPlayerPro = row.optInt(UserMasterTable.isPro, row.optInt("is_player_pro"));
        // Read only by its API key, since getContentValue stores no follow column.
        isFollow = row.optInt("is_follow");
    }

    /**
     * A player object of the API. myPlayer tells lists of the user's own players (search, added,
     * my players) from other lists; both carry the same keys.
     */
    public Player(JSONObject json, boolean myPlayer) {
        // Reads the API's own keys directly. total_matches, total_runs and total_wickets fill the
        // matches, runs and wickets counters, and any missing key gives 0 or "".
        pkPlayerId = json.optInt("player_id");
        name = json.optString("name");
        photo = json.optString("profile_photo");
        email = json.optString("email");
        countryCode = json.optString("country_code");
        mobile = json.optString("mobile");
        dob = json.optString("dob");
        playerSkill = json.optString("player_skill");
        battingHand = json.optString("batting_hand");
        fkBowlingTypeId = json.optInt("bowling_type_id");
        fkPlayingRoleId = json.optInt("playing_role_id");
        fkCityId = json.optInt("city_id");
        cityName = json.optString("city_name");
        isVerified = json.optInt("is_verified");
        isPlayerPro = json.optInt("is_player_pro");
        isFollow = json.optInt("is_follow");
        isSecured = json.optInt("is_secured");
        followersCount = json.optInt("followers_count");
        matches = json.optInt("total_matches");
        runs = json.optInt("total_runs");
        wickets = json.optInt("total_wickets");
    }

    /** A tournament hero; isMatchHeroes marks the heroes of one match. */
    public Player(JSONObject json, String heroesType, boolean isMatchHeroes) {
        // Takes the type from the JSON's own "type" key. A missing key gives 0, which
        // getResHeroIcon draws as the default award icon.
        this(json, heroesType, isMatchHeroes, json.optInt("type"));
    }

    /** A hero of the given type (HERO_*), with its batting and bowling lines per innings. */
    public Player(JSONObject json, String heroesType, boolean isMatchHeroes, int type) {
        this.heroesType = heroesType;
        this.matchHeroes = isMatchHeroes;
        this.type = type;
        pkPlayerId = json.optInt("player_id");
        playerName = json.optString("player_name");
        // Copies player_name into name as well, so getName and getPlayerName both return the
        // hero's name.
        name = playerName;
        photo = json.optString("profile_photo");
        teamName = json.optString("team_name");
        oppTeamName = json.optString("opp_team_name");
        matchId = json.optInt("match_id");
        tournamentId = json.optInt("tournament_id");
        tournamentName = json.optString("tournament_name");
        badgeIcon = json.optString("badge_icon");
        titleColor = json.optString("title_color");
        endorse = json.optInt("total_endorse_count");
        isEndorsed = json.optInt("is_loggedin_endorse");
        isPlayerPro = json.optInt("is_player_pro");
        // Each array is turned into a ScoreInfo list with one entry per innings, ready for the
        // getScoreInfo methods to pick by position.
        heroesBattingInfo = ScoreInfo.listOf(json.optJSONArray("batting"));
        heroesBowlingInfo = ScoreInfo.listOf(json.optJSONArray("bowling"));
    }

    /** An entry of a badge leaderboard. */
    public void setBadgesLeaderboardData(JSONObject json) {
        // Overwrites only these five fields. Anything else already on the object keeps its value.
        pkPlayerId = json.optInt("player_id");
        name = json.optString("name");
        photo = json.optString("profile_photo");
        isPlayerPro = json.optInt("is_player_pro");
        totalBadgeValues = json.optInt("total_badge_values");
    }

    /** An entry of a tournament's fours leaderboard. */
    public void setFoursLeaderboardData(JSONObject json) {
        setBoundaryPlayer(json);
        // setBoundaryPlayer fills the shared fields first, and then only the four count is added.
        totalFour = json.optInt("total_four");
    }

    /** An entry of a tournament's sixes leaderboard. */
    public void setSixLeaderboardData(JSONObject json) {
        setBoundaryPlayer(json);
        totalSix = json.optInt("total_six");
    }

    /** The player who hit a tournament's last four or six. */
    public void setLastBoundary(JSONObject json) {
        setBoundaryPlayer(json);
    }

    /**
     * Shared by the fours, sixes and last-boundary setters. It takes the name from player_name,
     * where setBadgesLeaderboardData and setSquadData use name.
     */
    private void setBoundaryPlayer(JSONObject json) {
        pkPlayerId = json.optInt("player_id");
        name = json.optString("player_name");
        photo = json.optString("profile_photo");
        teamName = json.optString("team_name");
        isPlayerPro = json.optInt("is_player_pro");
    }

    /** A member of a team's match squad. */
    public void setSquadData(JSONObject json) {
        pkPlayerId = json.optInt("player_id");
        name = json.optString("name");
        photo = json.optString("profile_photo");
        playerSkill = json.optString("player_skill");
        isPlayerPro = json.optInt("is_player_pro");
        isInSquad = json.optInt("is_in_squad");
        isWicketKeeper = json.optInt("is_wicket_keeper");
        // Only a value of exactly 1 counts. A value of 0, any other number, or a missing key gives
        // false.
        substitute = json.optInt("is_substitute") == 1;
    }

    public ScoreInfo getScoreInfoBat1st() {
        return inningInfo(heroesBattingInfo, 0);
    }

    public ScoreInfo getScoreInfoBat2nd() {
        return inningInfo(heroesBattingInfo, 1);
    }

    public ScoreInfo getScoreInfoBowl1st() {
        return inningInfo(heroesBowlingInfo, 0);
    }

    public ScoreInfo getScoreInfoBowl2nd() {
        return inningInfo(heroesBowlingInfo, 1);
    }

    /**
     * Returns null when the list is null or too short. A hero with a single batting entry gets
     * that entry from getScoreInfoBat1st and null from getScoreInfoBat2nd.
     */
    private static ScoreInfo inningInfo(ArrayList<ScoreInfo> infoList, int index) {
        return infoList != null && infoList.size() > index ? infoList.get(index) : null;
    }

    /** The hero badge drawn beside the player's name. */
    public int getResHeroIcon() {
        // Any type other than 2 or 3 gets award_icon. That includes HERO_PLAYER_OF_THE_MATCH and
        // the default 0.
        if (type == HERO_BEST_BATSMAN)
            return R.drawable.ic_batsman;
        if (type == HERO_BEST_BOWLER)
            return R.drawable.ic_bowler;
        return R.drawable.award_icon;
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        // Unlike Partnership, the key is always put, even when it is 0. The row constructor reads
        // these same columns back, but cityName, team, stats and hero fields are not stored.
        values.put(UserMasterTable.userPrimaryKey, pkPlayerId);
        values.put(UserMasterTable.name, name);
        values.put(UserMasterTable.email, email);
        values.put(UserMasterTable.countryCode, countryCode);
        values.put(UserMasterTable.mobile, mobile);
        values.put(UserMasterTable.dateOfBirth, dob);
        values.put(UserMasterTable.playerSkill, playerSkill);
        values.put(UserMasterTable.battingHand, battingHand);
        values.put(UserMasterTable.bowlingTypeForeignKey, fkBowlingTypeId);
        values.put(UserMasterTable.playingRoleForeignKey, fkPlayingRoleId);
        values.put(UserMasterTable.cityForeignKey, fkCityId);
        values.put(UserMasterTable.photo, photo);
        values.put(UserMasterTable.isVerified, isVerified);
        values.put(UserMasterTable.isPro, isPlayerPro);
        return values;
    }

    /**
     * The same id as getPkPlayerId, boxed into an Integer.
     */
    public Integer getId() {
        return pkPlayerId;
    }

    public int getPkPlayerId() {
        return pkPlayerId;
    }

    public void setPkPlayerId(int pkPlayerId) {
        this.pkPlayerId = pkPlayerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDOB() {
        return dob;
    }

    public String getPlayerSkill() {
        return playerSkill;
    }

    public void setPlayerSkill(String playerSkill) {
        this.playerSkill = playerSkill;
    }

    public String getBattingHand() {
        return battingHand;
    }

    public void setBattingHand(String battingHand) {
        this.battingHand = battingHand;
    }

    public int getFkBowlingTypeId() {
        return fkBowlingTypeId;
    }

    public int getFkPlayingRoleId() {
        return fkPlayingRoleId;
    }

    public int getFkCityId() {
        return fkCityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public void setIsPlayerPro(int isPlayerPro) {
        this.isPlayerPro = isPlayerPro;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsSecured() {
        return isSecured;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getMatches() {
        return matches;
    }

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public int getIsInSquad() {
        return isInSquad;
    }

    public void setIsInSquad(int isInSquad) {
        this.isInSquad = isInSquad;
    }

    public int getIsWicketKeeper() {
        return isWicketKeeper;
    }

    public boolean isSubstitute() {
        return substitute;
    }

    public void setSubstitute(boolean substitute) {
        this.substitute = substitute;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getOppTeamName() {
        return oppTeamName;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getHeroesType() {
        return heroesType;
    }

    public int getType() {
        return type;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getEndorse() {
        return endorse;
    }

    public void setEndorse(int endorse) {
        this.endorse = endorse;
    }

    public int getIsEndorsed() {
        return isEndorsed;
    }

    public void setIsEndorsed(int isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    public int getTotalBadgeValues() {
        return totalBadgeValues;
    }

    public int getTotalFour() {
        return totalFour;
    }

    public int getTotalSix() {
        return totalSix;
    }

    public ArrayList<ScoreInfo> getHeroesBattingInfo() {
        return heroesBattingInfo;
    }

    public ArrayList<ScoreInfo> getHeroesBowlingInfo() {
        return heroesBowlingInfo;
    }

    public PlayerBattingInfo getBattingInfo() {
        return battingInfo;
    }

    public void setBattingInfo(PlayerBattingInfo battingInfo) {
        this.battingInfo = battingInfo;
    }

    public PlayerBowlingInfo getBowlingInfo() {
        return bowlingInfo;
    }

    public void setBowlingInfo(PlayerBowlingInfo bowlingInfo) {
        this.bowlingInfo = bowlingInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
