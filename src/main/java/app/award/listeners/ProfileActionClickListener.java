/*
 * Any click on the attached view reloads the player profile through the activity's refresh helper.
 * The listener keeps no state besides the activity reference.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class ProfileActionClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public ProfileActionClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerProfileActivity.refreshPlayerProfile(activity);
    }
}
