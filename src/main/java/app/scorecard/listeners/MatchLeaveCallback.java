/*
 * Handles the server reply for a match event such as lunch, stumps or another pause chosen during
 * scoring. On failure it shows the error. If an innings end is pending, it also reopens
 * MatchEventDialogFragment with the current batting score and match. On success it saves ball
 * statistics, records the event through the app manager, and starts a sync. It then shows a dialog
 * whose buttons go to ScoreCardButtonClickListener, together with whether this event means leaving
 * scoring.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.os.Bundle;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import com.orhanobut.logger.Logger;
import androidx.fragment.app.DialogFragment;

public class MatchLeaveCallback extends CallbackAdapter {
    public final MatchScoreCardActivity activity;
    public final Dialog dialog;
    public final String eventOption;
    public final String otherEvent;

    public MatchLeaveCallback(MatchScoreCardActivity activity, Dialog dialog, String eventOption, String otherEvent) {
        this.activity = activity;
        this.dialog = dialog;
        this.eventOption = eventOption;
        this.otherEvent = otherEvent;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // The progress dialog is hidden first, so it closes on both the error path and the success
        // path.
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            // With an innings end still pending, the event dialog is shown again so an event can
            // still be chosen after the failed request.
            if (activity.isInningEndPending) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                MatchEventDialogFragment newFragment = MatchEventDialogFragment.newInstance();
                newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle args = new Bundle();
                args.putParcelable("bat_match_detail", MatchScoreCardActivity.battingScore);
                args.putParcelable("match", MatchScoreCardActivity.currentMatch);
                newFragment.setArguments(args);
                newFragment.show(fragmentManager, "fragment_alert");
            }
            // Returning here keeps a failed request from saving statistics or recording the event
            // locally.
            return;
        }
        activity.saveBallStatistics();
        if (response.getData() != null)
            Logger.d("jsonObject " + ((JsonObject) response.getData()).toString());

        // Lunch, stumps and other count as leaving; any other option keeps isLeave false and leads
        // to the minimise dialog.
        boolean isLeave = false;
        if (eventOption.equalsIgnoreCase(activity.getString(R.string.opt_event_Lunch)) || eventOption.equalsIgnoreCase(activity.getString(R.string.opt_event_stumps)) || eventOption.equalsIgnoreCase(activity.getString(R.string.opt_event_other)))
            isLeave = true;
        // Local recording and sync happen only when the app manager exists; the dialog below is
        // shown either way.
        if (NorviRex.getInstance().appManager != null) {
            String event;
            // Only stumps keeps isShowOffline true and is stored as the literal "End Of Day" with
            // flag 1. Other stores the free-text otherEvent, and any remaining option stores its
            // own text, both with flag 0.
            boolean isShowOffline = true;
            if (eventOption.equalsIgnoreCase(activity.getString(R.string.opt_event_stumps))) {
                event = "End Of Day";
            } else if (eventOption.equalsIgnoreCase(activity.getString(R.string.opt_event_other))) {
                event = otherEvent;
                isShowOffline = false;
            } else {
                event = eventOption;
                isShowOffline = false;
            }

            NorviRex.getInstance().appManager.insertMatchEvent(MatchScoreCardActivity.scoringRuleData, event, isShowOffline ? 1 : 0);

            // Sync starts after the insert, from the activity's current ball index.
            activity.startSyncService(false, activity.currentBallIndex, false);
        }
        // The listener receives this callback and isLeave, matching the dialog variant chosen
        // below.
        ScoreCardButtonClickListener onClickListener = new ScoreCardButtonClickListener(this, isLeave);
        if (isLeave) {
            // The leave variant supplies only the LEAVE SCORING label and passes empty strings for
            // the other two buttons.
            AppUtils.showAlertDialog(activity, activity.getString(R.string.title_match_event), activity.getString(R.string.inning_pause_leave), "*You can resume later", "LEAVE SCORING", "", "", false, onClickListener, true);
        } else {
            // The non-leave variant offers minimise, resume and leave, and warns that undo history
            // is lost on leaving.
            AppUtils.showAlertDialog(activity, activity.getString(R.string.title_match_event), activity.getString(R.string.inning_pause_minimise), "*You will lose UNDO operations, if you leave scoring now. But you can resume scoring in any case.", "MINIMISE THE APP", "RESUME SCORING", "LEAVE SCORING", false, onClickListener, false);
        }
    }
}
