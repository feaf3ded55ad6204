/*
 * Handles the over-complete dialog button that continues with the last ball. The dialog is
 * dismissed, the host's onContinueLastBall runs, and the static inningsEnded flag is cleared.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;

public class OverCompleteEndClickListener implements View.OnClickListener {
    public final OverCompleteFragment fragment;

    public OverCompleteEndClickListener(OverCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
        // The host activity must implement OverCompleteHost, or this cast throws.
        OverCompleteFragment.OverCompleteHost mCallBack = (OverCompleteFragment.OverCompleteHost) fragment.getActivity();
        mCallBack.onContinueLastBall();
        MatchScoreCardActivity.inningsEnded = false;
    }
}
