package com.norvirex.norvirex.model

/**
 * Request body for registering a cricket shop, or editing it when shopId is given.
 */
class ShopRegistrationRequest(
    val shopName: String?, val address: String?, val latitude: String?, val longitude: String?,
    val cityId: Int?, val countryCode: String?, val mobile: String?, val landLine: String?,
    val stdCode: String?, val contactName: String?, val mobile2: String?, val about: String?,
    val placeId: String?, val shopId: Int? = null
)
