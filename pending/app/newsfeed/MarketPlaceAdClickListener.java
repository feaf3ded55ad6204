package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;

public class MarketPlaceAdClickListener extends d.g.a.a.a.c.a_2 {
    public final NewsFeedAdapter owner;

    public MarketPlaceAdClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void e(d.g.a.a.a.g_2 adapter, View view, int position) {
        // Assumes that a listener is attached and that every item in the adapter is a
        // MarketPlaceAds.
        owner.listener.onMarketAdClick((MarketPlaceAds) adapter.c().get(position));
    }
}
