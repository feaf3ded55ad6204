/*
 * Handles the server reply to removing a player from EditPlayerProfileActivity. On error it logs
 * and shows the server message. On success it shows the remove-from-match message and returns the
 * activity's result.
 */
package app.award.listeners;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

public class RemovePlayerCallback extends CallbackAdapter {
    public final EditPlayerProfileActivity activity;
    public final Dialog dialog;

    public RemovePlayerCallback(final EditPlayerProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The progress dialog closes before either branch, so it never stays open after the reply.
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("writeContactApi err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.remove_from_match_msg), 2, true);
            // Returning the result happens only on success; after an error the user stays on the
            // edit screen.
            EditPlayerProfileActivity.returnResult(activity);
        }
    }
}
