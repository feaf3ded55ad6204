/*
 * Sends a debounced tap on the forfeit view to StartInningsActivity.btnForfeit, passing the tapped
 * view along.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.matches.StartInningsActivity_ViewBinding;

/**
 * The tap reaches this listener through doClick, and DebouncingOnClickListener ignores quick
 * repeat taps.
 */
public class ForfeitClickListener extends DebouncingOnClickListener {
    public final StartInningsActivity_ViewBinding binding;
    public final StartInningsActivity activity;

    public ForfeitClickListener(StartInningsActivity_ViewBinding binding, StartInningsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btnForfeit(view);
    }
}
