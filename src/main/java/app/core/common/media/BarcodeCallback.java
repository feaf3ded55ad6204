package app.core.common.media;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives the codes found in a picture: the picture and its codes (an empty list when none was
 * found), or the failure that stopped the reading.
 */
public interface BarcodeCallback<T> {
    void onBarcodesScanned(Bitmap bitmap, List<T> barcodes);

    void onFailure(Exception exception);
}
