/*
 * Receives a bitmap from a Glide load and shows it on the btnAction view of one feed row. The
 * holder passed to the constructor fixes which row is updated.
 */
package app.newsfeed;

import android.graphics.Bitmap;

import app.common.utils.BitmapUtils;

import com.norvirex.fcl.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Action button bitmap loader
 * Sets the loaded bitmap as image of the action button in feed
 */
public class ActionButtonBitmapLoader extends SimpleTarget<Bitmap> {
    public final NewsFeedAdapter adapter;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public ActionButtonBitmapLoader(NewsFeedAdapter adapter, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (resource != null) {
            // The button gets the bitmap returned by getTransparentBitmap, never the raw resource
            // from Glide.
            Bitmap bitmapWithTransparency = BitmapUtils.getTransparentBitmap(resource);
            holder.setImageBitmap(R.id.btnAction, bitmapWithTransparency);
        }
    }
}
