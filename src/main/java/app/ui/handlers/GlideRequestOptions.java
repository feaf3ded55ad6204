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
     * Named wrapper for centerCrop(), cast to this type.
     */
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * Named wrapper for fitCenter(), cast to this type.
     */
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Unlike the other overrides, lock discards the superclass result and returns this, so the chain
     * always stays on this instance.
     */
    @Override
    public final GlideRequestOptions lock() {
        super.lock();
        return (GlideRequestOptions) this;
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions placeholder(int i) {
        return (GlideRequestOptions) super.placeholder(i);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public final GlideRequestOptions override(int i, int i2) {
        return (GlideRequestOptions) super.override(i, i2);
    }

    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions error(int i) {
        return (GlideRequestOptions) super.error(i);
    }

    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public final GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * The value type must match the option's type parameter T.
     */
    @Override
    public final <T> GlideRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

}
