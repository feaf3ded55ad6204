package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Overrides here only narrow the return type so that chained calls keep GlideRequestOptions. Each
 * superclass result is cast, so a superclass method that returns another options class would throw
 * ClassCastException.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {


    /**
     * Named wrapper for f(), cast to this type.
     */
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.f();
    }

    /**
     * Named wrapper for i(), cast to this type.
     */
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.i();
    }

    /**
     * Unlike the other overrides, J discards the superclass result and returns this, so the chain
     * always stays on this instance.
     */
    @Override
    public final GlideRequestOptions J() {
        super.J();
        return (GlideRequestOptions) this;
    }

    @Override
    public final GlideRequestOptions K() {
        return (GlideRequestOptions) super.K();
    }

    @Override
    public final GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @Override
    public final GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    public final GlideRequestOptions c(int i) {
        return (GlideRequestOptions) super.c(i);
    }

    @Override
    public final GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public final GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    public final GlideRequestOptions b(Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    @Override
    public final GlideRequestOptions b(int i, int i2) {
        return (GlideRequestOptions) super.b(i, i2);
    }

    @Override
    public final GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final GlideRequestOptions a(float value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public final GlideRequestOptions a(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    public final GlideRequestOptions a(Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    public final GlideRequestOptions a(int i) {
        return (GlideRequestOptions) super.a(i);
    }

    @Override
    public final GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestOptions) super.a(options);
    }

    /**
     * The value type must match the option's type parameter T.
     */
    @Override
    public final <T> GlideRequestOptions a(com.bumptech.glide.load.Option<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public final GlideRequestOptions a(Class<?> cls) {
        return (GlideRequestOptions) super.a(cls);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

}
