/*
 * On click, closes the sync prompt and saves the match data it was built with through the
 * resume-scoring manager.
 */
package app.match.ui;

import android.view.View;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

public class ConfirmSyncClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final AlertDialog dialog;
    public final JSONObject syncData;

    public ConfirmSyncClickListener(final ResumeScoringManager owner, final AlertDialog dialog, final JSONObject syncData) {
        this.owner = owner;
        this.dialog = dialog;
        this.syncData = syncData;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        dialog.cancel();
        // The dialog closes before the save, the same order the backup path uses, and false is
        // passed as the method's flag.
        ResumeScoringManager.saveSyncedMatchDataOf(owner, syncData, false);
    }
}
