/*
 * Sends a debounced tap to StartInningsActivity.btnStartInnings together with the tapped view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.matches.StartInningsActivity_ViewBinding;

/**
 * Because it extends DebouncingOnClickListener, taps arrive through doClick and quick repeats are
 * ignored.
 */
public class StartInningsClickListener extends DebouncingOnClickListener {
    public final StartInningsActivity_ViewBinding binding;
    public final StartInningsActivity activity;

    public StartInningsClickListener(StartInningsActivity_ViewBinding binding, StartInningsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btnStartInnings(view);
    }
}
