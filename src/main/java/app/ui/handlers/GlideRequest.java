package app.ui.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Option helpers change this builder's own options (the builder carries them), so earlier
 * settings carry over, and return it as a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequest(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Sets transition options that apply no transition.
     */
    public GlideRequest<TranscodeType> dontTransition() {
        return transition(new com.bumptech.glide.GenericTransitionOptions<TranscodeType>().dontTransition());
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * The int placeholder maps to placeholder(int), while error(int) maps to error(int), so the two are not
     * interchangeable.
     */
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    /**
     * Delegates to override(width, height) on the options.
     */
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Casts the superclass result, while listener(requestListener) below returns this.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.addListener(requestListener);
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * The Drawable placeholder maps to placeholder(Drawable), not the int form.
     */
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    public GlideRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * These overrides return this instead of the superclass result, so the chain always stays on
     * this builder.
     */
    @Override
    public GlideRequest<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        super.apply(options);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> transition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }


    /**
     * Unlike the other model setters, this one casts the superclass result, which throws
     * ClassCastException if that result is not a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);

    }
}
