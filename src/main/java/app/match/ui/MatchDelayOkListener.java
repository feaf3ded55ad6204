/*
 * Submits a match delay from the delay dialog. The checks run in order: a network must be
 * available, then a delay reason must be set. Only then is the dialog dismissed and the inning
 * paused, with the reason and the typed description. The pause needs the host activity to be
 * StartMatchActivityNew; under any other host the click does nothing.
 */
package app.match.ui;

import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.matches.MatchDelayDialogFragment;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

import app.logging.Logger;
import com.norvirex.android.util.AppUtils;

/**
 * Handles the confirm click of the match delay dialog.
 */
public class MatchDelayOkListener implements View.OnClickListener {
    public final MatchDelayDialogFragment dialogFragment;

    /**
     * Constructs a new instance.
     *
     * @param dialog the dialog
     */
    public MatchDelayOkListener(final MatchDelayDialogFragment dialog) {
        this.dialogFragment = dialog;
    }

    @Override
    /**
     * Invoked when a view is clicked.
     *
     * @param v The view that was clicked.
     */
    public void onClick(View v) {
        // Network is checked first, so offline users see the connection alert even when no reason
        // is chosen.
        if (AppUtils.isNetworkAvailable(dialogFragment.getActivity())) {
            Logger.log("REASON " + dialogFragment.delayReason);
            // An empty reason keeps the dialog open and shows the validation toast. The
            // description is never validated and may be empty.
            if (AppUtils.isEmptyString(dialogFragment.delayReason)) {
                AppUtils.showToast(dialogFragment.getActivity(), dialogFragment.getString(R.string.delay_validation), Toast.LENGTH_LONG, false);
            } else {
                // Under any other or missing host activity, the dialog stays open and nothing is
                // paused.
                if (dialogFragment.getActivity() != null && dialogFragment.getActivity() instanceof StartMatchActivityNew) {
                    dialogFragment.getDialog().dismiss();
                    ((StartMatchActivityNew) dialogFragment.getActivity()).pauseInning(dialogFragment.delayReason, dialogFragment.edtDesc.getText().toString());
                }
            }
        } else {
            AppUtils.showToast(dialogFragment.getActivity(), dialogFragment.getString(R.string.alert_no_internet_found), Toast.LENGTH_LONG, false);
        }
    }
}
