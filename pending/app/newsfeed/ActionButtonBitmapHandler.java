package app.newsfeed;

import android.graphics.Bitmap;

import app.common.utils.BitmapUtils;

import com.norvirex.fcl.R;

import d.f.a.g.a.f_2;
import d.f.a.g.b.d_2;

/**
 * Target used for image in action button in feed
 */
public class ActionButtonBitmapHandler extends f_2<Bitmap> {
    public final NewsFeedAdapter adapter;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public ActionButtonBitmapHandler(NewsFeedAdapter adapter, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(Bitmap resource, d_2<? super Bitmap> transition) {
        // No bitmap means no change. Otherwise the button gets the transparent copy.
        if (resource != null) {
            Bitmap bitmapWithTransparency = BitmapUtils.getTransparentBitmap(resource);
            holder.a(R.id.btnAction, bitmapWithTransparency);
        }
    }
}
