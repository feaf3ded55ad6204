/*
 * Groups two feed item types: Match, a match card that extends MultipleMatchItem, and News, an
 * article. Match first lets the parent constructor parse the whole object, then reads a subset of
 * the same keys again into its own fields. Its getters return those fields, so a Match used as a
 * MultipleMatchItem answers from them, while the remaining getters come from the parent. News
 * reads its keys directly and derives the title to show from a flag passed by the caller.
 */
package com.norvirex.norvirex.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the news feed: a match to score or resume, and a news article.
 */
public class NewsFeed {

    /** A match of the feed or of the user's match list; the feed's Matches card shows it as a match card. */
    public static class Match extends MultipleMatchItem {
        /**
         * These fields hide the parent's fields of the same names; the getters below override the
         * parent's getters, so reads go to these copies.
         */
        private int matchId;
        private int type;
        private String teamA;
        private String teamB;
        private int teamAId;
        private int teamBId;
        private String teamALogo;
        private String teamBLogo;
        /**
         * Field initializers run after super(json) returns and before the constructor body, which
         * then replaces these empty lists with the parsed ones.
         */
        private List<MultipleMatchItem.TeamInnings> teamAInnings = new ArrayList<>();
        private List<MultipleMatchItem.TeamInnings> teamBInnings = new ArrayList<>();
        private String groundName;
        private int batFirstTeamId;
        private String matchResult;
        private String winby;
        private int tournamentId;
        private int tournamentRoundId;

        public Match(JSONObject json) {
            // Fills every parent field and leaves the item type at SCORE before this class reads
            // its own copies from the same keys.
            super(json);
            matchId = json.optInt("match_id");
            type = json.optInt("type");
            teamA = json.optString("team_a");
            teamB = json.optString("team_b");
            teamAId = json.optInt("team_a_id");
            teamBId = json.optInt("team_b_id");
            teamALogo = json.optString("team_a_logo");
            teamBLogo = json.optString("team_b_logo");
            teamAInnings = innings(json.optJSONArray("team_a_innings"));
            teamBInnings = innings(json.optJSONArray("team_b_innings"));
            groundName = json.optString("ground_name");
            batFirstTeamId = json.optInt("bat_first_team_id");
            matchResult = json.optString("match_result");
            winby = json.optString("win_by");
            tournamentId = json.optInt("tournament_id");
            tournamentRoundId = json.optInt("tournament_round_id");
        }

        /**
         * Same rule as the parent's private helper, which this class cannot call: elements that
         * are not objects are skipped, and a missing array gives an empty list.
         */
        private static List<MultipleMatchItem.TeamInnings> innings(JSONArray array) {
            List<MultipleMatchItem.TeamInnings> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                if (array.optJSONObject(i) != null)
                    list.add(new MultipleMatchItem.TeamInnings(array.optJSONObject(i)));
            }
            return list;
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

    public List<MultipleMatchItem.TeamInnings> getTeamAInnings() {
        return teamAInnings;
    }

    public List<MultipleMatchItem.TeamInnings> getTeamBInnings() {
        return teamBInnings;
    }

    public String getGroundName() {
        return groundName;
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

    public int getTournamentId() {
        return tournamentId;
    }

    public int getTournamentRoundId() {
        return tournamentRoundId;
    }
    }

    /** A news article: of the app's news, or of a tournament or association. */
    public static class News {
        private int newsId;
        private String title;
        private String description;
        private String mediaUrl;
        private String cityName;
        private String date;
        private String tournamentNewAppTitle;
        private boolean tournamentNews;

        public News(JSONObject json) {
            this(json, false);
        }

        /** tournamentNews marks news of a tournament, titled for the app by its tournament. */
        public News(JSONObject json, boolean tournamentNews) {
            this.tournamentNews = tournamentNews;
            // Missing keys give 0 or empty strings, as in the match parsing.
            newsId = json.optInt("news_id");
            title = json.optString("title");
            description = json.optString("description");
            mediaUrl = json.optString("media_url");
            cityName = json.optString("city_name");
            date = json.optString("date");
            // The title is read on a line above, so for plain news this copies a value that is
            // already set; moving this line earlier would copy null. News(json) passes false, so
            // getTournamentNewAppTitle equals getTitle; with true it is the
            // tournament_new_app_title key, or an empty string if that key is absent.
            tournamentNewAppTitle = tournamentNews ? json.optString("tournament_new_app_title") : title;
        }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDate() {
        return date;
    }

    public String getTournamentNewAppTitle() {
        return tournamentNewAppTitle;
    }
    }
}
