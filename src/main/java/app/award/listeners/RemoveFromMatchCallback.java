/*
 * Handles the reply to a remove-from-match request made from the team edit screen. The progress
 * dialog is dismissed first on every path. An error shows its message in a toast and stops there;
 * success shows the confirmation string and then lets the activity update itself through
 * removeFromMatch.
 */
package app.award.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class RemoveFromMatchCallback extends CallbackAdapter {
    public final EditTeamProfileActivity activity;
    public final Dialog dialog;

    public RemoveFromMatchCallback(EditTeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            Logger.d("writeContactApi err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }
        AppUtils.showToast(activity, activity.getString(R.string.remove_from_match_msg), 2, true);
        EditTeamProfileActivity.removeFromMatch(activity);
    }
}
