/*
 * Dismisses the end-match dialog and then asks the fragment's listener to close the match, in that
 * order, when the close view is clicked.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.EndMatchDialogFragment;

public class EndMatchCloseListener implements View.OnClickListener {
    public final EndMatchDialogFragment fragment;

    public EndMatchCloseListener(final EndMatchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
        fragment.listener.closeMatch();

    }
}
