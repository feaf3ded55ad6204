package com.norvirex.squarecamera.stickercamera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.camera.PermissionHelper;

/**
 * Last step of the photo flow: stores the path of the photo it is given (or that the user picks
 * when none is given) under PrefKeys.USER_IMAGE_PATH, then closes. A cancelled pick stores nothing.
 */
public class PhotoProcessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            storePhoto(getIntent().getData());
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PermissionHelper.REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionHelper.REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            storePhoto(data.getData());
        } else {
            finish();
        }
    }

    /** A file path is stored as it is; other content is first copied into a file of the app. */
    private void storePhoto(Uri uri) {
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                path = file.getAbsolutePath();
            } catch (IOException | NullPointerException e) {
                path = null;
            }
        }
        if (path != null) {
            PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).putString(PrefKeys.USER_IMAGE_PATH, path);
            setResult(RESULT_OK);
        }
        finish();
    }
}
