package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.OfferModel;

public class OfferItemClickListener extends d.g.a.a.a.c.a_2 {
    public final NewsFeedAdapter fragment;

    public OfferItemClickListener(NewsFeedAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(d.g.a.a.a.g_2 adapter, View view, int position) {
        // Every item in the adapter's data must be an OfferModel, or the cast fails.
        fragment.listener.onOfferClick((OfferModel) adapter.c().get(position));
    }
}
