/*
 * Handles the answer to a dialog raised from StartInningsActivity's sync status receiver. Positive
 * starts the sync service with the stored incomplete flag, then logs an analytics event with the
 * match id and both team names. Negative asks the activity to confirmLeave.
 */
package app.match.ui;

import android.content.DialogInterface;

import app.ui.handlers.AnalyticsHelper;

import com.norvirex.norvirex.matches.StartInningsActivity;

public class IncompleteMatchDialogListener implements DialogInterface.OnClickListener {
    public final StartInningsActivity.SyncStatusReceiver host;
    public final boolean incomplete;

    public IncompleteMatchDialogListener(StartInningsActivity.SyncStatusReceiver host, boolean incomplete) {
        this.host = host;
        this.incomplete = incomplete;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The sync starts before the logging, so a failure in the analytics block cannot
                // stop it.
                StartInningsActivity.startSyncServiceStatic(host.activity, true, 0, incomplete);
                // Any exception while reading the match or team names is caught and printed, so a
                // missing match or team only skips the event.
                try {
                    AnalyticsHelper.getInstance(host.activity).logEventWithParams(
                            "incomplete_match",
                            "match_id", "" + StartInningsActivity.getMatch(host.activity).getPkMatchId(),
                            "team_a", StartInningsActivity.getBattingTeam(host.activity).getName(),
                            "team_b", StartInningsActivity.getBowlingTeam(host.activity).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                host.activity.confirmLeave();
                break;
        }
    }
}
