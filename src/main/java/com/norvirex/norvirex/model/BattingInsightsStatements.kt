/*
 * Declares two Gson targets for a player's batting insights: one holds the sentences for each card
 * and the other holds the GraphConfig for each card. Every property is nullable and starts null,
 * so a card whose key is missing from the JSON stays null and readers have to handle that.
 */
package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/**
 * The sentences shown under each card of a player's batting insights, read from the API's JSON by
 * Gson.
 */
class BattingInsightsStatements {
    /**
     * Each sentence arrives as a TitleValueModel entry, not as a plain string.
     */
    @SerializedName("current_form") var currentForm: List<TitleValueModel>? = null
    @SerializedName("playing_style") var playingStyle: List<TitleValueModel>? = null
    @SerializedName("out_type") var outType: List<TitleValueModel>? = null
    /**
     * The JSON key here is out_between_runs, while the config class below uses out_between; each
     * class is bound only to its own key.
     */
    @SerializedName("out_between_runs") var outBetweenRuns: List<TitleValueModel>? = null
    @SerializedName("out_between_balls") var outBetweenBalls: List<TitleValueModel>? = null
    @SerializedName("batting_position") var battingPosition: List<TitleValueModel>? = null
    @SerializedName("types_of_runs") var typesOfRuns: List<TitleValueModel>? = null
    @SerializedName("wagon_wheel_data") var wagonWheelData: List<TitleValueModel>? = null
}

/**
 * The titles, axis labels, help and share texts of each card of a player's batting insights.
 */
class BattingGraphConfigs {
    @SerializedName("stats") var stats: GraphConfig? = null
    @SerializedName("current_form") var currentForm: GraphConfig? = null
    @SerializedName("playing_style") var playingStyle: GraphConfig? = null
    @SerializedName("out_type") var outType: GraphConfig? = null
    @SerializedName("out_between") var outBetween: GraphConfig? = null
    @SerializedName("out_between_balls") var outBetweenBalls: GraphConfig? = null
    @SerializedName("batting_position") var battingPosition: GraphConfig? = null
    @SerializedName("types_of_runs") var typesOfRuns: GraphConfig? = null
    @SerializedName("wagon_wheel") var wagonWheel: GraphConfig? = null

    /**
     * Each of these functions returns the same object its property holds, with no copy, so setting
     * the property changes what they return.
     */
    fun statsConfig() = stats
    fun currentFormConfig() = currentForm
    fun playingStyleConfig() = playingStyle
    fun outTypeConfig() = outType
    fun outBetweenConfig() = outBetween
    fun outBetweenBallsConfig() = outBetweenBalls
    fun battingPositionConfig() = battingPosition
    fun typesOfRunsConfig() = typesOfRuns
    fun wagonWheelConfig() = wagonWheel
}
