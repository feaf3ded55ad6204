/*
 * Shows the news title in the collapsing toolbar only while the app bar is fully collapsed, and
 * blanks it once the bar starts to expand again.
 */
package app.ui.handlers;

import android.graphics.Typeface;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class NewsDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewsDetailActivity activity;
    /**
     * Tracks whether the title is shown, so the blank title is set only on the change from
     * collapsed to not collapsed.
     */
    public boolean titleVisible = false;
    /**
     * -1 means not read yet; the range is read on the first callback and then reused.
     */
    public int scrollRange = -1;

    public NewsDetailOffsetListener(NewsDetailActivity activity) {
        this.activity = activity;
        this.titleVisible = false;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // The offset runs from 0 when expanded to minus the range when collapsed. For example,
        // with a range of 300, an offset of -300 gives 0, which means fully collapsed.
        if (scrollRange + i == 0) {
            activity.collapsing_toolbar.setTitle(NewsDetailActivity.getNewsTitle(activity));
            // The typeface is loaded from assets each time the bar reaches full collapse.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular));
            activity.collapsing_toolbar.setCollapsedTitleTypeface(tf);
            titleVisible = true;
        } else if (titleVisible) {
            // blank title while expanded
            activity.collapsing_toolbar.setTitle(" ");
            titleVisible = false;
        }
    }
}
