/*
 * Holds the highlight kind names as the API spells them. They are instance properties, not
 * companion constants, so a caller needs an instance, for example from newInstance, to read one.
 */
package com.norvirex.norvirex.model

/**
 * The highlight kinds of a tournament's insights, as the API names them.
 */
class HighlightsData {
    val TYPE_BATTING = "BATTING"
    val TYPE_BOWLING = "BOWLING"
    val TYPE_FASTEST_FIFTY = "FASTEST_FIFTY"
    val TYPE_FASTEST_CENTURY = "FASTEST_CENTURY"
    val TYPE_MOST_RUNS_GIVEN = "MOST_RUNS_GIVEN"
    val TYPE_MOST_RUNS_SCORED = "MOST_RUNS_SCORED"
    val TYPE_TEAM_FASTEST_FIFTY = "TEAM_FASTEST_FIFTY"
    val TYPE_TEAM_FASTEST_CENTURY = "TEAM_FASTEST_CENTURY"
    val TYPE_TEAM_MOST_RUNS_SCORED = "TEAM_MOST_RUNS_SCORED"

    companion object {
        @JvmStatic
        fun newInstance() = HighlightsData()
    }
}
