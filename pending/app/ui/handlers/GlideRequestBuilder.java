package app.ui.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Option helpers keep h as a GlideRequestOptions. If b() is already that type, the change applies
 * to it directly. Otherwise h is first copied into a new GlideRequestOptions with a(h), so earlier
 * settings carry over.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Delegates to e() on the options.
     */
    public GlideRequestBuilder<TranscodeType> dontTransition() {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).e();
        } else {
            this.h = new GlideRequestOptions().a(this.h).e();
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).centerCrop();
        } else {
            this.h = new GlideRequestOptions().a(this.h).centerCrop();
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).fitCenter();
        } else {
            this.h = new GlideRequestOptions().a(this.h).fitCenter();
        }

        return this;
    }

    /**
     * The int placeholder maps to c(int), while error(int) maps to a(int), so the two are not
     * interchangeable.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).c(resourceId);
        } else {
            this.h = new GlideRequestOptions().a(this.h).c(resourceId);
        }

        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Delegates to b(width, height) on the options.
     */
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).b(width, height);
        } else {
            this.h = new GlideRequestOptions().a(this.h).b(width, height);
        }
        return this;
    }

    /**
     * Casts the superclass result, while a(requestListener) below returns this.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> b(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.b(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).a(diskCacheStrategy);
        } else {
            this.h = new GlideRequestOptions().a(this.h).a(diskCacheStrategy);
        }

        return this;
    }

    /**
     * The Drawable placeholder maps to a(Drawable), not c.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).a(drawable);
        } else {
            this.h = new GlideRequestOptions().a(this.h).a(drawable);
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).a(resourceId);
        } else {
            this.h = new GlideRequestOptions().a(this.h).a(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (this.b() instanceof GlideRequestOptions) {
            this.h = ((GlideRequestOptions) this.b()).a(transformation);
        } else {
            this.h = new GlideRequestOptions().a(this.h).a(transformation);
        }

        return this;
    }

    /**
     * These overrides return this instead of the superclass result, so the chain always stays on
     * this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.request.RequestOptions options) {
        super.a(options);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Uri uri) {
        super.a(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(File file) {
        super.a(file);
        return this;
    }


    /**
     * Unlike the other model setters, this one casts the superclass result, which throws
     * ClassCastException if that result is not a GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);

    }
}
