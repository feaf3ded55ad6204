package app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for profile photos: crops the image to a circle and rings it with a white
 * border borderWidth dp wide, drawn at borderAlpha opacity (0 to 1).
 */
public class ImageTransformation extends BitmapTransformation {
    private static final String ID = "app.common.utils.ImageTransformation";

    private final float borderPx;
    private final float borderAlpha;

    public ImageTransformation(Context context, float borderWidth, float borderAlpha) {
        this.borderPx = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderAlpha = borderAlpha;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, Math.min(outWidth, outHeight), Math.min(outWidth, outHeight));
        int size = Math.min(square.getWidth(), square.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint photo = new Paint(Paint.ANTI_ALIAS_FLAG);
        photo.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, photo);

        if (borderPx > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderPx);
            border.setColor(Color.argb(Math.round(255 * borderAlpha), 255, 255, 255));
            canvas.drawCircle(radius, radius, radius - borderPx / 2f, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).borderPx == borderPx
                && ((ImageTransformation) o).borderAlpha == borderAlpha;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(borderPx) + 961 * Float.floatToIntBits(borderAlpha);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderPx + "/" + borderAlpha).getBytes(Charset.forName("UTF-8")));
    }
}
