/*
 * Subclasses Glide's RequestOptions so that a chain such as new
 * GlideOptions().centerCrop().placeholder(id).diskCacheStrategy(s) stays typed as GlideOptions to
 * its end. Every method is final and passes its arguments unchanged to the RequestOptions method
 * of the same name, where the option logic lives. The class declares no fields, so a GlideOptions
 * carries exactly the settings a RequestOptions would.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Overrides here only narrow the return type so that chained calls keep GlideOptions. Each
 * superclass result is cast, so a superclass method that returns another options class would throw
 * ClassCastException.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {


    /**
     * Named wrapper for centerCrop(), cast to this type.
     */
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Named wrapper for fitCenter(), cast to this type.
     */
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * Unlike the other overrides, lock discards the superclass result and returns this, so the chain
     * always stays on this instance.
     */
    @Override
    public final GlideOptions lock() {
        super.lock();
        return (GlideOptions) this;
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * Takes a drawable resource id; the placeholder overload further down takes a Drawable
     * instead.
     */
    @Override
    public final GlideOptions placeholder(int i) {
        return (GlideOptions) super.placeholder(i);
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * The cast holds because the superclass clone keeps the runtime class, so the copy is also a
     * GlideOptions.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    /**
     * Takes a Drawable to show on failure; error(int) below takes a resource id instead.
     */
    @Override
    public final GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    /**
     * The target size in pixels, width first and then height.
     */
    @Override
    public final GlideOptions override(int i, int i2) {
        return (GlideOptions) super.override(i, i2);
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions sizeMultiplier(float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions error(int i) {
        return (GlideOptions) super.error(i);
    }

    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideOptions signature(com.bumptech.glide.load.Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Copies the values set in the given options onto these, and the superclass result is then
     * cast like every other override.
     */
    @Override
    public final GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * The value type must match the option's type parameter T.
     */
    @Override
    public final <T> GlideOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    /**
     * The class to decode into is passed through unchanged; the wildcard accepts any class.
     */
    @Override
    public final GlideOptions decode(Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public final GlideOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Takes only a Bitmap transformation, which reaches the superclass unchanged.
     */
    @Override
    public final GlideOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

}
