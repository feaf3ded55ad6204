package com.norvirex.norvirex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A bowler suggested for a spell, with figures and the ways he takes wickets; a row with only a
 * name and player id -1 says no bowler is suggested. Read from the API's JSON by Gson.
 */
data class SuggestedBowlingOrderData(
    @SerializedName("player_name") @Expose var playerName: String? = null,
    @SerializedName("player_id") @Expose var playerId: Int? = null,
    @SerializedName("profile_photo") @Expose var profilePhoto: String? = null,
    @SerializedName("avg") @Expose var avg: String? = null,
    @SerializedName("eco") @Expose var eco: String? = null,
    @SerializedName("sr") @Expose var sr: String? = null,
    @SerializedName("wk") @Expose var wk: ArrayList<String>? = ArrayList()
)
