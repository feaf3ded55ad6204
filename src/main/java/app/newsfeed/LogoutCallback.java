/*
 * Finishes a logout request for NewsFeedActivityOld. Whatever the server replies, error or not, it
 * closes the progress dialog, wipes the stored session and feed state, and clears the user data
 * held by NorviRex. It then opens SignUpActivity as the start of a fresh task.
 */
package app.newsfeed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class LogoutCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final ProgressDialog progressDialog;

    public LogoutCallback(NewsFeedActivityOld activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        AppUtils.dismissProgressDialog(progressDialog);
        // clearAll empties the whole feed-details preference file first; the puts that follow then
        // write blank or zero values into it for the feed cache, app version and city id.
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).clearAll();
        PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putString(PrefKeys.PREF_KEY_TOKEN, "");
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).putString("pref_news_feed_data", "");
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).putString("key_app_version", "");
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).putInteger("key_eco_system_city_id", 0);
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).remove("sync_date_time");
        NorviRex.getInstance().clearUserData();
        Intent intent = new Intent(activity, SignUpActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back from the
        // sign-up screen cannot return to the feed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
