/*
 * Shows the player title in the collapsing toolbar only once the app bar is nearly collapsed, and
 * blanks it otherwise.
 */
package app.insights.ui;

import android.graphics.Typeface;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class CollapsingTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlayerInsighsActivity activity;

    public CollapsingTitleOffsetListener(PlayerInsighsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset goes from 0 when expanded down to minus the scroll range; e.g. a range of
        // 600, a toolbar of 150 and tabs of 100 give -350, so the title appears at -350 or below.
        int range = -appBarLayout.getTotalScrollRange()
                + activity.toolbar.getHeight()
                + activity.tabLayoutScoreCard.getHeight();
        if (verticalOffset <= range) {
            activity.collapsing_toolbar.setTitle(PlayerInsighsActivity.getTitleText(activity));
            Typeface font = Typeface.createFromAsset(
                    activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular)
            );
            activity.collapsing_toolbar.setCollapsedTitleTypeface(font);
        } else {
            activity.collapsing_toolbar.setTitle(" ");
        }
    }
}
