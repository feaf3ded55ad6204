package com.norvirex.norvirex.model

import com.google.gson.JsonObject

/**
 * Request body with the outcome of a payment: the gateway's answer and status, for a plan
 * (payment method and plan category) or for a marketplace post (seller, post and date).
 */
class UpdatePaymentRequestKt(
    val customerId: String?, val orderId: String?, val entityId: Int?, val checksum: String?,
    val paymentResponse: JsonObject?, val paymentStatus: String?
) {
    var paymentMethodId: Int? = null
    var planCategoryId: Int? = null
    var sellerId: String? = null
    var marketPlaceId: String? = null
    var paymentDate: String? = null

    constructor(customerId: String?, orderId: String?, entityId: Int?, checksum: String?, paymentResponse: JsonObject?,
                paymentStatus: String?, paymentMethodId: Int?, planCategoryId: Int?) :
            this(customerId, orderId, entityId, checksum, paymentResponse, paymentStatus) {
        this.paymentMethodId = paymentMethodId
        this.planCategoryId = planCategoryId
    }

    constructor(customerId: String?, orderId: String?, entityId: Int?, checksum: String?, paymentResponse: JsonObject?,
                paymentStatus: String?, sellerId: String?, marketPlaceId: String?, paymentDate: String?) :
            this(customerId, orderId, entityId, checksum, paymentResponse, paymentStatus) {
        this.sellerId = sellerId
        this.marketPlaceId = marketPlaceId
        this.paymentDate = paymentDate
    }
}
