/*
 * Runnable that redraws every answer row of the poll in the feed item at the holder's layout
 * position. That position is looked up when the runnable runs, not when it is created.
 */
package app.newsfeed;

public class PollAnswersRefreshRunnable implements Runnable {
    public final PollAnswerClickListener holder;

    public PollAnswersRefreshRunnable(PollAnswerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.adapter.getItem(holder.holder.getLayoutPosition()).getPollNew().getAnswersAdapter().notifyDataSetChanged();
    }
}
