/*
 * Maps the tournament ground insights response onto nested types that Gson fills field by field.
 * Most sections extend Section, so each one inherits a graph_config read from the same JSON object
 * as its own data. WicketTypes and Statements are plain holders with no graph config. Any section
 * absent from the response stays null, so callers check each getter's result before use.
 */
package com.norvirex.norvirex.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ground insights of a tournament, read from the API's JSON by Gson: one section per card of
 * the screen, each with its graph config (name, help and share texts) and its data.
 */
public class TournamentInsights {
    /**
     * Each field maps one top-level key. total_boundaries and extras reuse one type, so code that
     * draws one card of title/value pairs can draw either.
     */
    @SerializedName("score_on_ground")
    @Expose
    private ScoreOnGround scoreOnGround;
    @SerializedName("total_boundaries")
    @Expose
    private TitleValueSection totalBoundaries;
    @SerializedName("highlights")
    @Expose
    private Highlights highlights;
    @SerializedName("types_of_wickets")
    @Expose
    private TypesOfWickets typesOfWickets;
    @SerializedName("winning_counts")
    @Expose
    private WinningCounts winningCounts;
    @SerializedName("last_matches")
    @Expose
    private LastMatchesSection lastMatches;
    @SerializedName("spin_vs_pace")
    @Expose
    private SpinVsPace spinVsPace;
    @SerializedName("extras")
    @Expose
    private TitleValueSection extras;
    /**
     * Not a Section: this key carries no graph_config of its own, only the two statement lists.
     */
    @SerializedName("bowling_insights_statements")
    @Expose
    private Statements bowlingInsightsStatements;

    public ScoreOnGround getScoreOnGround() {
        return scoreOnGround;
    }

    public TitleValueSection getTotalBoundaries() {
        return totalBoundaries;
    }

    public Highlights getHighlights() {
        return highlights;
    }

    public TypesOfWickets getTypesOfWickets() {
        return typesOfWickets;
    }

    public WinningCounts getWinningCounts() {
        return winningCounts;
    }

    public LastMatchesSection getLastMatches() {
        return lastMatches;
    }

    public SpinVsPace getSpinVsPace() {
        return spinVsPace;
    }

    public TitleValueSection getExtras() {
        return extras;
    }

    public Statements getBowlingInsightsStatements() {
        return bowlingInsightsStatements;
    }

    /** A section's graph config. */
    public static class Section {
        /**
         * Gson also reads fields declared in superclasses, so every subclass picks up graph_config
         * from its own JSON object without redeclaring it.
         */
        @SerializedName("graph_config")
        @Expose
        private GraphConfig graphConfig;

        public GraphConfig getGraphConfig() {
            return graphConfig;
        }
    }

    /** Scores made on the ground, then the grids of average figures shown after them. */
    public static class ScoreOnGround extends Section {
        @SerializedName("data")
        @Expose
        private List<ScoreOnGroundData> data;
        /**
         * The grids use the same element type as data, so one binder can render both lists.
         */
        @SerializedName("score_on_ground_grids")
        @Expose
        private List<ScoreOnGroundData> scoreOnGroundGrids;

        public List<ScoreOnGroundData> getData() {
            return data;
        }

        public List<ScoreOnGroundData> getScoreOnGroundGrids() {
            return scoreOnGroundGrids;
        }
    }

    /** Title/value figures (boundaries, extras). */
    public static class TitleValueSection extends Section {
        @SerializedName("data")
        @Expose
        private List<TitleValueModel> data;

        public List<TitleValueModel> getData() {
            return data;
        }
    }

    /**
     * Reads its list from highlights_data rather than data, unlike the other list sections.
     */
    public static class Highlights extends Section {
        @SerializedName("highlights_data")
        @Expose
        private List<HighlightsPlayerData> highlightsData;

        public List<HighlightsPlayerData> getHighlightsData() {
            return highlightsData;
        }
    }

    /**
     * The data key here holds an object of three lists rather than a list, hence the separate
     * WicketTypes type.
     */
    public static class TypesOfWickets extends Section {
        @SerializedName("data")
        @Expose
        private WicketTypes data;

        public WicketTypes getData() {
            return data;
        }
    }

    /** Wickets by how they fell, over all the tournament's matches. */
    public static class WicketTypes {
        /**
         * No list here has a default, so a missing key leaves null rather than an empty list.
         */
        @SerializedName("all")
        @Expose
        private List<TitleValueModel> all;

        public List<TitleValueModel> getAll() {
            return all;
        }

        /** The same for the first and the second innings of the matches. */
        @SerializedName("one")
        @Expose
        private List<TitleValueModel> one;
        @SerializedName("two")
        @Expose
        private List<TitleValueModel> two;

        public List<TitleValueModel> getOne() {
            return one;
        }

        public List<TitleValueModel> getTwo() {
            return two;
        }
    }

    /** Matches won by each way of winning, as counts keyed by the way. */
    public static class WinningCounts extends Section {
        /**
         * Kept as a raw JsonObject because no declared field names its keys; callers must read the
         * keys from the object itself.
         */
        @SerializedName("data")
        @Expose
        private JsonObject data;

        public JsonObject getData() {
            return data;
        }
    }

    public static class LastMatchesSection extends Section {
        @SerializedName("data")
        @Expose
        private List<LastMatch> data;

        public List<LastMatch> getData() {
            return data;
        }
    }

    /**
     * Same shape as LastMatchesSection, a graph config plus one data list; only the element type
     * differs.
     */
    public static class SpinVsPace extends Section {
        @SerializedName("data")
        @Expose
        private List<SpinVsPaceData> data;

        public List<SpinVsPaceData> getData() {
            return data;
        }
    }

    /** Statements under the extras and boundaries cards. */
    public static class Statements {
        /**
         * Neither list has a default, so a missing key yields null.
         */
        @SerializedName("extras")
        @Expose
        private List<TitleValueModel> extras;
        @SerializedName("boundaries")
        @Expose
        private List<TitleValueModel> boundaries;

        public List<TitleValueModel> getExtras() {
            return extras;
        }

        public List<TitleValueModel> getBoundaries() {
            return boundaries;
        }
    }
}
