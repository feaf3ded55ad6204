/*
 * Routes a debounced click to the activity's ivBack handler, so a burst of rapid taps triggers the
 * back action once.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.ResetPinActivity;
import com.norvirex.norvirex.login.ResetPinActivity_ViewBinding;

public class ResetPinBackClickListener extends DebouncingOnClickListener {
    public final ResetPinActivity_ViewBinding binding;
    public final ResetPinActivity activity;

    public ResetPinBackClickListener(final ResetPinActivity_ViewBinding binding, final ResetPinActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Butter Knife's DebouncingOnClickListener calls doClick only for clicks that pass its
     * debounce check.
     */
    @Override public void doClick(View view) {
        activity.ivBack(view);
    }
}
