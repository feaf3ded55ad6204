/*
 * Pairs a tournament id string with its rounds as a JSON array.
 */
package com.norvirex.norvirex.api.request

import com.google.gson.JsonArray

class AddRoundsToTournamentRequestKt (val rounds: JsonArray, val tournament_id: String)
