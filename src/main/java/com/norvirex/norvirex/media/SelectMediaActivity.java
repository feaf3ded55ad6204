package com.norvirex.norvirex.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.model.PlayerMediaModel;

import app.media.GalleryPicker;
import app.media.UriPathResolver;

/**
 * Picks one photo (EXTRA_TYPE MEDIA_TYPE_PHOTO) or video from the device and returns its local
 * path in EXTRA_SERIALIZABLE with RESULT_OK. Cancelling returns RESULT_CANCELED.
 */
public class SelectMediaActivity extends BaseActivity implements GalleryPicker.GalleryListener {
    /**
     * Request code of the video chooser, checked in onActivityResult to tell its result from the
     * gallery picker's.
     */
    public static final int REQUEST_VIDEO = 1794;

    public GalleryPicker galleryPicker;
    public int mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the type extra is treated as a photo request.
        mediaType = getIntent().getIntExtra(PrefKeys.EXTRA_TYPE, PlayerMediaModel.MEDIA_TYPE_PHOTO);
        galleryPicker = new GalleryPicker(this);
        galleryPicker.setListener(this);
        // Launched only on first creation; after a recreation the chooser already open delivers
        // its result to onActivityResult, and launching again would open a second one.
        if (savedInstanceState == null) {
            if (mediaType == PlayerMediaModel.MEDIA_TYPE_PHOTO) {
                galleryPicker.openGallery(this);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_VIDEO);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so a cancelled or empty result from either chooser ends
        // in onCancelled and never reaches galleryPicker.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            onCancelled();
        } else if (requestCode == REQUEST_VIDEO) {
            Uri uri = data.getData();
            String path = UriPathResolver.getPath(this, uri);
            // A Uri the resolver cannot turn into a path counts as a cancel.
            if (AppUtils.isEmpty(path)) {
                onCancelled();
            } else {
                onImageSelected(path);
            }
        } else {
            galleryPicker.onActivityResult(requestCode, resultCode, data);
            // onImageSelected and onCancelled both call finish(), so this cancels only when the
            // picker has not already ended the activity.
            if (!isFinishing()) {
                onCancelled();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        galleryPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onImageSelected(String localPath) {
        Intent result = new Intent();
        // The path goes in as a String under EXTRA_SERIALIZABLE, for video paths as well as
        // photos.
        result.putExtra(PrefKeys.EXTRA_SERIALIZABLE, localPath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
