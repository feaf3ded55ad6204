/*
 * Debounced click listener that forwards a tap, with the tapped view, to the start-match
 * activity's btnMatchOfficial handler.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class MatchOfficialClickListener extends DebouncingOnClickListener {
    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public MatchOfficialClickListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls doClick in place of onClick, so closely repeated taps reach the handler
     * only once.
     */
    @Override
    public void doClick(View view) {
        activity.btnMatchOfficial(view);
    }
}
