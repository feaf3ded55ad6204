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
 * settings carry over, and return it as a GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Sets transition options that apply no transition.
     */
    public GlideRequestBuilder<TranscodeType> dontTransition() {
        return transition(new com.bumptech.glide.GenericTransitionOptions<TranscodeType>().dontTransition());
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * The int placeholder maps to placeholder(int), while error(int) maps to error(int), so the two are not
     * interchangeable.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Delegates to override(width, height) on the options.
     */
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Casts the superclass result, while listener(requestListener) below returns this.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * The Drawable placeholder maps to placeholder(Drawable), not the int form.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * These overrides return this instead of the superclass result, so the chain always stays on
     * this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        super.apply(options);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }


    /**
     * Unlike the other model setters, this one casts the superclass result, which throws
     * ClassCastException if that result is not a GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);

    }
}
