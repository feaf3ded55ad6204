/*
 * Logs a click on the profile button and then hands it to the activity's camera opener, with no
 * other checks.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ProfileActivity;
import com.orhanobut.logger.Logger;

public class ProfileButtonClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Logger.d("button clicked");
        ProfileActivity.openCameraFromActivity(activity);
    }
}
