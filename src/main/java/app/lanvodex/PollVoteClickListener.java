/*
 * Click handler for PollActivity's vote button that forwards each tap to activity.btnVote. It goes
 * through butterknife's DebouncingOnClickListener, so rapid repeat taps are filtered out before
 * doClick runs. The view binding passed in is kept as a field.
 */
package app.lanvodex;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.quiz.PollActivity;
import com.norvirex.norvirex.quiz.PollActivity_ViewBinding;

public class PollVoteClickListener extends DebouncingOnClickListener {
    public final PollActivity_ViewBinding binding;
    public final PollActivity activity;

    public PollVoteClickListener(PollActivity_ViewBinding binding, PollActivity pollActivity) {
        this.binding = binding;
        this.activity = pollActivity;
    }

    @Override
    public void doClick(View view) {
        activity.btnVote(view);
    }
}
