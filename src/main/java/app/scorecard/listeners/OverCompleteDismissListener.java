/*
 * Closes the over-complete dialog, tells the host activity to continue with the last ball, and
 * then clears the static inningsEnded flag.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;

/**
 * @category Listener
 */

public class OverCompleteDismissListener implements View.OnClickListener {
    public final OverCompleteFragment fragment;

    public OverCompleteDismissListener(OverCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host activity must implement OverCompleteHost, or the cast on the next line throws
        // ClassCastException.
        fragment.getDialog().dismiss();
        ((OverCompleteFragment.OverCompleteHost) fragment.getActivity()).onContinueLastBall();
        MatchScoreCardActivity.inningsEnded = false;
    }
}
