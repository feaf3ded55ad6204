package com.norvirex.squarecamera.stickercamera.app.model;

/**
 * A photo picked or taken for upload: its file path and when it was added.
 */
public class PhotoItem {
    private final String imageUri;
    private final long date;

    public PhotoItem(String imageUri, long date) {
        this.imageUri = imageUri;
        this.date = date;
    }

    public String getImageUri() {
        return imageUri;
    }
}
