/*
 * Pairs a tournament id string with its scorers as a JSON array.
 */
package com.norvirex.norvirex.api.request

import com.google.gson.JsonArray

class AddScorerToTournamentRequestKt (val scorers: JsonArray, val tournament_id: String)
