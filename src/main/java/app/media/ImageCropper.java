/*
 * cropImage records the source, creates a fresh output file and builds a crop intent from the
 * current settings, so the setters must be called before it. When a device app handles the intent,
 * the host passes its result to onActivityResult, which calls report; otherwise cropHere runs at
 * once and its result is reported before cropImage returns. source and output are the state these
 * steps share, and saveState and restoreState carry them across recreation of the screen, so a
 * late result still finds its file.
 */
package app.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picked image to the aspect ratio and output size the screen set, into a file of the
 * app's cache, and reports the result to the CropListener. A crop app of the device does the crop
 * when there is one; otherwise the image's centre is cut out here.
 */
public class ImageCropper {
    public enum CropResult {
        success, error_illegal_input_file, error_illegal_out_file
    }

    public interface CropListener {
        void onCropResult(CropResult result, File source, File output, Uri outputUri);
    }

    /**
     * Next to the camera's 1794, so a host can forward every result to each picker and let each
     * one ignore codes that are not its own.
     */
    public static final int REQUEST_CODE = 1795;
    private static final String KEY_SOURCE = "image_cropper_source";
    private static final String KEY_OUTPUT = "image_cropper_output";

    /**
     * Exactly one of activity and fragment is non-null, as set by the constructor used; cropImage
     * takes its context and starts the crop app through whichever one is set.
     */
    public final Activity activity;
    public final Fragment fragment;
    public CropListener listener;
    public int outputWidth = 800;
    public int outputHeight = 800;
    public int aspectX = 1;
    public int aspectY = 1;
    public boolean scaleEnabled;
    public boolean circleCrop;
    public File source;
    public File output;

    public ImageCropper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ImageCropper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /**
     * Whether a smaller image may be scaled up to the output size.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    /** A tournament's logo: square. */
    public void cropLogo(File file) {
        setAspectRatio(1, 1);
        // The height follows the current width, e.g. a width of 800 gives 800x800.
        setOutputSize(outputWidth, outputWidth);
        cropImage(file);
    }

    /** A tournament's cover: twice as wide as high. */
    public void cropCover(File file) {
        setAspectRatio(2, 1);
        // Integer division: a width of 800 gives 800x400, and 801 gives 801x400.
        setOutputSize(outputWidth, outputWidth / 2);
        cropImage(file);
    }

    public void cropImage(File file) {
        source = file;
        Context context = activity != null ? activity : fragment.requireContext();
        // source is set before this check, so the failure report still hands the rejected file to
        // the listener.
        if (file == null || !file.isFile()) {
            report(CropResult.error_illegal_input_file);
            return;
        }
        output = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri in = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Uri out = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", output);
        // The output file is passed as EXTRA_OUTPUT with a write grant, and return-data is false,
        // so the crop app writes the image into that file rather than returning it in the result.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(in, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputWidth).putExtra("outputY", outputHeight)
                .putExtra("scale", scaleEnabled).putExtra("scaleUpIfNeeded", scaleEnabled)
                .putExtra("circleCrop", circleCrop ? "true" : null)
                .putExtra("return-data", false)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, out)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // URI permission flags also apply to the uris in an intent's ClipData, which carries the
        // write grant to the output uri.
        intent.setClipData(ClipData.newRawUri("output", out));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            report(cropHere());
        } else if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * The largest centred part of the source with the aspect ratio, scaled down to the output size
     * (or up, when scaling is enabled).
     */
    public final CropResult cropHere() {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            return CropResult.error_illegal_input_file;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Keeps the full height or the full width, whichever limits the ratio: 1200x900 at 1:1
        // gives 900x900 at offset (150, 0); 1000x1000 at 2:1 gives 1000x500 at offset (0, 250).
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        // The target height comes from outputWidth and the aspect ratio, not from outputHeight; a
        // crop narrower than outputWidth keeps its own size unless scaling is enabled.
        if (width > outputWidth || scaleEnabled) {
            cropped = Bitmap.createScaledBitmap(cropped, outputWidth, outputWidth * aspectY / aspectX, true);
        }
        try (FileOutputStream stream = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return CropResult.success;
        } catch (IOException e) {
            return CropResult.error_illegal_out_file;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A cancelled or failed crop reports nothing to the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Success is judged only by the output file holding bytes; the returned intent is not
        // read.
        report(output != null && output.length() > 0 ? CropResult.success : CropResult.error_illegal_out_file);
    }

    public final void report(CropResult result) {
        if (listener != null) {
            listener.onCropResult(result, source, output, result == CropResult.success ? Uri.fromFile(output) : null);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putString(KEY_SOURCE, source == null ? null : source.getAbsolutePath());
            outState.putString(KEY_OUTPUT, output == null ? null : output.getAbsolutePath());
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A key missing from the bundle reads as null, so restoring clears the matching field.
            String s = savedInstanceState.getString(KEY_SOURCE);
            String o = savedInstanceState.getString(KEY_OUTPUT);
            source = s == null ? null : new File(s);
            output = o == null ? null : new File(o);
        }
    }
}
