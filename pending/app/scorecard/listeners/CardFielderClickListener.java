/*
 * Routes a click through ButterKnife's debouncing listener to the caught-out screen's cardFielder1
 * handler, passing on the clicked view.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.CaughtOutActivity;
import com.norvirex.norvirex.scorecard.CaughtOutActivity_ViewBinding;

public class CardFielderClickListener extends DebouncingOnClickListener {
    /**
     * The binding is kept, but doClick uses only the activity.
     */
    public final CaughtOutActivity_ViewBinding binding;
    public final CaughtOutActivity activity;

    public CardFielderClickListener(CaughtOutActivity_ViewBinding binding, CaughtOutActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cardFielder1(view);
    }
}
