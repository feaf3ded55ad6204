/*
 * Debounced click listener that forwards a tap, with the tapped view, to the start-match
 * activity's btnNext handler.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class NextClickListener extends DebouncingOnClickListener {
    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public NextClickListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls this in place of onClick, so closely repeated taps reach btnNext only
     * once.
     */
    @Override
    public void doClick(View view) {
        activity.btnNext(view);
    }
}
