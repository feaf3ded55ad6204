package com.norvirex.norvirex.model

/**
 * Request body for registering a ground, or editing it when groundId is given.
 */
class GroundRegistrationRequest(
    val groundName: String?, val address: String?, val latitude: String?, val longitude: String?,
    val cityId: Int?, val contactName: String?, val mobile: String?, val feeDay: String?,
    val feeNight: String?, val mobile2: String?, val about: String?, val groundType: String?,
    val placeId: String?, val groundId: Int? = null
)
