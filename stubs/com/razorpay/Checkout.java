// Stand-in for Razorpay Checkout: there is no payment gateway here, so every payment ends unpaid (cancelled) with the order's data.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 0;
    public static final int INVALID_OPTIONS = 3;
    public static final int PAYMENT_CANCELED = 0;

    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(final Activity activity, JSONObject options) {
        final JSONObject data = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", "BAD_REQUEST_ERROR");
            error.put("description", "Payment gateway is not available");
            data.put("error", error);
            if (options.has("order_id")) {
                data.put("razorpay_order_id", options.get("order_id"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED, data.toString(),
                        new PaymentData(data));
            }
        });
    }
}
