/*
 * Routes a debounced tap on the fourth umpire view to the official selection activity's
 * viewUmpire4 handler. The base class swallows taps that come before its posted re-enable, so a
 * quick double tap makes a single call.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class Umpire4ClickListener extends DebouncingOnClickListener {

    public final MatchOfficialSelectionActivity_ViewBinding binding;
    public final MatchOfficialSelectionActivity activity;

    public Umpire4ClickListener(final MatchOfficialSelectionActivity_ViewBinding binding, final MatchOfficialSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.viewUmpire4(view);
    }
}
