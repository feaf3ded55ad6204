/*
 * Closes ScoreBoardActivity once the sponsors request returns. An error is only logged, so success
 * and failure take the same path. The sponsor limit flag may be stored, the splash screen is
 * relaunched if this is the last activity, and the activity then finishes with RESULT_OK.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.content.Intent;

import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class SponsorsCallback extends CallbackAdapter {
    public final ScoreBoardActivity activity;

    public SponsorsCallback(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {

        if (err != null) {
            Logger.d("getSponsorsList err " + err);
        }

        // The count comes from the activity's sponsorList, not from the response. More than three
        // entries sets SPONSOR_LIMIT_REACHED; three or fewer leave the preference unchanged.
        int sponsorsToShow = activity.sponsorList.size();
        if (sponsorsToShow > 3)
            PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.SPONSOR_LIMIT_REACHED, true);

        if (AppUtils.isLastActivity(activity)) {
            Intent i = new Intent(activity, SplashActivity.class);
            activity.startActivity(i);
        }

        activity.setResult(Activity.RESULT_OK);
        AppUtils.finishActivity(activity);
    }
}
