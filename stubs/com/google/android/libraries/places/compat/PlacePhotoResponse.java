// Stand-in for the Places compat photo response.
package com.google.android.libraries.places.compat;

import android.graphics.Bitmap;

public class PlacePhotoResponse {
    private final Bitmap bitmap;

    public PlacePhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
