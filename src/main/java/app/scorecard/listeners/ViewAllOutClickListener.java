package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.EndInningDialogFragment;
import com.norvirex.norvirex.scorecard.EndInningDialogFragment_ViewBinding;

/**
 * Forwards a click through Butter Knife's DebouncingOnClickListener to
 * EndInningDialogFragment.viewAllOut, along with the clicked view. Further clicks are dropped
 * until the main thread has handled the first one, so a double tap runs the handler only once.
 */
public class ViewAllOutClickListener extends DebouncingOnClickListener {
    public final EndInningDialogFragment_ViewBinding binding;
    public final EndInningDialogFragment fragment;

    public ViewAllOutClickListener(EndInningDialogFragment_ViewBinding binding, EndInningDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.viewAllOut(view);
    }
}
