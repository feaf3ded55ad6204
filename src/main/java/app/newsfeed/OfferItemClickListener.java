/*
 * Item click listener that passes the tapped offer from the adapter's data to the owning
 * NewsFeedAdapter's listener.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.OfferModel;

public class OfferItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final NewsFeedAdapter owner;

    public OfferItemClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Each item in the clicked adapter's data must be an OfferModel, or this cast throws
        // ClassCastException.
        owner.listener.onOfferClick((OfferModel) adapter.getData().get(position));
    }
}
