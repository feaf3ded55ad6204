/*
 * Lays out one SurfaceView child and starts a vision CameraSource into it only when two things are
 * true: start has been given a source, and the surface holder has reported the surface created.
 * The startRequested and surfaceAvailable flags carry that state between start and the holder
 * callback. startIfReady is the only place that checks both flags, so the two events may come in
 * either order. Once the camera runs, onLayout sizes the child to the preview's aspect ratio and
 * centres it.
 */
package com.norvirex.android.barcodescanner.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows a camera's live picture (a vision CameraSource) in a surface, scaled to fit inside the
 * view (FIT_CENTER) or to fill it (CENTER_CROP).
 */
public class CameraSourcePreview extends ViewGroup {
    public enum ScaleType {
        FIT_CENTER,
        CENTER_CROP
    }

    public final SurfaceView surfaceView;
    public ScaleType scaleType = ScaleType.FIT_CENTER;
    public CameraSource cameraSource;
    public boolean startRequested;
    public boolean surfaceAvailable;

    public CameraSourcePreview(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        // The callback runs when the surface is created or destroyed. A failed start in
        // surfaceCreated is only printed, because the callback's methods cannot throw checked
        // exceptions.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException | SecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    /** The camera starts as soon as the surface exists. */
    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        // A null source stops the current one before the field is cleared, because stop reads the
        // field. stop does not release the source.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException, SecurityException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            // The flag is cleared only after start returns. A start that throws leaves it set, so
            // the next surfaceCreated tries again.
            startRequested = false;
            // The preview size is known only once the camera has started, so layout runs again to
            // apply it.
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        int previewWidth = viewWidth;
        int previewHeight = viewHeight;
        if (cameraSource != null && cameraSource.getPreviewSize() != null) {
            Size size = cameraSource.getPreviewSize();
            // The camera's picture is landscape; the screen shows it upright.
            previewWidth = size.getHeight();
            previewHeight = size.getWidth();
        }
        // Example: a 1080x1500 view with a 1920x1080 preview, upright 1080x1920, gives ratios 1.0
        // and 0.78125. FIT_CENTER takes 0.78125, giving an 844x1500 child at x 118. CENTER_CROP
        // takes 1.0, giving a 1080x1920 child at y -210 whose overflow the parent clips.
        float widthRatio = (float) viewWidth / previewWidth;
        float heightRatio = (float) viewHeight / previewHeight;
        float ratio = scaleType == ScaleType.FIT_CENTER ? Math.min(widthRatio, heightRatio) : Math.max(widthRatio, heightRatio);
        int childWidth = Math.round(previewWidth * ratio);
        int childHeight = Math.round(previewHeight * ratio);
        int x = (viewWidth - childWidth) / 2;
        int y = (viewHeight - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(x, y, x + childWidth, y + childHeight);
        }
    }
}
