/*
 * Shows a live camera preview whose frames feed a barcode detector, and hands what it finds to a
 * ResultListener. Arguments from newInstance are read in onCreateView, which builds the preview.
 * onResume then starts the camera or asks once for the permission, whose answer comes back to
 * onRequestPermissionsResult. startCamera builds the detector once, and its processor posts each
 * non-empty batch to deliver on the main thread through mainHandler. onPause stops the preview,
 * and onDestroyView releases it together with the detector, so the next view builds a new one.
 */
package app.barcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.norvirex.android.barcodescanner.camera.CameraSourcePreview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Live code scanner: the camera's picture with a barcode detector behind it. Found codes go to
 * the result listener on the main thread; in SINGLE_AUTO mode one code at a time until the
 * listener acts on one (its screen ends), then the camera stops. Without the camera permission
 * or a working detector the listener gets onScanError.
 */
public class BarcodeScannerHelper extends Fragment {
    /**
     * Callbacks from deliver and report, all invoked on the main thread: deliver runs from
     * mainHandler, and report runs from lifecycle or permission callbacks.
     */
    public interface ResultListener {
        void onBarcodeDetected(Barcode barcode);

        void onBarcodesDetected(List<Barcode> barcodes);

        void onScanError(String reason);
    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores answers that
     * carry any other code.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 201;

    public ScanMode scanMode = ScanMode.SINGLE_AUTO;
    public CameraSourcePreview.ScaleType scaleType = CameraSourcePreview.ScaleType.FIT_CENTER;
    public int cameraId = CameraSource.CAMERA_FACING_BACK;
    public ResultListener resultListener;
    public CameraSourcePreview preview;
    public BarcodeDetector detector;
    /**
     * Set in SINGLE_AUTO after a delivery once the host activity is gone or finishing; while true,
     * deliver drops every later batch.
     */
    public boolean delivered;
    /**
     * Raw value of the last code handed over in SINGLE_AUTO, so the same code seen in consecutive
     * frames fires only once.
     */
    public String lastCode;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps onResume from prompting again: after one request, later resumes without the permission
     * start nothing.
     */
    private boolean permissionRequested;

    /**
     * Only the first entry of cameraIds is used, in onCreateView; an empty or null array keeps the
     * back camera.
     */
    public static BarcodeScannerHelper newInstance(ScanMode scanMode, CameraSourcePreview.ScaleType scaleType, int[] cameraIds) {
        BarcodeScannerHelper helper = new BarcodeScannerHelper();
        Bundle args = new Bundle();
        args.putSerializable("scan_mode", scanMode);
        args.putSerializable("scale_type", scaleType);
        args.putIntArray("camera_ids", cameraIds);
        helper.setArguments(args);
        return helper;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // These override the field defaults whenever arguments exist, so a fragment built by
            // newInstance takes the values passed there.
            scanMode = (ScanMode) args.getSerializable("scan_mode");
            scaleType = (CameraSourcePreview.ScaleType) args.getSerializable("scale_type");
            int[] cameraIds = args.getIntArray("camera_ids");
            if (cameraIds != null && cameraIds.length > 0) {
                cameraId = cameraIds[0];
            }
        }
        // The preview is the whole view; startCamera later runs on it, which relies on onResume
        // coming after onCreateView.
        preview = new CameraSourcePreview(inflater.getContext());
        preview.scaleType = scaleType;
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else if (!permissionRequested) {
            permissionRequested = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty grantResults, as when the prompt is cancelled, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            report("camera permission denied");
        }
    }

    public void startCamera() {
        // The detector outlives pause and resume, so repeated onResume calls reuse it and only set
        // up a new CameraSource.
        if (detector == null) {
            detector = new BarcodeDetector.Builder(requireContext()).setBarcodeFormats(Barcode.ALL_FORMATS).build();
            detector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    // This runs on the detector's frame thread, so the batch is copied into a list
                    // before it is posted to the main thread.
                    SparseArray<Barcode> items = detections.getDetectedItems();
                    // Frames with no codes stop here, which lets deliver read barcodes.get(0)
                    // without a size check.
                    if (items.size() == 0) {
                        return;
                    }
                    List<Barcode> barcodes = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        barcodes.add(items.valueAt(i));
                    }
                    mainHandler.post(() -> deliver(barcodes));
                }
            });
        }
        // Checked on each start, not only when the detector is built; a detector that is not ready
        // reports an error and leaves the preview stopped.
        if (!detector.isOperational()) {
            report("barcode detector unavailable");
            return;
        }
        // A fresh CameraSource is built on each start, facing cameraId with autofocus on.
        CameraSource cameraSource = new CameraSource.Builder(requireContext(), detector)
                .setFacing(cameraId)
                .setAutoFocusEnabled(true)
                .build();
        try {
            preview.start(cameraSource);
        } catch (IOException | SecurityException e) {
            report(e.getMessage() != null ? e.getMessage() : "camera unavailable");
        }
    }

    public final void deliver(List<Barcode> barcodes) {
        // In SINGLE_AUTO a batch is dropped once delivered is set, or when its first code equals
        // lastCode; codes seen as A, A, B, A fire A, B, A. With no listener, every batch is
        // dropped rather than queued.
        if (resultListener == null || (scanMode == ScanMode.SINGLE_AUTO && (delivered || TextUtils.equals(lastCode, barcodes.get(0).rawValue)))) {
            return;
        }
        if (scanMode == ScanMode.SINGLE_AUTO) {
            lastCode = barcodes.get(0).rawValue;
            resultListener.onBarcodeDetected(barcodes.get(0));
            // a code the listener acts on ends its screen; any other code leaves the scan on
            delivered = getActivity() == null || getActivity().isFinishing();
            // Only the preview stops here; the detector is kept until onDestroyView releases it.
            if (delivered) {
                preview.stop();
            }
            return;
        }
        // Reached when scanMode is not SINGLE_AUTO: the whole batch goes over on every frame, with
        // no repeat filtering.
        resultListener.onBarcodesDetected(barcodes);
    }

    /**
     * Errors are dropped silently when no listener is set.
     */
    public final void report(String reason) {
        if (resultListener != null) {
            resultListener.onScanError(reason);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The detector is nulled after release so that startCamera builds a new one for the next
        // view.
        if (preview != null) {
            preview.release();
        }
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }
}
