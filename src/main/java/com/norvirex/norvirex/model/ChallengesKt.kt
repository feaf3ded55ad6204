package com.norvirex.norvirex.model

import org.json.JSONObject

/**
 * A match challenge between teams: the other team, its contact, and the challenge's status
 * (SEND, ACCEPT, CALL, ...).
 */
class ChallengesKt(json: JSONObject) {
    val arrangeMatchId: Int = json.optInt("arrange_match_id")
    val teamId: Int = json.optInt("team_id")
    val teamName: String = json.optString("team_name")
    val logo: String = json.optString("logo")
    val mobile: String = json.optString("mobile")
    val statement: String = json.optString("statement")
    val status: String = json.optString("status")
    val ago: String = json.optString("ago")
}
