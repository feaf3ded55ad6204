/*
 * Shows the association title in the collapsing toolbar once the app bar has scrolled close to its
 * collapsed state, and blanks it otherwise. The toolbar, tab layout and title span it needs are
 * all read from the activity it holds.
 */
package app.association.ui;

import android.graphics.Typeface;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AssociationDetailActivity activity;

    public AppBarOffsetListener(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // scrolls. For example, with a scroll range of 600, a toolbar of 150 and tabs of 120, the
        // threshold is -330, so an offset of -400 shows the title.
        if (verticalOffset <= -(appBarLayout.getTotalScrollRange()
                - activity.toolbar.getHeight()
        - activity.tabLayout.getHeight())) {
            activity.collapsing_toolbar.setTitle(AssociationDetailActivity.getTitleSpan(activity));

            // The font is loaded from assets again on every offset change that lands in this
            // branch.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                    activity.getString(R.string.font_roboto_slab_regular));

            activity.collapsing_toolbar.setCollapsedTitleTypeface(typeface);

        } else {
            activity.collapsing_toolbar.setTitle(" ");
        }
    }
}
