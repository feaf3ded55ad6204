/*
 * Handles the reply to a team search. An error shows an alert whose button only closes it. A
 * success with a selected team opens the playing squad screen and waits for its result under
 * request code 12.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class SearchTeamCallback extends CallbackAdapter {

    public final AddOrSearchTeamFragment fragment;
    public final Dialog dialog;

    public SearchTeamCallback(final AddOrSearchTeamFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(final ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The progress dialog is dismissed before the isAdded check, so it closes even when the
        // fragment has gone.
        AppUtils.dismissDialog(dialog);

        if (!fragment.isAdded()) {
            return;
        }

        if (errorResponse != null) {
            Logger.log("err " + errorResponse);

            DismissOnOkListener clickListener = new DismissOnOkListener(this);
            // The alert shows the server message, with the "another team" label on its button and
            // an empty label as the other argument.
            AppUtils.showAlertDialog(AddOrSearchTeamFragment.getCurrentActivity(), fragment.getString(R.string.msg_team_selection), errorResponse.getMessage(), fragment.getString(R.string.btn_another_team), "", clickListener, true);
            return;
        }
        Logger.log("Response  " + baseResponse.getData().toString());
        // A success with no selected team ends here without navigating.
        if (AddOrSearchTeamFragment.getSelectedTeam() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PlayingSquadActivityNew.class);
        intent.putExtra("selected_team_name", AddOrSearchTeamFragment.getSelectedTeam());
        intent.putExtra("from_search", true);
        // The activity is started from the fragment so the result returns to the fragment;
        // from_search marks the launch as coming from a search.
        fragment.startActivityForResult(intent, 12);
        AppUtils.startActivityAnimation(fragment.getActivity(), true);
    }
}
