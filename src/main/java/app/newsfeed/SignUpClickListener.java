/*
 * Opens the sign-up screen and finishes the older news feed activity, applying the app's screen
 * transition.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.norvirex.android.util.AppUtils;

public class SignUpClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;
    public SignUpClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
        // Finishing removes this activity from the back stack, so back does not return to the
        // feed.
        activity.finish();
        AppUtils.overrideTransition(activity, true);
    }
}
