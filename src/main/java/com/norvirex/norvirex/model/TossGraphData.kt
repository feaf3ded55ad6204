package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/**
 * The toss counts of both teams in the upcoming match's toss insight, read from the API's JSON by
 * Gson.
 */
class TossGraphData {
    @SerializedName("team_a")
    var teamA: TossTeamData? = null
    @SerializedName("team_b")
    var teamB: TossTeamData? = null
}

/**
 * How often one team won the toss and chose to bat or field, and how often it then won.
 */
class TossTeamData {
    @SerializedName("toss_won_bat_first")
    var tossWonBatFirst: Int = 0
    @SerializedName("toss_won_field_first")
    var tossWonFieldFirst: Int = 0
    @SerializedName("toss_won_bat_first_and_win")
    var tossWonBatFirstAndWin: Int = 0
    @SerializedName("toss_won_field_first_and_win")
    var tossWonFieldFirstAndWin: Int = 0
}
