/*
 * Forwards a debounced tap to the tournament matches fragment's addMatch, holding the fragment and
 * its view binding for as long as the listener exists.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment_ViewBinding;

public class AddMatchClickListener extends DebouncingOnClickListener {
    public final TournamentMatchesFragment_ViewBinding binding;
    public final TournamentMatchesFragment fragment;

    public AddMatchClickListener(TournamentMatchesFragment_ViewBinding binding, TournamentMatchesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }


    /**
     * This runs only after the butterknife base class accepts the tap, so rapid repeat presses do
     * not each add a match.
     */
    @Override
    public void doClick(View view) {
        fragment.addMatch();
    }
}
