/*
 * Handles the response to a remove-from-match request made from TeamProfileActivity. An error
 * shows the server's message. Success shows a confirmation, returns RESULT_OK with leftTeam set to
 * true, and closes the activity.
 */
package app.match.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.fcl.R;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class RemoveFromMatchCallback extends CallbackAdapter {
    public final TeamProfileActivity activity;
    public final Dialog dialog;

    public RemoveFromMatchCallback(TeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The dialog is dismissed before the error check, so it closes on both the error and
        // success paths.
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            Logger.d("writeContactApi err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }

        AppUtils.showToast(activity, activity.getString(R.string.remove_from_match_msg), 2, true);

        Intent intent = new Intent();
        // This is the same leftTeam extra that TeamLeaveCallback sets on its finishing branch, so
        // both callbacks return the same result shape.
        intent.putExtra("leftTeam", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
