// Stand-in for the Places compat photo list.
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.List;

public class PlacePhotoMetadataBuffer {
    private final List<PlacePhotoMetadata> photos;

    public PlacePhotoMetadataBuffer(List<PlacePhotoMetadata> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public int getCount() {
        return photos.size();
    }

    public PlacePhotoMetadata get(int index) {
        return photos.get(index);
    }

    public void release() {
        photos.clear();
    }
}
