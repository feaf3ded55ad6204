package com.norvirex.norvirex.model

/**
 * Request body for creating a tournament (tournamentId 0) or editing one.
 */
class TournamentRegistrationRequest(
    val tournamentId: Int, val inningsType: Int, val tournamentName: String?, val organizerName: String?,
    val countryCode: String?, val organizerNumber: String?, val endDate: String?, val startDate: String?,
    val ballType: String?, val about: String?, val isRegistration: Int, val isContactPublic: Int,
    val category: String?
)
