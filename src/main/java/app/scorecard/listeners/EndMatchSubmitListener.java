/*
 * Click handler for the end-match dialog's submit view: it dismisses the dialog, then passes the
 * match id, result type and result text from the fragment to the listener's submitEndMatch.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.EndMatchDialogFragment;

public class EndMatchSubmitListener implements View.OnClickListener {
    public final EndMatchDialogFragment fragment;

    public EndMatchSubmitListener(final EndMatchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
        // The three values come from static accessors on EndMatchDialogFragment, each given this
        // fragment.
        fragment.listener.submitEndMatch(EndMatchDialogFragment.getMatchId(fragment), EndMatchDialogFragment.getResultType(fragment), EndMatchDialogFragment.getResultText(fragment));

    }
}
