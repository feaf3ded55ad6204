package com.norvirex.norvirex.model

/**
 * Request body recording a payment started for a plan.
 */
class AddPaymentRequestKt(
    val planId: Int?, val paymentId: Int?, val couponCode: String?, val orderId: Int?,
    val paymentTypeId: Int?, val planCategoryId: Int?
)
