/*
 * Forwards every click, whatever the view, to the activity's handleClick, so one instance can
 * serve several views.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ProfileActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
