/*
 * Shows the team name as the collapsing toolbar title only once the app bar has scrolled close to
 * fully collapsed, and blanks the title otherwise.
 */
package app.challenges;

import android.graphics.Typeface;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class CollapsingTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TeamDetailProfileActivity activity;

    public CollapsingTitleOffsetListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the total scroll range. With a 600 range, a 56
        // px toolbar and 48 px tabs, the threshold is -496, so an offset of -500 shows the title.
        if (verticalOffset <= -appBarLayout.getTotalScrollRange() + activity.toolbar.getHeight() + activity.tabLayoutScoreCard.getHeight()) {
            activity.collapsing_toolbar.setTitle(TeamDetailProfileActivity.getTeamName(activity));
            Typeface typefaceReg = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular));
            activity.collapsing_toolbar.setCollapsedTitleTypeface(typefaceReg);
        } else {
            // A single space is used to blank the title while the bar is expanded past the
            // threshold.
            activity.collapsing_toolbar.setTitle(" ");
        }
    }

}
