/*
 * Pairs a tournament id string with its teams as a JSON array.
 */
package com.norvirex.norvirex.api.request

import com.google.gson.JsonArray

class AddTeamsToTournamentRequestKt (val teams: JsonArray, val tournament_id: String)
