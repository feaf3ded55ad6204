/*
 * Butter Knife's DebouncingOnClickListener calls doClick only for a tap it accepts, dropping taps
 * that come before the earlier one is released, so filterClicked runs once per accepted tap.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.TournamentFragment;
import com.norvirex.norvirex.tournament.TournamentFragment_ViewBinding;

/**
 * Forwards debounced clicks on the tournament list's filter image to the fragment's filterClicked.
 */
public class TournamentFilterClickListener extends DebouncingOnClickListener {
    public final TournamentFragment fragment;
    public final TournamentFragment_ViewBinding binding;

    public TournamentFilterClickListener(TournamentFragment_ViewBinding binding, TournamentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on; filterClicked takes no arguments.
        fragment.filterClicked();
    }
}
