package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/**
 * The sentences shown under each card of a player's bowling insights, read from the API's JSON by
 * Gson.
 */
class BowlingInsightsStatements {
    @SerializedName("current_form") var currentForm: List<String>? = null
    @SerializedName("bowling_position") var bowlingPosition: List<String>? = null
    @SerializedName("types_of_wicket") var typesOfWicket: List<String>? = null
    @SerializedName("wickets_in_innings") var wicketsInInnings: List<String>? = null
    @SerializedName("types_of_runs") var typesOfRuns: List<String>? = null
    @SerializedName("extras") var extras: List<String>? = null
    @SerializedName("position_wise_wickets") var positionWiseWickets: List<String>? = null
}

/**
 * The titles, axis labels and help of each card of a player's bowling insights.
 */
class BowlingGraphConfigs {
    @SerializedName("stats") var stats: GraphConfig? = null
    @SerializedName("current_form") var currentForm: GraphConfig? = null
    @SerializedName("bowling_position") var bowlingPosition: GraphConfig? = null
    @SerializedName("types_of_wickets") var typesOfWickets: GraphConfig? = null
    @SerializedName("position_wise_wickets") var positionWiseWickets: GraphConfig? = null
    @SerializedName("wickets_in_matches") var wicketsInMatches: GraphConfig? = null
    @SerializedName("types_of_runs") var typesOfRuns: GraphConfig? = null
    @SerializedName("extras") var extras: GraphConfig? = null
    @SerializedName("wagon_wheel") var wagonWheel: GraphConfig? = null

    fun statsConfig() = stats
    fun currentFormConfig() = currentForm
    fun bowlingPositionConfig() = bowlingPosition
    fun typesOfWicketsConfig() = typesOfWickets
    fun positionWiseWicketsConfig() = positionWiseWickets
    fun wicketsInMatchesConfig() = wicketsInMatches
    fun typesOfRunsConfig() = typesOfRuns
    fun extrasConfig() = extras
    fun wagonWheelConfig() = wagonWheel

    // The names the insights cards' share and help listeners read the same configs under.
    val graphConfig get() = stats
    fun lastMatchesConfig() = currentForm
    val bowlingPositionConfig get() = bowlingPosition
    val typesOfWicket get() = typesOfWickets
    fun typeOfWicketsGraphConfig() = typesOfWickets
    val positionWicketsWise get() = positionWiseWickets
    val summary get() = wicketsInMatches
    val wicketsInInnings get() = wicketsInMatches
    val wagonWheelGraphData get() = wagonWheel
    fun bowlingWagonWheelGraphConfig() = wagonWheel
}

/**
 * The extras a bowler gave away, by kind.
 */
class ExtrasGraphData {
    @SerializedName("wides") var wides: Int = 0
    @SerializedName("no_balls") var noBalls: Int = 0
    @SerializedName("byes") var byes: Int = 0
    @SerializedName("leg_byes") var legByes: Int = 0
}
