/*
 * Handles the reply to a team-selection check for the team fragment: on error it shows a dialog
 * with the server's message, on success it opens the playing squad screen for the statically
 * selected team. Replies that arrive after the fragment is detached are dropped.
 */
package app.tournament.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamSelectionCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;
    public final Dialog progressDialog;

    public TeamSelectionCallback(TournamentTeamFragment fragment, Dialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse resp, BaseResponse baseResponse) {
        // Checked before any UI work because getActivity() and getString() need an attached
        // fragment; when detached, the progress dialog is left as it is too.
        if (!fragment.isAdded()) return;
        AppUtils.dismissProgressDialog(progressDialog);

        if (resp != null) {
            Logger.d("err " + resp);

            // The dialog's positive button only dismisses it, leaving the user on the team list to
            // choose another team.
            DialogDismissListener listener = new DialogDismissListener(this);
            AppUtils.showMessageDialog(fragment.getActivity(),
                    fragment.getString(R.string.msg_team_selection),
                    resp.getMessage(), fragment.getString(R.string.btn_another_team),
                    "", listener, true);
            return;
        }

        // Success data is only logged; what happens next depends solely on the static selected
        // team.
        Logger.d("Response  " + baseResponse.getData().toString());

        // Without a selected team no screen opens; the progress dialog is already dismissed at
        // this point.
        if (TournamentTeamFragment.getSelectedTeam() == null) {
            return;
        }
        Intent intent4 = new Intent(fragment.getActivity(), PlayingSquadActivityNew.class);
        intent4.putExtra("selected_team_name", TournamentTeamFragment.getSelectedTeam());
        // Same request code 12 as TeamPlayingSquadClickListener, so both paths report back to the
        // fragment the same way.
        fragment.startActivityForResult(intent4, 12);
        AppUtils.applyActivityTransition(fragment.getActivity(), true);
    }
}
