/*
 * Debounced click listener that calls the start-match activity's btnSaveForLater handler. Unlike
 * its sibling listeners, it does not pass the tapped view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class SaveForLaterClickListener extends DebouncingOnClickListener {
    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public SaveForLaterClickListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls this in place of onClick, dropping closely repeated taps.
     */
    @Override
    public void doClick(View view) {
        activity.btnSaveForLater();
    }
}
