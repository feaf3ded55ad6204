// Replacement for MaterialCamera's recording screen: starts the system camera app on the capture request MaterialCamera built (a content URI of the output file to write into) and answers its caller with the recorded file as a file:// URI, as MaterialCamera does.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class CaptureActivity extends Activity {
    static final String EXTRA_CAMERA = "mcam_camera";
    static final String EXTRA_OUTPUT = "mcam_output";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(getIntent().getParcelableExtra(EXTRA_CAMERA), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        setResult(resultCode, output == null ? data : new Intent().setData(Uri.fromFile(new File(output))));
        finish();
    }
}
