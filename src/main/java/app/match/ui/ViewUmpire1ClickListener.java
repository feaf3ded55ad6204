/*
 * Forwards a click on the first umpire view to the selection activity's viewUmpire1. The
 * debouncing base class ignores further clicks until the current one has been handled, so rapid
 * taps run the handler once.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class ViewUmpire1ClickListener extends DebouncingOnClickListener {
    public final MatchOfficialSelectionActivity activity;
    public final MatchOfficialSelectionActivity_ViewBinding binding;

    public ViewUmpire1ClickListener(MatchOfficialSelectionActivity_ViewBinding binding, MatchOfficialSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.viewUmpire1(v);
    }

}
