// Stand-in for Firebase ML Kit's barcode result: the value a scanner read.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    private final String rawValue;

    public FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
