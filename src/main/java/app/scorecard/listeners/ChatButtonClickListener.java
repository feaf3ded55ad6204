/*
 * Debounced click handler that passes the clicked view to the scoreboard activity's layChat.
 * DebouncingOnClickListener shares one enabled flag across all its instances and restores it on
 * the next main-thread post, so taps that land before then are dropped.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity_ViewBinding;

public class ChatButtonClickListener extends DebouncingOnClickListener {
    public final ScoreBoardActivity_ViewBinding binding;
    public final ScoreBoardActivity activity;

    public ChatButtonClickListener(ScoreBoardActivity_ViewBinding binding, ScoreBoardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.layChat(view);
    }
}
