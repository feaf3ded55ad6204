/*
 * Forwards clicks to the upcoming matches fragment's filterClicked. It does so through
 * ButterKnife's DebouncingOnClickListener, which calls doClick only for clicks that do not closely
 * follow an earlier one.
 */
package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.MatchesUpcomingFragment;
import com.norvirex.norvirex.MatchesUpcomingFragment_ViewBinding;

public class MatchesFilterClickListener extends DebouncingOnClickListener {
    public final MatchesUpcomingFragment_ViewBinding binding;
    public final MatchesUpcomingFragment fragment;

    public MatchesFilterClickListener(MatchesUpcomingFragment_ViewBinding injectionBinding, MatchesUpcomingFragment matchesFragment) {
        binding = injectionBinding;
        fragment = matchesFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.filterClicked();
    }
}
