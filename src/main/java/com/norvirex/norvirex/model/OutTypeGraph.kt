package com.norvirex.norvirex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How often a batsman got out in one way (per innings and bowling type), for the out-type graph;
 * the screen sums these per dismissal. Read from the API's JSON by Gson.
 */
data class OutTypeGraph(
    @SerializedName("inning") @Expose var inning: Int = 0,
    @SerializedName("dismiss_id") @Expose var dismissId: Int = 0,
    @SerializedName("dismiss_type") @Expose var dismissType: String? = null,
    @SerializedName("total_count") @Expose var totalCount: Int = 0,
    @SerializedName("bowling_type_id") @Expose var bowlingTypeId: Int? = null,
    @SerializedName("bowling_type_name") @Expose var bowlingTypeName: String? = null,
    @SerializedName("fielding_type") @Expose var fieldingType: String? = null,
    @SerializedName("total_count_player_a") @Expose var totalCountPlayerA: Float = 0f,
    @SerializedName("total_count_player_b") @Expose var totalCountPlayerB: Float = 0f
)
