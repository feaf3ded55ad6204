/*
 * Click listener that sends the user from the news feed to a sign-up screen and finishes the feed
 * activity.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.login.SignUpActivityNew;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedSignUpClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public NewsFeedSignUpClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The boolean preference "pref_key_sign_in_with_fb" picks SignUpActivityNew when it is
        // true and SignUpActivity when it is false or unset.
        Class<?> signUpActivity = PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class;
        Intent intent = new Intent(activity, signUpActivity);
        activity.startActivity(intent);
        // finish() removes the feed from the back stack, so pressing back on sign-up does not
        // return to it.
        activity.finish();
        AppUtils.applyActivityTransition(activity, true);
    }
}
