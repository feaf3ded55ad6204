/*
 * A debounced click handler, built on ButterKnife's DebouncingOnClickListener, that passes a tap
 * to MatchOfficialSelectionActivity.viewScorer2 with the tapped view; the binding is only stored.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class ScorerClickListener extends DebouncingOnClickListener {
    public final MatchOfficialSelectionActivity_ViewBinding binding;
    public final MatchOfficialSelectionActivity activity;

    public ScorerClickListener(MatchOfficialSelectionActivity_ViewBinding binding, MatchOfficialSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.viewScorer2(v);
    }
}
