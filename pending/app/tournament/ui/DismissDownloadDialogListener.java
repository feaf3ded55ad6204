package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import b.b.a.n_2;

/**
 * Download dialog dismiss action: closes the dialog and still shows the download banner, without
 * opening any link.
 */
public class DismissDownloadDialogListener implements View.OnClickListener {

    public final TournamentMatchesActivity activity;
    public final n_2 dialog;

    public DismissDownloadDialogListener(TournamentMatchesActivity activity, n_2 actionDialog) {

        this.activity = activity;
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        activity.lnrDownloadYourApp.setVisibility(View.VISIBLE);
    }
}
