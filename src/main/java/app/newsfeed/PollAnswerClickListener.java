/*
 * Handles a tap on a poll answer inside a feed row. It marks the tapped answer as selected in the
 * answers adapter of that row's poll, then after 500 ms runs PollAnswersRefreshRunnable with this
 * listener.
 */
package app.newsfeed;

import android.os.Handler;
import android.view.View;

import app.lanvodex.PollAnswerAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Listener for clicks on the answer options of a poll in the feed
 */
public class PollAnswerClickListener extends OnItemClickListener {
    public final NewsFeedAdapter.NewsFeedViewHolder holder;
    public final NewsFeedAdapter adapter;

    public PollAnswerClickListener(NewsFeedAdapter adapter, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
        // Clicks coming from any adapter other than PollAnswerAdapter are ignored.
        if (baseAdapter instanceof PollAnswerAdapter) {
            // The row is found from the holder's current layout position rather than a stored
            // index.
            adapter.getItem(holder.getLayoutPosition()).getPollNew().getAnswersAdapter().setSelectedPosition(position);
            new Handler().postDelayed(new PollAnswersRefreshRunnable(this), 500);
        }
    }
}
