/*
 * Glide target that receives the bitmap loaded for a feed item's action button. It passes the
 * bitmap through BitmapUtils.getTransparentBitmap and puts the result on the btnAction view of the
 * view holder it was built with.
 */
package app.newsfeed;

import android.graphics.Bitmap;

import app.common.utils.BitmapUtils;

import com.norvirex.fcl.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target used for image in action button in feed
 */
public class ActionButtonBitmapHandler extends SimpleTarget<Bitmap> {
    public final NewsFeedAdapter adapter;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public ActionButtonBitmapHandler(NewsFeedAdapter adapter, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null bitmap is ignored, so the button keeps whatever image it showed before.
        if (resource != null) {
            Bitmap bitmapWithTransparency = BitmapUtils.getTransparentBitmap(resource);
            holder.setImageBitmap(R.id.btnAction, bitmapWithTransparency);
        }
    }
}
