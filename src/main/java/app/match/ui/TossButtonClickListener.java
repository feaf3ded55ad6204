/*
 * Click handler for the toss screen's play button. The debouncing base class ignores further
 * clicks until the main thread re-enables it, and each accepted click is forwarded to btnPlay with
 * the clicked view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.TossActivity;
import com.norvirex.norvirex.matches.TossActivity_ViewBinding;

public class TossButtonClickListener extends DebouncingOnClickListener {
    public final TossActivity_ViewBinding binding;
    public final TossActivity activity;

    public TossButtonClickListener(TossActivity_ViewBinding binding, TossActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btnPlay(view);
    }
}
