/*
 * Routes a debounced tap on the third umpire view to the official selection activity's viewUmpire3
 * handler. Because the base class ignores taps until its posted re-enable, a rapid double tap
 * reaches the handler once.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class Umpire3ClickListener extends DebouncingOnClickListener {

    public final MatchOfficialSelectionActivity_ViewBinding binding;
    public final MatchOfficialSelectionActivity activity;

    public Umpire3ClickListener(final MatchOfficialSelectionActivity_ViewBinding binding, final MatchOfficialSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.viewUmpire3(view);
    }
}
