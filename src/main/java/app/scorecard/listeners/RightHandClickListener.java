/*
 * Forwards a debounced click on the right-hand batting option to the fragment's viewRightHand,
 * passing the clicked view through.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.BattingStyleFragment;
import com.norvirex.norvirex.scorecard.BattingStyleFragment_ViewBinding;

/**
 * @category Listener
 */

public class RightHandClickListener extends DebouncingOnClickListener {
    public final BattingStyleFragment_ViewBinding binding;
    public final BattingStyleFragment fragment;

    public RightHandClickListener(BattingStyleFragment_ViewBinding binding, BattingStyleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Butterknife's DebouncingOnClickListener drops repeat clicks until it re-enables itself, and
     * only then calls this doClick.
     */
    @Override
    public void doClick(View view) {
        fragment.viewRightHand(view);
    }
}
