// Replacement for the QRGen Android API (not served) over the ZXing encoder: text to a QR code bitmap.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QRCode {
    private final String text;
    private int width = 125;
    private int height = 125;
    private int onColor = Color.BLACK;
    private int offColor = Color.WHITE;
    private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    private QRCode(String text) {
        this.text = text;
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QRCode withColor(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        return this;
    }

    public QRCode withCharset(String charset) {
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        return this;
    }

    public Bitmap bitmap() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // Encoding failures surface here as IllegalStateException wrapping the
            // WriterException, whereas QRGen wraps them in its own QRGenerationException, so
            // callers catching that type will not catch this one.
            throw new IllegalStateException("Failed to create QR code from text " + text, e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? onColor : offColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
