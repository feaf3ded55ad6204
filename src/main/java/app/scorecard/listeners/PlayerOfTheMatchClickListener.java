/*
 * Butter Knife debouncing click listener built with a SummaryFragment and its view binding.
 * doClick calls the fragment's onPlayerOfTheMatchClicked, and repeat clicks in quick succession
 * are dropped by the DebouncingOnClickListener base class.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.norvirex.norvirex.scorecard.SummaryFragment_ViewBinding;

public class PlayerOfTheMatchClickListener extends DebouncingOnClickListener {
    public final SummaryFragment_ViewBinding binding;
    public final SummaryFragment fragment;

    public PlayerOfTheMatchClickListener(SummaryFragment_ViewBinding binding, SummaryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPlayerOfTheMatchClicked();
    }
}
