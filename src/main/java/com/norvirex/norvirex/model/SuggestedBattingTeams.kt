package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/**
 * The suggested batting order of both teams: each team's players under the position titles that
 * graph_config lists, read from the API's JSON by Gson.
 */
class SuggestedBattingTeams {
    @SerializedName("team_a")
    var teamA: Map<String, List<SuggestedBattingPlayer>>? = null
    @SerializedName("team_b")
    var teamB: Map<String, List<SuggestedBattingPlayer>>? = null
}

/**
 * One batsman of a suggested (or, live, the actual) batting order. A player id of 0 or less marks a
 * placeholder row whose name holds a message.
 */
class SuggestedBattingPlayer(
    @SerializedName("player_name") var playerName: String? = null,
    @SerializedName("player_id") var playerId: Int? = null
) {
    @SerializedName("profile_photo")
    var profilePhoto: String? = null
    @SerializedName("average")
    var average: String? = null
    @SerializedName("sr")
    var sr: String? = null
    @SerializedName("status")
    var status: String? = null
}
