// Stand-in for the Places compat data client: there is no Places service here, so a place has no photos and a photo cannot be fetched.
package com.google.android.libraries.places.compat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class GeoDataClient {
    GeoDataClient() {
    }

    public Task<PlacePhotoMetadataResponse> getPlacePhotos(String placeId) {
        return Tasks.forResult(new PlacePhotoMetadataResponse(
                new PlacePhotoMetadataBuffer(Collections.<PlacePhotoMetadata>emptyList())));
    }

    public Task<PlacePhotoResponse> getPhoto(PlacePhotoMetadata photoMetadata) {
        return Tasks.forException(new IllegalStateException("Places service is not available"));
    }
}
