/*
 * Debounced click handler that calls the dialog fragment's viewEnd with the clicked view.
 * DebouncingOnClickListener drops a click that arrives right after one it already handled, so
 * rapid taps trigger viewEnd once.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.DLMethodDialogFragment;
import com.norvirex.norvirex.scorecard.DLMethodDialogFragment_ViewBinding;

public class DLMethodEndClickListener extends DebouncingOnClickListener {
    public final DLMethodDialogFragment_ViewBinding binding;
    public final DLMethodDialogFragment fragment;

    public DLMethodEndClickListener(DLMethodDialogFragment_ViewBinding binding, DLMethodDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.viewEnd(view);
    }
}
