// Stand-in for Razorpay's payment data: the JSON the gateway reported.
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private final JSONObject data;

    public PaymentData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public String getOrderId() {
        return data.optString("razorpay_order_id", null);
    }

    public String getPaymentId() {
        return data.optString("razorpay_payment_id", null);
    }
}
