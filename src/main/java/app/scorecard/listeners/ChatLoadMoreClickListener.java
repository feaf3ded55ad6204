/*
 * Handles the load-more tap in match chat. When no load is running, pagination is on and the last
 * chat response reports a next page, that page is fetched using its page number and datetime. In
 * every other case the tap is passed to the load-more helper.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchChatActivity;

public class ChatLoadMoreClickListener implements View.OnClickListener {
    public final MatchChatCallback holder;

    public ChatLoadMoreClickListener(MatchChatCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The null and hasPage checks come before getPage(), so the chain stops before a missing
        // page is dereferenced.
        if (!MatchChatActivity.isLoading(holder.activity)
                && MatchChatActivity.isPaginationEnabled(holder.activity)
                && MatchChatActivity.getChatResponse(holder.activity) != null
                && MatchChatActivity.getChatResponse(holder.activity).hasPage()
                && MatchChatActivity.getChatResponse(holder.activity).getPage().hasNextPage()) {
            MatchChatActivity.loadChatPage(holder.activity, Long.valueOf(MatchChatActivity.getChatResponse(holder.activity).getPage().getNextPage()),
                    Long.valueOf(MatchChatActivity.getChatResponse(holder.activity).getPage().getDatetime()));
        } else {
            MatchChatActivity.getLoadMoreHelper(holder.activity).handleClick(view);
        }
    }
}
