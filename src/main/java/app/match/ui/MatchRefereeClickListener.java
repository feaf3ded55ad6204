/*
 * Debounced click handler created with the activity's view binding that sends each click it
 * accepts to the activity's viewMatchReferee, passing the clicked view along. The ButterKnife base
 * class filters rapid repeat clicks and calls doClick for the ones that pass.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class MatchRefereeClickListener extends DebouncingOnClickListener {
    public final MatchOfficialSelectionActivity activity;
    public final MatchOfficialSelectionActivity_ViewBinding binding;

    public MatchRefereeClickListener(MatchOfficialSelectionActivity_ViewBinding viewBinding, MatchOfficialSelectionActivity matchOfficialSelectionActivity) {
        binding = viewBinding;
        activity = matchOfficialSelectionActivity;
    }

    @Override
    public void doClick(View view) {
        activity.viewMatchReferee(view);
    }
}
