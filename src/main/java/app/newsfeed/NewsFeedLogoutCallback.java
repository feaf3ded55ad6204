/*
 * Finishes a logout once the server call returns. It dismisses the progress dialog, wipes stored
 * preferences and in-memory user data, then restarts the app at a sign-up screen in a fresh task.
 * The same steps run whether the response holds an error or not.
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
import com.norvirex.norvirex.login.SignUpActivityNew;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedLogoutCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final ProgressDialog dialog;

    public NewsFeedLogoutCallback(final NewsFeedActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse response) {
        AppUtils.dismissProgressDialog(dialog);

        // This flag is read before the clear() call below, because the clear wipes it and the flag
        // chooses the sign-up screen.
        final boolean signedInWithFb = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).getBoolean("pref_key_sign_in_with_fb", false);
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).clear();

        // These writes come after the clear, so the listed keys end up holding empty or zero
        // values; sync_date_time is the one key removed outright.
        PrefsHelper.getInstance(activity, PrefKeys.USER_PREFS).putValue(PrefKeys.USER_KEY, "");
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("pref_news_feed_data", "");
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("key_app_version", "");
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("key_eco_system_city_id", 0);
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).remove("sync_date_time");

        NorviRex.getInstance().clearUserData();

        // Facebook sign-ins return to SignUpActivityNew and all others to SignUpActivity; NEW_TASK
        // with CLEAR_TASK drops the existing activities, so back cannot return to the feed.
        final Intent intent = new Intent(activity, (signedInWithFb ? SignUpActivityNew.class : SignUpActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
