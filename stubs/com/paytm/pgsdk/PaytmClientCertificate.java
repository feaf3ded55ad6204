// Stand-in for the Paytm SDK's client certificate (the app passes none).
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    private final String password;
    private final String fileName;

    public PaytmClientCertificate(String password, String fileName) {
        this.password = password;
        this.fileName = fileName;
    }
}
