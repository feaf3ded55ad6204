/*
 * Copies the text of the title view in the first row of the detail list into the activity title,
 * and does nothing when getViewByPosition returns no view.
 */
package app.newsfeed;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class NewsDetailTitleRunnable implements Runnable {
    public final NewsFeedDetailCallback holder;

    public NewsDetailTitleRunnable(NewsFeedDetailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TextView textView = (TextView) holder.activity.adapter.getViewByPosition(holder.activity.recycleFeed, 0, R.id.tvTitle);

        if (textView != null) {
            holder.activity.setTitle(textView.getText().toString());
        }
    }
}
