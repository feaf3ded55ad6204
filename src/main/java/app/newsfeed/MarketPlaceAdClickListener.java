/*
 * Item click listener for the marketplace ads list inside a feed card. It looks up the tapped ad
 * by position in the clicked adapter's data and forwards it to the owning NewsFeedAdapter's
 * listener.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;

public class MarketPlaceAdClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final NewsFeedAdapter owner;

    public MarketPlaceAdClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        owner.listener.onMarketAdClick((MarketPlaceAds) adapter.getData().get(position));
    }
}
