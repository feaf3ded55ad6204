/*
 * Asks the adapter's placeholder callback to react only when the adapter's fallback player exists
 * and its photo path contains default.png; other taps do nothing.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.model.Player;

public class PlayerPhotoClickListener implements View.OnClickListener {
    public final BadgePagerAdapter adapter;

    public PlayerPhotoClickListener(BadgePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Player player = adapter.player;
        if (player != null && player.getPhoto().contains("default.png")) {
            adapter.listener.onPlaceholderClick();
        }
    }
}
