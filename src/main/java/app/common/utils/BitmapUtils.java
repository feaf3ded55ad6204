package app.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Bitmap helpers for feed images.
 */
public class BitmapUtils {

    /**
     * Returns a copy of the bitmap with an alpha channel in which its white pixels are transparent,
     * so an image drawn on a white ground takes the colour behind it.
     */
    public static Bitmap getTransparentBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] | 0xFF000000) == Color.WHITE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
