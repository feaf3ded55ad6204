/*
 * Settings button of the over-complete dialog: it dismisses the dialog, asks the host to open the
 * end drawer, logs the settings event and clears inningsEnded.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;

public class OverCompleteSettingsClickListener implements View.OnClickListener {
    public final OverCompleteFragment fragment;

    public OverCompleteSettingsClickListener(OverCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
        // The host must implement OverCompleteHost and also be a MatchScoreCardActivity, because
        // of the two casts.
        OverCompleteFragment.OverCompleteHost mCallBack = (OverCompleteFragment.OverCompleteHost) fragment.getActivity();
        mCallBack.openEndDrawer();
        ((MatchScoreCardActivity) fragment.getActivity()).logEvent("popup_end_over_inning_open_settings");
        MatchScoreCardActivity.inningsEnded = false;
    }
}
