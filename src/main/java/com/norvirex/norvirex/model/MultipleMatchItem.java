/*
 * Holds one row of a multi-type list: either a section header with only a title, or a match card
 * filled from one match object of the API's JSON. getItemType returns HEADER or SCORE, the value a
 * multi-item adapter of the list library reads to choose the row's layout. A card reads every key
 * with the lenient opt getters, so missing keys become 0 or empty strings instead of errors. Each
 * team's innings array becomes a list of TeamInnings through the innings helper. The class has no
 * setters, so a row keeps its values once built.
 */
package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A match card of the match lists (live, upcoming, past, a player's or a tournament's), or a
 * section header between them.
 */
public class MultipleMatchItem implements MultiItemEntity {
    /**
     * Item-type codes returned by getItemType; the adapter chooses between the header and the
     * match card layout by them, so the two must stay distinct.
     */
    public static final int HEADER = 1;
    public static final int SCORE = 2;

    /** The score of one innings of a team, as a card shows it. */
    public static class TeamInnings {
        private final int inning;
        private final String scoreSummary;
        private final String overSummary;

        /**
         * Reads one element of a team_a_innings or team_b_innings array; a missing inning gives 0
         * and missing summaries give empty strings.
         */
        public TeamInnings(JSONObject json) {
            inning = json.optInt("inning");
            scoreSummary = json.optString("score_summary");
            overSummary = json.optString("over_summary");
        }

        public int getInning() {
            return inning;
        }

        public String getScoreSummary() {
            return scoreSummary;
        }

        public String getOverSummary() {
            return overSummary;
        }
    }

    /**
     * Defaults to SCORE, so the one-argument JSON constructor always yields a match card; only the
     * other two constructors set it.
     */
    private int itemType = SCORE;
    private String header;
    private int matchId;
    /**
     * The match's own type from its JSON, unless the three-argument constructor replaces it with
     * the list entry's type.
     */
    private int type;
    private String teamA;
    private String teamB;
    private int teamAId;
    private int teamBId;
    private String teamALogo;
    private String teamBLogo;
    private String teamASummary;
    private String teamBSummary;
    /**
     * Never null after a JSON constructor, though possibly empty; null on a header row, which sets
     * no match fields.
     */
    private List<TeamInnings> teamAInnings;
    private List<TeamInnings> teamBInnings;
    private String groundName;
    private String cityName;
    private String matchStartTime;
    private String overs;
    private int currentInning;
    private int matchInning;
    private int batFirstTeamId;
    private String matchResult;
    private String winby;
    private String winningTeam;
    private String matchSummary;
    private String matchEvent;
    private String matchEventType;
    private int isWatchLive;
    private int tournamentId;
    private String tournamentName;
    private int tournamentRoundId;
    private String tournamentRoundName;
    private String buyOn;

    /**
     * Header row: every match field keeps its default (0, null strings, null innings lists), so
     * callers read only getHeader and getItemType from it.
     */
    public MultipleMatchItem(int itemType, String header) {
        this.itemType = itemType;
        this.header = header;
    }

    /** A card of the given item type from a match object and the list entry that holds it. */
    public MultipleMatchItem(int itemType, JSONObject match, JSONObject entry) {
        // The delegated call fills all match fields and leaves itemType at SCORE; the lines after
        // it overwrite that.
        this(match);
        this.itemType = itemType;
        // The entry's type wins only when the key exists: a match with type 1 in an entry with
        // type 3 gives 3, while a null entry or one without a type key keeps 1.
        if (entry != null && entry.has("type"))
            type = entry.optInt("type");
    }

    /**
     * Every key is optional: optInt gives 0 and optString an empty string when a key is missing,
     * so a sparse object still builds a card.
     */
    public MultipleMatchItem(JSONObject json) {
        matchId = json.optInt("match_id");
        type = json.optInt("type");
        teamA = json.optString("team_a");
        teamB = json.optString("team_b");
        teamAId = json.optInt("team_a_id");
        teamBId = json.optInt("team_b_id");
        teamALogo = json.optString("team_a_logo");
        teamBLogo = json.optString("team_b_logo");
        teamASummary = json.optString("team_a_summary");
        teamBSummary = json.optString("team_b_summary");
        // optJSONArray returns null when the key is missing or is not an array, and innings turns
        // that null into an empty list.
        teamAInnings = innings(json.optJSONArray("team_a_innings"));
        teamBInnings = innings(json.optJSONArray("team_b_innings"));
        groundName = json.optString("ground_name");
        cityName = json.optString("city_name");
        matchStartTime = json.optString("match_start_time");
        overs = json.optString("overs");
        currentInning = json.optInt("current_inning");
        matchInning = json.optInt("match_inning");
        batFirstTeamId = json.optInt("bat_first_team_id");
        matchResult = json.optString("match_result");
        winby = json.optString("win_by");
        winningTeam = json.optString("winning_team");
        matchSummary = json.optString("match_summary");
        matchEvent = json.optString("match_event");
        matchEventType = json.optString("match_event_type");
        isWatchLive = json.optInt("is_watch_live");
        tournamentId = json.optInt("tournament_id");
        tournamentName = json.optString("tournament_name");
        tournamentRoundId = json.optInt("tournament_round_id");
        tournamentRoundName = json.optString("tournament_round_name");
        buyOn = json.optString("buy_on");
    }

    /**
     * Converts an innings array to a list, skipping elements that are not objects: [{...}, null,
     * {...}] gives two entries, and a null array gives an empty list, never null.
     */
    private static List<TeamInnings> innings(JSONArray array) {
        List<TeamInnings> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null)
                    list.add(new TeamInnings(json));
            }
        }
        return list;
    }

    /**
     * Read by the adapter for each row to choose its layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHeader() {
        return header;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getType() {
        return type;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public int getTeamAId() {
        return teamAId;
    }

    public int getTeamBId() {
        return teamBId;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    public String getTeamASummary() {
        return teamASummary;
    }

    public String getTeamBSummary() {
        return teamBSummary;
    }

    public List<TeamInnings> getTeamAInnings() {
        return teamAInnings;
    }

    public List<TeamInnings> getTeamBInnings() {
        return teamBInnings;
    }

    public String getGroundName() {
        return groundName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getOvers() {
        return overs;
    }

    public int getCurrentInning() {
        return currentInning;
    }

    public int getMatchInning() {
        return matchInning;
    }

    public int getBatFirstTeamId() {
        return batFirstTeamId;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getWinby() {
        return winby;
    }

    public String getWinningTeam() {
        return winningTeam;
    }

    public String getMatchSummary() {
        return matchSummary;
    }

    public String getMatchEvent() {
        return matchEvent;
    }

    public String getMatchEventType() {
        return matchEventType;
    }

    public int getIsWatchLive() {
        return isWatchLive;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getTournamentRoundId() {
        return tournamentRoundId;
    }

    public String getTournamentRoundName() {
        return tournamentRoundName;
    }

    public String getBuyOn() {
        return buyOn;
    }
}
