/*
 * Closes the download-app dialog and shows lnrDownloadYourApp. If the activity holds a non-empty
 * appDownloadUrl, it also opens that URL with an ACTION_VIEW intent.
 */
package app.tournament.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.util.AppUtils;

public class DownloadAppDialogListener implements View.OnClickListener {

    public final TournamentMatchesActivity activity;
    public final AlertDialog dialog;

    public DownloadAppDialogListener(TournamentMatchesActivity activity, AlertDialog actionDialog) {

        this.activity = activity;
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        activity.lnrDownloadYourApp.setVisibility(View.VISIBLE);
        // With a null or empty URL, the click only closes the dialog and reveals the view.
        if (!AppUtils.isNullOrEmpty(activity.appDownloadUrl)) {
            // Uri.parse and startActivity share one guard, so an exception from either one still
            // leaves the dialog closed and the view visible.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appDownloadUrl));
                activity.startActivity(intent);
            } catch (Exception ex) {
                // no app can open the link; ignored
            }
        }
    }
}
