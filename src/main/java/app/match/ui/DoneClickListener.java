/*
 * Forwards a debounced tap on the Done view to the team player activity's btnDone handler. The
 * base class ignores taps that arrive before its posted re-enable, so a quick double tap gives one
 * call.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.matches.TeamPlayerActivity_ViewBinding;

public class DoneClickListener extends DebouncingOnClickListener {

    public final TeamPlayerActivity_ViewBinding binding;
    public final TeamPlayerActivity activity;

    public DoneClickListener(final TeamPlayerActivity_ViewBinding binding, final TeamPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.btnDone(view);
    }
}
