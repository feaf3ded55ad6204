/*
 * Handles the main button of the over-complete dialog. After the dialog is dismissed, a complete
 * over leads to bowler selection. Otherwise the button's label decides between ending the match
 * and ending the innings with a sync. Each path logs its own event, and the static inningsEnded
 * flag is reset at the end.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;
import com.norvirex.fcl.R;

public class OverCompleteNextClickListener implements View.OnClickListener {
    public final OverCompleteFragment fragment;

    public OverCompleteNextClickListener(OverCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
        OverCompleteFragment.OverCompleteHost mCallBack = (OverCompleteFragment.OverCompleteHost) fragment.getActivity();
        if (OverCompleteFragment.isOverComplete(fragment)) {
            ((MatchScoreCardActivity) fragment.getActivity()).logEvent("popup_end_over_start_next_over");
            mCallBack.openBowlerSelection2();
        } else {
            // The label is compared, ignoring case, to the end-match string; any other label ends
            // the innings instead.
            if (fragment.btnStartNextOver.getText().toString().equalsIgnoreCase(fragment.getString(R.string.mnu_title_end_match))) {
                mCallBack.endMatchWithResult(null, null, 0);
                ((MatchScoreCardActivity) fragment.getActivity()).logEvent("popup_end_match_btn_end_match");
            } else {
                mCallBack.endInningsAndSync(false);
                ((MatchScoreCardActivity) fragment.getActivity()).logEvent("popup_end_inning_start_next_inning");
            }
        }
        MatchScoreCardActivity.inningsEnded = false;
    }
}
