/*
 * Closes the sync prompt and renames the pending sync request file in the given folder to a backup
 * name. It then saves the sync data through the resume-scoring manager.
 */
package app.match.ui;

import android.view.View;

import java.io.File;

import org.json.JSONObject;

import app.logging.Logger;
import androidx.appcompat.app.AlertDialog;

public class SyncBackupClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final AlertDialog dialog;
    public final File file;
    public final JSONObject syncData;

    public SyncBackupClickListener(final ResumeScoringManager owner, final AlertDialog dialog, final File file, final JSONObject syncData) {
        this.owner = owner;
        this.dialog = dialog;
        this.file = file;
        this.syncData = syncData;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        dialog.cancel();
        try {
            // renameTo returns false instead of throwing when the rename fails, for example when
            // syncRequest.json is absent; the result is only logged.
            boolean isSyncFile = new File(file.getAbsolutePath(), "syncRequest.json").renameTo(new File(file.getAbsolutePath(), "syncRequestBackup.json"));
            Logger.log("rename " + isSyncFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The save runs whether or not the rename worked.
        ResumeScoringManager.saveSyncedMatchDataOf(owner, syncData, false);
    }
}
