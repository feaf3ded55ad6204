package app.core.common.media;

import android.graphics.Bitmap;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the QR and other codes in a picture (one picked from the gallery) and hands them to the
 * callback.
 */
public class ImageHelper {
    public final BarcodeCallback<FirebaseVisionBarcode> callback;

    public ImageHelper(BarcodeCallback<FirebaseVisionBarcode> callback) {
        this.callback = callback;
    }

    public void setBitmap(Bitmap bitmap) {
        try {
            callback.onBarcodesScanned(bitmap, read(bitmap));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    public static List<FirebaseVisionBarcode> read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints)) {
                barcodes.add(new FirebaseVisionBarcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in the picture: an empty list
        }
        return barcodes;
    }
}
