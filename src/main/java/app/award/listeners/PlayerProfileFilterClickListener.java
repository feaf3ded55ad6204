/*
 * Click handler on the player profile that opens the filter screen or first loads the filter data.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class PlayerProfileFilterClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public PlayerProfileFilterClickListener(final PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Open the filter screen directly when filter data is already loaded
        if (PlayerProfileActivity.getFilterPlayerProfiles(activity).size() > 0) {
            activity.openFilterScreen();
        } else {
            activity.loadFilterData();
        }
    }
}
