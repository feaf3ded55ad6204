/*
 * Confirms the choice of the next batting team in the resume-scoring flow. The dialog closes
 * first. With no saved bowling score, a toast asks the user to pick a team. Otherwise the next
 * innings is created with arguments that depend on whether the batting side is the saved bowling
 * team.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AlertDialog;

public class NextBatTeamClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final AlertDialog dialog;

    public NextBatTeamClickListener(ResumeScoringManager ob, AlertDialog n_) {
        owner = ob;
        dialog = n_;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (owner.savedBowlScore != null) {
            // Same team passes 0, trail-by and true; a different team passes trail-by, lead-by and
            // false.
            if (ResumeScoringManager.batMatchDetail.getFkTeamId() == owner.savedBowlScore.getFkTeamId())
                ResumeScoringManager.createNextInningScore(owner, 0,
                        ResumeScoringManager.batMatchDetail.getTrailBy(), true);
            else
                ResumeScoringManager.createNextInningScore(owner,
                        ResumeScoringManager.batMatchDetail.getTrailBy(),
                        ResumeScoringManager.batMatchDetail.getLeadBy(), false);
        } else {
            AppUtils.showToast(owner.activity, owner.activity.getString(R.string.select_next_bat_team), 1, false);
        }
    }
}
