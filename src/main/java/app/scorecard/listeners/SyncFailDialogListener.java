/*
 * Handles the two buttons of the sync-failure dialog shown on the score card screen. The positive
 * button logs an event, starts the sync service only when currentBallIndex is 1, and sends the
 * user to the home screen without finishing the activity. The negative button shows the progress
 * bar if a network is available, logs an event, restarts the sync service, and records an
 * incomplete_match analytics event. Neither branch dismisses the dialog here.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;

public class SyncFailDialogListener implements View.OnClickListener {
    public final MatchScoreCardActivity.ScoreUpdateReceiver activityRef;

    public SyncFailDialogListener(MatchScoreCardActivity.ScoreUpdateReceiver activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPositive:
                activityRef.activity.logEvent("leave_scoring_sync_fail_minimize_btn");

                if(activityRef.activity.currentBallIndex == 1)
                    activityRef.activity.startSyncService(true, activityRef.activity.currentBallIndex, false);

                // ACTION_MAIN with CATEGORY_HOME opens the home screen; FLAG_ACTIVITY_NEW_TASK
                // lets it start as its own task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityRef.activity.startActivity(startMain);
                break;
            case R.id.btnNegative:

                if (AppUtils.isNetworkAvailable(activityRef.activity))
                    activityRef.activity.progressBarSync.setVisibility(View.VISIBLE);

                activityRef.activity.logEvent("leave_scoring_sync_fail_try_again_btn");
                // Unlike the positive branch, this restarts the sync service for any current ball
                // index.
                activityRef.activity.startSyncService(true, activityRef.activity.currentBallIndex, false);
                try {
                    // The match and team values are static fields on the activity; any exception
                    // while reading them or while logging is caught, so the button still
                    // completes.
                    AnalyticsHelper.getInstance(activityRef.activity).logEventWithParams("incomplete_match", "match_id", "" + MatchScoreCardActivity.currentMatch.getPkMatchId(), "team_a", MatchScoreCardActivity.teamA.getName(), "team_b", MatchScoreCardActivity.teamB.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
