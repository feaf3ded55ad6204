/*
 * Turns a tap on the add-match control into a call to the matches fragment's addMatch, leaving it
 * to the debouncing base class to drop taps that arrive in quick succession.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment_ViewBinding;

public class AddMatchClickHandler extends DebouncingOnClickListener {
    public final TournamentMatchesFragment_ViewBinding binding;
    public final TournamentMatchesFragment fragment;

    public AddMatchClickHandler(TournamentMatchesFragment_ViewBinding binding, TournamentMatchesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }


    /**
     * The base class calls this only for taps it lets through, and the view argument is not used.
     */
    @Override
    public void doClick(View view) {
        fragment.addMatch();
    }
}
