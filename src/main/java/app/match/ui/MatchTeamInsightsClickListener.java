/*
 * Opens team insights on a MatchTeamActivity when a bound view is tapped. The debouncing base
 * class decides whether each tap reaches doClick.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.MatchTeamActivity_ViewBinding;

/**
 * Extends the ButterKnife debouncing listener, so rapid repeat taps open team insights only once.
 */
public class MatchTeamInsightsClickListener extends DebouncingOnClickListener {
    public final MatchTeamActivity activity;
    public final MatchTeamActivity_ViewBinding binding;

    public MatchTeamInsightsClickListener(MatchTeamActivity_ViewBinding binding, MatchTeamActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // doClick is overridden instead of onClick because the base class's onClick runs the
        // debounce check and then calls doClick.
        this.activity.openTeamInsights();
    }
}
