/*
 * On click it sets the activity's stored user image path to null and only then starts the
 * activity's camera flow, so that flow begins with no image path set.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class ResetFilterClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public ResetFilterClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerProfileActivity.setUserImagePath(activity, null);
        PlayerProfileActivity.startCameraFlowFor(activity);
    }
}
