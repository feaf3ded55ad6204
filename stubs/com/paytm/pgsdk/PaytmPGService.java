// Stand-in for the Paytm payment gateway service: there is no gateway here, so every transaction ends unpaid (cancelled), with the order id and a failure status.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private final boolean production;
    private PaytmOrder order;

    private PaytmPGService(boolean production) {
        this.production = production;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService(true);
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService(false);
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
            final PaytmPaymentTransactionCallback callback) {
        if (order == null) {
            throw new IllegalStateException("PaytmPGService.initialize must be called first");
        }
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment gateway is not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionCancel("Payment gateway is not available", response);
            }
        });
    }
}
