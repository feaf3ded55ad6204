/*
 * Forwards debounced clicks on the first fielder card to RunOutActivity.cardFielder1, passing the
 * clicked view through. The inherited ButterKnife debouncing filters rapid repeat clicks before
 * doClick runs.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.RunOutActivity;
import com.norvirex.norvirex.scorecard.RunOutActivity_ViewBinding;

public class Fielder1ClickListener extends DebouncingOnClickListener {
    public final RunOutActivity_ViewBinding binding;
    public final RunOutActivity activity;

    public Fielder1ClickListener(RunOutActivity_ViewBinding binding, RunOutActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called by the debouncing base class only after it accepts a click.
     */
    @Override public void doClick(View p0) {
        activity.cardFielder1(p0);
    }
}
