/*
 * Receives the result of an image upload made during tournament registration and decides what runs
 * next. After an upload of type logo, it chains a cover upload for the same position if the
 * activity holds a non-empty coverPath and isCoverUpload is set; in every other case it ends with
 * onRegistrationSuccess. An error response first dismisses the progress dialog and shows its
 * message as a toast, then makes the same decision, so a failed upload does not halt registration.
 */
package app.tournament.ui;

import android.text.TextUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TournamentRegistrationCallback2 extends CallbackAdapter {

    public final TournamentRegistrationActivity activity;
    /**
     * The upload type that produced this response, compared case-insensitively with "logo".
     */
    public final String type;
    /**
     * Passed on unchanged to the chained upload or to onRegistrationSuccess.
     */
    public final int position;

    public TournamentRegistrationCallback2(TournamentRegistrationActivity activity, String type, int position) {

        this.activity = activity;
        this.type = type;
        this.position = position;
    }
    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {

        if (errorResponse != null) {
            AppUtils.dismissProgress(TournamentRegistrationActivity.getProgressDialog(activity));
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);

            if (type.equalsIgnoreCase("logo") && !TextUtils.isEmpty(activity.coverPath) && activity.isCoverUpload) {
                Logger.d("Inside Cover Path" + activity.coverPath);
                TournamentRegistrationActivity.uploadImage(activity, position, activity.coverPath, "cover");
            } else {
                TournamentRegistrationActivity.onRegistrationSuccess(activity, position);
            }

        } else {

            if (type.equalsIgnoreCase("logo") && !TextUtils.isEmpty(activity.coverPath) && activity.isCoverUpload) {
                Logger.d("Inside Cover Path" + activity.coverPath);
                TournamentRegistrationActivity.uploadImage(activity, position, activity.coverPath, "cover");
            } else {
                TournamentRegistrationActivity.onRegistrationSuccess(activity, position);
            }
        }
    }
}
