package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.StandingsFragment_ViewBinding;

/**
 * Sends a click on a standings view to the fragment's gotoMatches(). Extending ButterKnife's
 * DebouncingOnClickListener drops rapid repeat taps, so only the first tap of a burst is acted on.
 */
public class StandingsMatchesIconClickListener extends DebouncingOnClickListener {
    public final StandingsFragment_ViewBinding binding;
    public final StandingsFragment fragment;

    public StandingsMatchesIconClickListener(StandingsFragment_ViewBinding standingsFragment_ViewBinding, StandingsFragment standingsFragment) {
        this.binding = standingsFragment_ViewBinding;
        this.fragment = standingsFragment;
    }

    /**
     * doClick is the hook DebouncingOnClickListener calls once its debounce check passes.
     */
    @Override
    public void doClick(View view) {
        this.fragment.gotoMatches();
    }
}
