/*
 * Receives the result of a request made from the matches activity: on error it logs, shows the
 * server message and hides the progress dialog; on success it marks the activity RESULT_OK and
 * closes it.
 */
package app.tournament.ui;

import android.app.Activity;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MatchesSubmitCallback extends CallbackAdapter {
    public final TournamentMatchesActivity activity;

    public MatchesSubmitCallback(TournamentMatchesActivity callback) {
        this.activity = callback;
    }

    @Override
    public void onApiResponse(ErrorResponse resp, BaseResponse baseResponse) {

        // A non-null error takes precedence, and baseResponse is not examined in that case.
        if (resp != null) {
            Logger.d("err " + resp);
            AppUtils.showToast(activity, resp.getMessage(), 1, false);
            AppUtils.dismissProgressDialog(this.activity.progressDialog);
            return;
        }
        // The result must be set before the finish call so the launching screen sees RESULT_OK in
        // onActivityResult.
        this.activity.setResult(Activity.RESULT_OK);
        AppUtils.finishWithAnimation(this.activity);
        AppUtils.dismissProgressDialog(this.activity.progressDialog);
    }
}
