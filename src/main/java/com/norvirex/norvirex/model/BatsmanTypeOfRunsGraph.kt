package com.norvirex.norvirex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A batsman's runs by type (dots, ones ... sixes) against one bowling type, with each type's share
 * in percent; the screen adds these up for "All Bowlers". Read from the API's JSON by Gson.
 */
data class BatsmanTypeOfRunsGraph(
    @SerializedName("bowling_type_id") @Expose var bowlingTypeId: String? = null,
    @SerializedName("bowling_type_name") @Expose var bowlingTypeName: String? = null,
    @SerializedName("bowling_type_code") @Expose var bowlingTypeCode: String? = null,
    @SerializedName("dot_balls") @Expose var dotBalls: Int? = 0,
    @SerializedName("total_1s") @Expose var total1s: Int? = 0,
    @SerializedName("total_2s") @Expose var total2s: Int? = 0,
    @SerializedName("total_3s") @Expose var total3s: Int? = 0,
    @SerializedName("total_4s") @Expose var total4s: Int? = 0,
    @SerializedName("total_6s") @Expose var total6s: Int? = 0,
    @SerializedName("total_balls") @Expose var totalBalls: Int? = 0,
    @SerializedName("total_runs") @Expose var totalRuns: Int? = 0,
    @SerializedName("dot_balls_per") @Expose var dotBallsPer: Float? = 0f,
    @SerializedName("total_1s_per") @Expose var total1sPer: Float? = 0f,
    @SerializedName("total_2s_per") @Expose var total2sPer: Float? = 0f,
    @SerializedName("total_3s_per") @Expose var total3sPer: Float? = 0f,
    @SerializedName("total_4s_per") @Expose var total4sPer: Float? = 0f,
    @SerializedName("total_6s_per") @Expose var total6sPer: Float? = 0f
)
