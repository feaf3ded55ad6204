/*
 * Handles the reply to removing someone from a match. It closes the progress dialog and shows the
 * server error on failure. On success it shows a fixed confirmation string and reloads the team so
 * the screen matches the server.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class RemoveFromMatchCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public RemoveFromMatchCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("writeContactApi err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            // The reply body is never read on success; the text shown comes only from string
            // resources.
            AppUtils.showMessage(activity, activity.getString(R.string.remove_from_match_msg), 2, true);
            TeamDetailProfileActivity.reloadTeam(activity);
        }
    }
}
