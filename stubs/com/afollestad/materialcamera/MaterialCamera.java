// Replacement for the MaterialCamera video recorder (not served): keeps the builder settings and records through the system camera app (ACTION_VIDEO_CAPTURE) into the save folder, with the duration and size limits; its CaptureActivity hands the recorded file back as a file:// URI.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public class MaterialCamera {
    public static final String ERROR_EXTRA = "mcam_error";
    public static final String STATUS_EXTRA = "mcam_status";
    public static final int STATUS_RECORDED = 1;
    public static final int STATUS_RETRY = 2;
    public static final int QUALITY_HIGH = 1;
    public static final int QUALITY_LOW = 0;

    private final Activity activity;
    private Fragment fragment;
    private String saveDir;
    /**
     * Like the other retry, auto-submit, portrait-warning, encoding, frame-rate, preferred-size,
     * colour, icon, label, camera-API and auto-record settings, this one is stored but never read
     * in this stub, which hands recording to the system camera app. The MaterialCamera library
     * applies these settings in its own recording screen.
     */
    private boolean allowRetry = true;
    private boolean autoSubmit;
    private boolean showPortraitWarning = true;
    private boolean defaultToFrontFacing;
    private int videoEncodingBitRate = -1;
    private int audioEncodingBitRate = -1;
    private int videoFrameRate = -1;
    private int videoPreferredHeight = -1;
    private float videoPreferredAspect = 4f / 3f;
    private long lengthLimitMillis = -1;
    private long maxAllowedFileSize = -1;
    private int qualityProfile = QUALITY_HIGH;
    private int primaryColor;
    private int iconRecord;
    private int iconStop;
    private int iconFrontCamera;
    private int iconRearCamera;
    private int iconPlay;
    private int iconPause;
    private int labelConfirm;
    private boolean stillShot;
    private boolean forceCamera1;
    private int autoRecordDelaySec = -1;
    private File output;

    public MaterialCamera(Activity activity) {
        this.activity = activity;
    }

    public MaterialCamera(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
    }

    public MaterialCamera saveDir(File dir) {
        this.saveDir = dir == null ? null : dir.getAbsolutePath();
        return this;
    }

    public MaterialCamera saveDir(String dir) {
        this.saveDir = dir;
        return this;
    }

    public MaterialCamera allowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
        return this;
    }

    public MaterialCamera autoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        this.showPortraitWarning = show;
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        this.defaultToFrontFacing = frontFacing;
        return this;
    }

    public MaterialCamera videoEncodingBitRate(int rate) {
        this.videoEncodingBitRate = rate;
        return this;
    }

    public MaterialCamera audioEncodingBitRate(int rate) {
        this.audioEncodingBitRate = rate;
        return this;
    }

    public MaterialCamera videoFrameRate(int rate) {
        this.videoFrameRate = rate;
        return this;
    }

    public MaterialCamera videoPreferredHeight(int height) {
        this.videoPreferredHeight = height;
        return this;
    }

    public MaterialCamera videoPreferredAspect(float ratio) {
        this.videoPreferredAspect = ratio;
        return this;
    }

    public MaterialCamera countdownMillis(long lengthLimitMs) {
        this.lengthLimitMillis = lengthLimitMs;
        return this;
    }

    public MaterialCamera maxAllowedFileSize(long size) {
        this.maxAllowedFileSize = size;
        return this;
    }

    public MaterialCamera qualityProfile(int profile) {
        this.qualityProfile = profile;
        return this;
    }

    public MaterialCamera primaryColor(int color) {
        this.primaryColor = color;
        return this;
    }

    public MaterialCamera iconRecord(int res) {
        this.iconRecord = res;
        return this;
    }

    public MaterialCamera iconStop(int res) {
        this.iconStop = res;
        return this;
    }

    public MaterialCamera iconFrontCamera(int res) {
        this.iconFrontCamera = res;
        return this;
    }

    public MaterialCamera iconRearCamera(int res) {
        this.iconRearCamera = res;
        return this;
    }

    public MaterialCamera iconPlay(int res) {
        this.iconPlay = res;
        return this;
    }

    public MaterialCamera iconPause(int res) {
        this.iconPause = res;
        return this;
    }

    public MaterialCamera labelConfirm(int res) {
        this.labelConfirm = res;
        return this;
    }

    public MaterialCamera autoRecordWithDelaySec(int delaySec) {
        this.autoRecordDelaySec = delaySec;
        return this;
    }

    public MaterialCamera forceCamera1() {
        this.forceCamera1 = true;
        return this;
    }

    public MaterialCamera stillShot() {
        this.stillShot = true;
        return this;
    }

    /** The capture request: the system camera app writes into a new file in the save folder, handed over as a FileProvider content URI. */
    public Intent getIntent() {
        // The MaterialCamera library's getIntent targets its own recording activity. Here it
        // builds the system capture request instead, and as a side effect it picks the output file
        // that start() then passes on.
        Intent intent = new Intent(stillShot ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        File dir = saveDir != null ? new File(saveDir) : activity.getExternalFilesDir(null);
        if (dir != null) {
            dir.mkdirs();
            output = new File(dir, (stillShot ? "IMG_" : "VID_") + System.currentTimeMillis() + (stillShot ? ".jpg" : ".mp4"));
            // A file:// URI is refused from Android 7 on: the camera app gets a content URI of the app's FileProvider.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", output));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (!stillShot) {
            if (lengthLimitMillis > 0) {
                // The system extra takes whole seconds, so the millisecond limit is truncated:
                // 1500 ms gives 1 s, and any limit under 1000 ms gives 0.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (lengthLimitMillis / 1000));
            }
            if (maxAllowedFileSize > 0) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxAllowedFileSize);
            }
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, qualityProfile == QUALITY_LOW ? 0 : 1);
        }
        if (defaultToFrontFacing) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        return intent;
    }

    /** Records through CaptureActivity, which answers requestCode with the recorded file. */
    public void start(int requestCode) {
        Intent capture = new Intent(activity, CaptureActivity.class).putExtra(CaptureActivity.EXTRA_CAMERA, getIntent());
        if (output != null) {
            capture.putExtra(CaptureActivity.EXTRA_OUTPUT, output.getAbsolutePath());
        }
        if (fragment != null) {
            fragment.startActivityForResult(capture, requestCode);
        } else {
            activity.startActivityForResult(capture, requestCode);
        }
    }
}
