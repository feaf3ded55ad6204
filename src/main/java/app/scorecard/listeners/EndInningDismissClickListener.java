/*
 * Click handler that closes the end-inning dialog without calling onInningEnd or recording any
 * event.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.EndInningDialogFragment;

public class EndInningDismissClickListener implements View.OnClickListener{
    public final EndInningDialogFragment fragment;

    public EndInningDismissClickListener(EndInningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
    }
}
