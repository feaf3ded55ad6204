/*
 * Opens the loaded player's profile photo full screen on click. Until profile data has been set on
 * the activity, the null check makes the click do nothing.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;

import com.norvirex.android.util.AppUtils;

public class ProfilePhotoClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public ProfilePhotoClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PlayerProfileActivity.getPlayerData(activity) != null)
            AppUtils.showFullImage(activity, PlayerProfileActivity.getPlayerData(activity).getProfilePhoto());
    }
}
