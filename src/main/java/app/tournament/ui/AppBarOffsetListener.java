package app.tournament.ui;

import android.graphics.Typeface;

import com.google.android.material.appbar.AppBarLayout;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * Shows the tournament's styled title on the collapsing toolbar once the app bar has collapsed
 * down to the toolbar and tabs, and a blank title while it is expanded.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TournamentMatchesActivity activity;

    public AppBarOffsetListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset <= -(appBarLayout.getTotalScrollRange()
                - activity.toolbar.getHeight()
                - activity.tabLayoutScoreCard.getHeight())) {
            activity.collapsing_toolbar.setTitle(activity.spannableTitle);
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                    activity.getString(R.string.font_roboto_slab_regular));
            activity.collapsing_toolbar.setCollapsedTitleTypeface(typeface);
        } else {
            activity.collapsing_toolbar.setTitle(" ");
        }
    }
}
