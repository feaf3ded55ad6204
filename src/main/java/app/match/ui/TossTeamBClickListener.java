/*
 * Sends a debounced tap on the second team's view to TossActivity.rel_teamB, along with the tapped
 * view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.TossActivity;
import com.norvirex.norvirex.matches.TossActivity_ViewBinding;

/**
 * The debouncing base class ignores quick repeat taps, so rel_teamB runs once for each accepted
 * tap.
 */
public class TossTeamBClickListener extends DebouncingOnClickListener {
    public final TossActivity_ViewBinding binding;
    public final TossActivity activity;

    public TossTeamBClickListener(TossActivity_ViewBinding binding, TossActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.rel_teamB(view);
    }
}
