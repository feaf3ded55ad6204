package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

/**
 * Adapter item listener that forwards the clicks to NewsFeedDetailActivity.
 */
public class NewsFeedDetailAdapterListener extends a_2 {

    public final NewsFeedDetailActivity activity;

    public NewsFeedDetailAdapterListener(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Child clicks and child long clicks go to separate activity handlers, with the adapter
     * position passed through unchanged.
     */
    @Override
    public void a(g_2 adapter, View view, int position) {
        activity.handleItemChildClick(adapter, view, position);
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        activity.handleItemChildLongClick(adapter, view, position);
    }
}
