/*
 * Closes the dialog given at construction, then makes the activity's lnrDownloadYourApp view
 * visible. Unlike the download listener, it opens no link.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import androidx.appcompat.app.AlertDialog;

public class DismissDownloadDialogListener implements View.OnClickListener {

    public final TournamentMatchesActivity activity;
    public final AlertDialog dialog;

    public DismissDownloadDialogListener(TournamentMatchesActivity activity, AlertDialog actionDialog) {

        this.activity = activity;
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        activity.lnrDownloadYourApp.setVisibility(View.VISIBLE);
    }
}
