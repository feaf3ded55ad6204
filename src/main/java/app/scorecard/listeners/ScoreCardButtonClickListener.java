/*
 * Handles the buttons of a match prompt through the MatchLeaveCallback's activity. Negative clears
 * any pending inning end and resumes the inning. Natural always starts the sync service with true
 * at the current ball index. Positive does the same when the listener was built in natural mode.
 * Otherwise it clears the pending inning end, starts sync with false and sends the user to the
 * home screen.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class ScoreCardButtonClickListener implements View.OnClickListener {

    public final MatchLeaveCallback holder;
    public final boolean naturalMode;

    public ScoreCardButtonClickListener(MatchLeaveCallback holder, boolean naturalEnding) {
        this.holder = holder;
        this.naturalMode = naturalEnding;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {

            case R.id.btnNegative: {
                // The flag is cleared first, so it is false whenever resumeInning runs.
                if (holder.activity.isInningEndPending) {
                    holder.activity.isInningEndPending = false;
                }
                holder.activity.resumeInning(true);
                break;
            }

            case R.id.btnPositive: {
                // naturalMode is fixed at construction, so the positive button's behaviour is
                // chosen when the listener is created.
                if (naturalMode) {
                    holder.activity.startSyncService(true, holder.activity.currentBallIndex, false);
                } else {

                    if (holder.activity.isInningEndPending) {
                        holder.activity.isInningEndPending = false;
                    }
                    holder.activity.startSyncService(false, holder.activity.currentBallIndex, false);
                    // A HOME intent with NEW_TASK moves the app to the background rather than
                    // finishing the activity.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.activity.startActivity(homeIntent);
                }
                break;
            }

            case R.id.btnNatural: {
                holder.activity.startSyncService(true, holder.activity.currentBallIndex, false);
                break;
            }
        }
    }
}
