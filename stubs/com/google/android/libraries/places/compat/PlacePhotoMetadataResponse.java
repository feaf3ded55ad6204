// Stand-in for the Places compat photo list response.
package com.google.android.libraries.places.compat;

public class PlacePhotoMetadataResponse {
    private final PlacePhotoMetadataBuffer photoMetadata;

    public PlacePhotoMetadataResponse(PlacePhotoMetadataBuffer photoMetadata) {
        this.photoMetadata = photoMetadata;
    }

    public PlacePhotoMetadataBuffer getPhotoMetadata() {
        return photoMetadata;
    }
}
