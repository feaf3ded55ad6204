package com.norvirex.norvirex.model

/**
 * Request body for registering a coaching academy, or editing it when academyId is given.
 */
class AcademyRegistrationRequest(
    val academyName: String?, val fees: String?, val academyFees: String?, val address: String?,
    val mobile: String?, val contactName: String?, val about: String?, val facilities: String?,
    val latitude: String?, val longitude: String?, val placeId: String?, val rating: String?,
    val cityId: Int?, val academyId: Int? = null
)
