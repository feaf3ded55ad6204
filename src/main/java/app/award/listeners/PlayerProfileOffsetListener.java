/*
 * Shows the player title in the collapsing toolbar only when the app bar has scrolled almost fully
 * closed, and blanks it otherwise.
 */
package app.award.listeners;

import android.graphics.Typeface;

import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class PlayerProfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlayerProfileActivity activity;

    public PlayerProfileOffsetListener(final PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully expanded down to minus this range when fully
        // collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();
        // Show the title only once the app bar is collapsed down to the toolbar and tabs
        if (verticalOffset <= -scrollRange + activity.toolbar.getHeight() + activity.tabLayoutScoreCard.getHeight()) {
            activity.collapsing_toolbar.setTitle(PlayerProfileActivity.getTitleSpan(activity));
            // The font asset is loaded again on every offset change that passes the threshold.
            Typeface boldTypeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular));
            activity.collapsing_toolbar.setCollapsedTitleTypeface(boldTypeface);
        } else {
            // Above the threshold the title becomes a single space, so no readable title shows
            // while the bar is expanded.
            activity.collapsing_toolbar.setTitle(" ");
        }
    }
}
