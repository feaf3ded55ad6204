package com.norvirex.norvirex.model

import org.json.JSONObject

/**
 * A scorer of a tournament, read from the API, and whether it is picked in the list.
 */
class ScorerModelKt(json: JSONObject) {
    val userId: Int = json.optInt("user_id")
    val name: String = json.optString("name")
    val profilePhoto: String = json.optString("profile_photo")
    val isPlayerPro: Int = json.optInt("is_player_pro")
    var isSelected: Boolean = false
}
