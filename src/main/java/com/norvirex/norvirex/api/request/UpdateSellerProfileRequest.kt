/*
 * Groups a seller's id, name, city id and contact details together.
 */
package com.norvirex.norvirex.api.request

class UpdateSellerProfileRequest (
    val sellerId: Int,
    val name: String,
    val cityId: String,
    val mobile: String,
    val email: String,
    val website: String
)
