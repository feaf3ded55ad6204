package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picked image down to fit the size set with setMaxSize and writes it as a JPEG into the
 * app's cache. A camera photo is a file of the app's own, so it is deleted once its copy is
 * written; a gallery image is left where it is.
 */
public class ImageCompressor {
    public interface CompressListener {
        void onCompressed(String compressedPath);
    }

    private static final int JPEG_QUALITY = 80;

    public final Context context;
    public CompressListener listener;
    /**
     * 0 keeps the image at its own size.
     */
    public int maxWidth;
    public int maxHeight;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public void setListener(CompressListener listener) {
        this.listener = listener;
    }

    public void setMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /**
     * Reports the written copy, or the original path when the image can't be decoded or written.
     */
    public void compress(String path, boolean fromCamera) {
        String result = path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                Bitmap scaled = scaleToFit(bitmap);
                File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
                    result = out.getAbsolutePath();
                    if (fromCamera) {
                        new File(path).delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (listener != null) {
            listener.onCompressed(result);
        }
    }

    /**
     * The largest power of two that keeps one side at least as large as its bound, e.g.
     * 4000x3000 into 1000x1000 decodes at a quarter (1000x750); scaleToFit does the rest.
     */
    public final int sampleSize(int width, int height) {
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    private Bitmap scaleToFit(Bitmap bitmap) {
        if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
