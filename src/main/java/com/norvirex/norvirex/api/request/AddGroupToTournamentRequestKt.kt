/*
 * Bundles the ids, name and JSON teams array that describe one tournament group.
 */
package com.norvirex.norvirex.api.request

import com.google.gson.JsonArray

class AddGroupToTournamentRequestKt (val tournament_id: Int,val round_id: Int, val group_name: String,
                                   val group_id: String, val teams: JsonArray)
