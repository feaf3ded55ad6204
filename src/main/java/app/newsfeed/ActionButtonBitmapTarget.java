/*
 * Glide bitmap target bound to one feed view holder. When the load finishes, the bitmap goes
 * through BitmapUtils.getTransparentBitmap and is set as the image of that holder's btnAction
 * view.
 */
package app.newsfeed;

import android.graphics.Bitmap;

import app.common.utils.BitmapUtils;

import com.norvirex.fcl.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target that sets the loaded bitmap as image of the action button in feed
 */
public class ActionButtonBitmapTarget extends SimpleTarget<Bitmap> {
    public final NewsFeedAdapter adapter;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public ActionButtonBitmapTarget(NewsFeedAdapter adapter, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Nothing is drawn for a null resource, which leaves the button's current image in place.
        if (resource != null) {
            Bitmap bitmapWithTransparency = BitmapUtils.getTransparentBitmap(resource);
            holder.setImageBitmap(R.id.btnAction, bitmapWithTransparency);
        }
    }
}
