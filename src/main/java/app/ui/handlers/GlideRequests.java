package app.ui.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Builders from this manager are returned as GlideRequest. Overrides cast superclass
 * results and throw if those results are another type.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Creates the builder directly rather than casting, so as(Class) always yields a
        // GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * loadUri, loadFile and loadResourceId are named loaders that each cast super.load.
     */
    public GlideRequest<Drawable> loadUri(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    public GlideRequest<Drawable> loadFile(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    public GlideRequest<Drawable> loadResourceId(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Stored options are always a GlideOptions. Any other options object is copied into
        // a new one first.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
