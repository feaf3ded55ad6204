// Stand-in for the Places compat photo reference.
package com.google.android.libraries.places.compat;

public class PlacePhotoMetadata {
    private final String photoReference;

    public PlacePhotoMetadata(String photoReference) {
        this.photoReference = photoReference;
    }

    public String getPhotoReference() {
        return photoReference;
    }

    public PlacePhotoMetadata freeze() {
        return this;
    }
}
