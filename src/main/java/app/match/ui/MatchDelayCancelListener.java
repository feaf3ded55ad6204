package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.MatchDelayDialogFragment;

/**
 * Dismisses the match delay dialog when clicked.
 */
public class MatchDelayCancelListener implements View.OnClickListener {
    public final MatchDelayDialogFragment fragment;

    /**
     * Constructs a new instance.
     */
    public MatchDelayCancelListener(final MatchDelayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    /**
     * Invoked when a view is clicked.
     *
     * @param v The view that was clicked.
     */
    public void onClick(View v) {
        // Dismisses without reading the reason or the description, so no innings is paused.
        fragment.getDialog().dismiss();
    }
}
