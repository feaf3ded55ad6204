/*
 * Passes a debounced tap on the bowl choice view to TossActivity.rel_child_bowl, together with
 * that view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.TossActivity;
import com.norvirex.norvirex.matches.TossActivity_ViewBinding;

/**
 * Taps come in through doClick, and quick repeats are ignored by the debouncing base class.
 */
public class TossChildBowlClickListener extends DebouncingOnClickListener {
    public final TossActivity_ViewBinding binding;
    public final TossActivity activity;

    public TossChildBowlClickListener(TossActivity_ViewBinding binding, TossActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.rel_child_bowl(view);
    }
}
