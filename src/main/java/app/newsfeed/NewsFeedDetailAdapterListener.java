package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Adapter item listener that forwards the clicks to NewsFeedDetailActivity.
 */
public class NewsFeedDetailAdapterListener extends OnItemClickListener {

    public final NewsFeedDetailActivity activity;

    public NewsFeedDetailAdapterListener(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Child clicks and whole-row clicks go to separate activity handlers, with the adapter
     * position passed through unchanged.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onChildClick(adapter, view, position);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
