/*
 * Handles the warning dialog about unequal squads. The negative button just closes it. The
 * positive button closes it and then carries on with whichever step the activity's nextStep names.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class UnequalSquadConfirmListener implements DialogInterface.OnClickListener {
    public final StartMatchActivityNew activity;

    public UnequalSquadConfirmListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();

                // Step 0 saves the match. It is created only when scoring is not being resumed and
                // there is no match or its id is 0; otherwise the existing match is updated.
                if (activity.nextStep == 0) {
                    if (!StartMatchActivityNew.isResumeScore(activity) && (StartMatchActivityNew.getMatch(activity) == null || StartMatchActivityNew.getMatch(activity).getPkMatchId() == 0)) {
                        StartMatchActivityNew.createMatch(activity, true);
                    } else {
                        StartMatchActivityNew.updateMatch(activity, true);
                    }
                } else if (activity.nextStep == 1) {
                    // Steps 1 and 2 save team A's or team B's playing squad, passed as index 0 or
                    // 1, with its captain, keeper, substitute and players, under a new progress
                    // dialog. Any other nextStep only closes the dialog.
                    Dialog dialogProgress = AppUtils.showProgress(activity, true);
                    StartMatchActivityNew.addPlayingSquad(activity, dialogProgress, 0, activity.teamA.getPk_teamID(), activity.captainIdTeamA, activity.keeperIdTeamA, activity.substituteIdTeamA, activity.playersTeamA);
                } else if (activity.nextStep == 2) {
                    Dialog dialogProgress = AppUtils.showProgress(activity, true);
                    StartMatchActivityNew.addPlayingSquad(activity, dialogProgress, 1, activity.teamB.getPk_teamID(), activity.captainIdTeamB, activity.keeperIdTeamB, activity.substituteIdTeamB, activity.playersTeamB);
                }
                break;
        }
    }
}
