/*
 * Dismisses the match event dialog on tap. The fragment must be shown as a dialog, because
 * getDialog() is used without a check.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;

public class MatchEventDismissClickListener implements View.OnClickListener {
    public final MatchEventDialogFragment fragment;

    public MatchEventDismissClickListener(MatchEventDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
    }
}
